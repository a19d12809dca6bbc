/*
 * Routes one click to one of four behaviours chosen by kind, and reads target, data and host as
 * different types in each case. Kind 0 records analytics for a switch between tabs. Kind 1 records
 * a settings click and opens the OneTrust preference center. Kind 2 and every other value copy
 * fields of the target item, plus the value of host's c(), into a Bundle, then show the data
 * object through the supportFragmentManager of an activity held by the target. The casts run
 * outside any try, so a type that doesn't match kind throws ClassCastException on the click.
 */
package com.cylara.news.news

import consent.adapter.k_2
import app.onetrust.vendors.filter.m
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.home.databinding.SettingsFragmentBinding
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.settings.SettingsFragment
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import timber.log.Timber

/**
 * The constructor arguments fix the behaviour, so one instance always does the same thing on every
 * click.
 */
class CookieSettingsClickListener(
    val kind: Int,
    val target: Any,
    val data: Any,
    val host: Any
) : View.OnClickListener {
    /**
     * The clicked view is ignored: the result depends only on kind, target, data and host.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Report a switch to another tab
                val tabLayout = target as TabLayout
                val currentTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
                val newTab = data as TabLayout.Tab

                // A click on the tab that is already selected records nothing.
                if (newTab != currentTab) {
                    val fragment = host as NewsFragment
                    val contentType = when {
                        fragment.isVideoTab() -> ContentType.VIDEO
                        // The video check wins first; a missing "args" item or deeplink makes the ==
                        // true test false, so the type falls back to HOME.
                        fragment.arguments?.getParcelable<TabBarItem>("args")?.deeplink?.contains("://tab/scores") == true -> ContentType.SCORES
                        else -> ContentType.HOME
                    }

                    // The template comes from the old tab's tag, and the label comes from the new
                    // tab's text.
                    fragment.analyticsManager.trackTabClick(contentType, NewsFragment.templateForUrl(currentTab?.tag.toString()), newTab.text.toString(), null)
                }
            }
            1 -> {
                // Open the OneTrust preference center
                val consentSdk = host as OTPublishersHeadlessSDK
                val settingsFragment = target as SettingsFragment
                // The visible text of optionOneText serves as the click's label.
                val selectedItem = (data as SettingsFragmentBinding).optionOneText.text.toString()
                settingsFragment.analyticsManager.trackClick(ContentType.SETTINGS, null, selectedItem, null)

                // Failures, including an activity that is not an AppCompatActivity, are only logged and
                // never reach the caller.
                try {
                    // setupUI gets the activity before showPreferenceCenterUI runs. The cast to
                    // AppCompatActivity sits inside the try, so a mismatch there is only logged.
                    consentSdk.setupUI(settingsFragment.requireActivity() as AppCompatActivity, 1)
                    consentSdk.showPreferenceCenterUI(settingsFragment.requireActivity())
                } catch (e: Exception) {
                    Timber.e(e, "Error launching one trust preference center")
                }
            }
            2 -> {
                // Show the custom preference options of the clicked item
                val topPartnerAdapted = target as k_2
                val preferenceOptionsFragment = data as m
                // When isAdded is already true, the Bundle, B1, u1 and show are all skipped, so a
                // repeated click changes nothing.
                if (!preferenceOptionsFragment.isAdded) {
                    val args = Bundle()
                    args.putParcelableArrayList(
                        "CUSTOM_PREF_ARRAY",
                        topPartnerAdapted.v
                    )
                    args.putString("ITEM_LABEL", topPartnerAdapted.h)
                    args.putString("ITEM_DESC", topPartnerAdapted.g)
                    args.putInt(
                        "ITEM_POSITION",
                        (host as k_2.a_2).c()
                    )
                    args.putString("DESC_TEXT_COLOR", topPartnerAdapted.e)
                    args.putString("TITLE_TEXT_COLOR", null)
                    args.putBoolean(
                        "PURPOSE_TOGGLE_STATE",
                        topPartnerAdapted.A
                    )
                    // The arguments are set before show, and the tag passed to show
                    // differs per branch.
                    preferenceOptionsFragment.arguments = args
                    // B1 and u1 are set directly on the object, outside the Bundle, before show
                    // runs.
                    preferenceOptionsFragment.B1 = topPartnerAdapted.i
                    preferenceOptionsFragment.u1 = topPartnerAdapted.d
                    // The fragment manager comes from target's f_2, which must be a
                    // FragmentActivity or the cast throws.
                    preferenceOptionsFragment.show(
                        (topPartnerAdapted.f_2 as FragmentActivity).supportFragmentManager,
                        "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG"
                    )
                }
            }
            else -> {
                // Show the topic preference options of the clicked item
                val partnerObj = target as a.a.a.a.b.f.m
                val topicOptionsFragment = data as m
                // This uses the same isAdded guard as kind 2, so a repeated click does not set
                // arguments or show again.
                if (!topicOptionsFragment.isAdded) {
                    val args = Bundle()
                    // The keys match kind 2 except for TOPIC_PREF_ARRAY, so the two cases fill
                    // their Bundles in parallel.
                    args.putParcelableArrayList(
                        "TOPIC_PREF_ARRAY",
                        partnerObj.h
                    )
                    args.putString("ITEM_LABEL", partnerObj.g)
                    args.putString("ITEM_DESC", partnerObj.f_2)
                    args.putInt(
                        "ITEM_POSITION",
                        (host as a.a.a.a.b.f.m.a_2).c()
                    )
                    args.putString("DESC_TEXT_COLOR", partnerObj.d)
                    // partnerObj.d fills both DESC_TEXT_COLOR and TITLE_TEXT_COLOR.
                    args.putString("TITLE_TEXT_COLOR", partnerObj.d)
                    args.putBoolean(
                        "PURPOSE_TOGGLE_STATE",
                        partnerObj.A
                    )
                    topicOptionsFragment.arguments = args
                    topicOptionsFragment.B1 = partnerObj.v
                    topicOptionsFragment.u1 = partnerObj.i
                    // The activity comes from partnerObj.e, cast to FragmentActivity.
                    topicOptionsFragment.show(
                        (partnerObj.e as FragmentActivity).supportFragmentManager,
                        "OT_CONSENT_PREF_FRAGMENT_TAG"
                    )
                }
            }
        }
    }
}

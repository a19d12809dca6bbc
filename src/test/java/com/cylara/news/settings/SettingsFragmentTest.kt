package com.cylara.news.settings

import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.comscore.Analytics
import com.criteo.publisher.Criteo
import com.cylara.news.HomeActivity
import com.cylara.news.browser.BrowserFragment
import com.cylara.news.home.R
import com.cylara.news.stubs.StandInServerTest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

// The settings graph opens the settings screen; its weather notification switch and interval, autoplay
// switch and autoplay choice store their preferences, and a link row opens its page in the in-app browser.
// Its privacy row and consent changes.
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : StandInServerTest() {

    private fun openSettings(): SettingsFragment {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        idleUntil("the onboarding") { host.navController.currentDestination?.id == R.id.localeFragment }
        host.navController.navigate(R.id.settingsMenu)
        idleUntil("the settings screen") { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
        return host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @Test
    fun settingsStoreTheirToggles() {
        val settings = openSettings()
        val storage = settings.preferenceStorage

        settings.binding.notificationSwitch.performClick()
        assertFalse(storage.isOngoingNotificationEnabled)
        assertEquals("Desactivada", settings.binding.subtitleText.text.toString())

        // switched on again, its interval picked in the header's dialog is shown, stored and given to its job
        settings.binding.notificationSwitch.performClick()
        settings.binding.headerLayout.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.listView.performItemClick(null, 1, 1)
        assertEquals("Cada hora", settings.binding.subtitleText.text.toString())
        assertEquals(60, storage.onGoingRefreshInterval)
        val jobs = settings.requireContext().getSystemService(JobScheduler::class.java)!!
        assertEquals(60 * 60 * 1000L, jobs.getPendingJob(12)!!.intervalMillis)

        settings.binding.darkModeSwitch.performClick()
        assertEquals(1, storage.videoAutoPlayFlag)

        settings.binding.choiceGroup.check(R.id.alwaysButton)
        assertFalse(storage.isVideoAutoPlayEnabled)
    }

    @Test
    fun aLinkRowOpensItsPageInTheBrowser() {
        val settings = openSettings()
        settings.binding.detailText.performClick()
        val host = settings.parentFragmentManager
        idleUntil("the browser") { (host.primaryNavigationFragment as? BrowserFragment)?.view != null }
        val browser = host.primaryNavigationFragment as BrowserFragment
        assertEquals("Términos de uso", browser.binding.toolbar.title.toString())
        assertEquals(server.url + "apps/mobile/v12/web/terminos", shadowOf(browser.binding.webView).lastLoadedUrl)
    }

    // The version row opens the debug menu, whose crash reporting switch is stored in the app's
    // preferences and turns Crashlytics collection off.
    @Test
    fun versionRowOpensTheDebugMenuAndItsCrashSwitchIsStored() {
        val settings = openSettings()
        settings.binding.labelText.performClick()
        val host = settings.parentFragmentManager
        idleUntil("the debug menu") { (host.primaryNavigationFragment as? DebugSettingsFragment)?.debugPreferenceFragment?.findPreference<SwitchPreference>("crash") != null }
        val menu = host.primaryNavigationFragment as DebugSettingsFragment
        assertEquals("Version 8.1", menu.binding.versionText.text.toString())

        val crash = menu.debugPreferenceFragment.findPreference<SwitchPreference>("crash")!!
        assertTrue(crash.isChecked)
        crash.performClick()
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings.requireContext()).getBoolean("crash", true))
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }

    // The privacy row asks the consent SDK for its preference center; a consent change that the SDK
    // broadcasts is stored and handed to Criteo and comScore.
    @Test
    fun privacyRowOpensThePreferenceCenterAndAConsentChangeIsStored() {
        val settings = openSettings()
        settings.binding.rowLayout.performClick()
        assertTrue(ShadowLog.getLogsForTag("OneTrust").any { it.msg.startsWith("Preference center requested") })

        val activity = settings.requireActivity()
        activity.sendBroadcast(Intent("SPD_BG").setPackage(activity.packageName).putExtra("OTT_EVENT_STATUS", 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1YYN", settings.preferenceStorage.usPrivacy)
        assertTrue(Criteo.getInstance().isUsPrivacyOptOut())
        assertEquals("0", Analytics.getConfiguration().getPublisherConfiguration("YOUR_COMSCORE_PUBLISHER_ID").persistentLabels["cs_ucfr"])
    }
}

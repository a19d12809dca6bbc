/*
 * Builds the settings screen and routes its input to stored preferences and navigation. In the US
 * market the weather notification controls are hidden; elsewhere they reflect the stored
 * notification flag. The screen also sets up a cookie-settings row from the consent SDK and seeds
 * the autoplay controls before attaching their listeners. Text rows open links from remote config
 * in an in-app list screen and are tracked. The notification switch and the interval dialog write
 * to preferenceStorage, redraw the row through updateOptionState and refresh or cancel the ongoing
 * notification.
 */
package com.cylara.news.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cylara.news.NbcFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.config.ConfigUtils
import com.cylara.news.home.R
import com.cylara.news.home.databinding.SettingsFragmentBinding
import com.cylara.news.news.CookieSettingsClickListener
import com.cylara.news.player.utils.PlayerUtils
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.OngoingNotification
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the lateinit fields below, so reading any of them before injection throws
 * UninitializedPropertyAccessException.
 */
@AndroidEntryPoint(NbcFragment::class)
class SettingsFragment :
    Hilt_SettingsFragment<SettingsFragmentBinding>(SettingsFragmentBinding::inflate),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    companion object

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var playerUtils: PlayerUtils

    @Inject
    lateinit var ongoingNotification: OngoingNotification

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Wires the toolbar's up button to the NavController; the back-press callback is bound to
        // viewLifecycleOwner and is removed when the view is destroyed.
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        // Set after NavigationUI setup so this drawable replaces the icon NavigationUI applies for
        // the current destination.
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_navigation)
        // The US branch only hides views and skips updateOptionState, so the interval label and
        // header alpha are never set there.
        if (MarketUtils.instance.isUs()) {
            binding.notificationSwitch.visibility = View.GONE
            binding.footerText.visibility = View.GONE
            binding.closeText.visibility = View.GONE
            binding.valueText.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
            binding.actionLayout.visibility = View.GONE
            binding.extraText.visibility = View.GONE
        } else {
            updateOptionState(preferenceStorage.isOngoingNotificationEnabled)
        }

        // A single SDK instance serves both the label lookup and the row's click listener.
        val otPublishersHeadlessSDK =
            OTPublishersHeadlessSDK(requireContext())

        // optString gives an empty string when the key is missing from the domain group data.
        val enableTextResults = otPublishersHeadlessSDK.getDomainGroupData()
            .optString("CookieSettingButtonText")

        val enableText = if (enableTextResults.isEmpty()) getString(
            R.string.enable_text) else enableTextResults

        // The comparison uses the raw SDK text, not the fallback, so the indicator icon shows only
        // when the SDK itself returns the local enable text.
        val showIconIndicator = enableTextResults == getString(R.string.enable_text)

        binding.optionOneText.text = enableText
        binding.doNotSellMyPersonalInfoIcon.isVisible = showIconIndicator

        // The row's click handling lives in CookieSettingsClickListener, which receives this
        // fragment, the binding and the SDK instance.
        binding.rowLayout.setOnClickListener(
            CookieSettingsClickListener(
                1,
                this,
                binding,
                otPublishersHeadlessSDK
            )
        )

        // isVideoAutoPlayEnabled true maps to mobileButton, false to alwaysButton; the check runs before the
        // listener is attached so restoring state does not fire it.
        val videoPlayerSetting =
            if (preferenceStorage.isVideoAutoPlayEnabled) R.id.mobileButton else R.id.alwaysButton

        binding.choiceGroup.apply {
            check(videoPlayerSetting)
            setOnCheckedChangeListener(
                SettingsCheckedListener(this@SettingsFragment,
                    binding)
            )
        }

        // darkModeSwitch reflects playerUtils autoplay state and is set before
        // SettingsSwitchListener is attached, so the initial value does not reach the listener.
        val isAutoPlay = playerUtils.isAutoplayEnabled()
        binding.darkModeSwitch.apply {
            isChecked = isAutoPlay
            setOnCheckedChangeListener(
                SettingsSwitchListener(this@SettingsFragment,
                    0,
                    binding)
            )
        }

        // The switch is checked before onCheckedChanged is registered below, so restoring it does
        // not refresh or cancel the notification.
        val areNotificationsOn = preferenceStorage.isOngoingNotificationEnabled
        binding.notificationSwitch.apply {
            isChecked = areNotificationsOn
        }
        binding.run {
            // These six rows share onClick, which maps each view id to a link from config.
            versionText.setOnClickListener(this@SettingsFragment)
            linkText.setOnClickListener(this@SettingsFragment)
            detailText.setOnClickListener(this@SettingsFragment)
            titleText.setOnClickListener(this@SettingsFragment)
            summaryText.setOnClickListener(this@SettingsFragment)
            optionTwoText.setOnClickListener(this@SettingsFragment)
            // Registers the header click only while notifications are on, matching
            // updateOptionState, so the dialog stays closed in the disabled state.
            if (preferenceStorage.isOngoingNotificationEnabled) {
                headerLayout.setOnClickListener(this@SettingsFragment)
            }
            notificationSwitch.setOnCheckedChangeListener(this@SettingsFragment)
            // closeText and optionThreeText use SettingsClickListener, told apart by the trailing
            // 0 and 1.
            closeText.setOnClickListener(
                SettingsClickListener(
                    this@SettingsFragment,
                    binding,
                    0,
                )
            )
            optionThreeText.setOnClickListener(
                SettingsClickListener(
                    this@SettingsFragment,
                    binding,
                    1,
                )
            )
            // The version number is a fixed literal formatted into R.string.version; tapping it
            // opens the debug screen.
            val version = getString(R.string.version, "8.1")
            labelText.text = version
            labelText.setOnClickListener {
                findNavController().navigate(R.id.action_settings_to_debug)
            }
        }
    }

    /**
     * Keeps the header row's label, opacity and click listener in step. When disabled, the
     * listener is removed so the interval dialog cannot open from a faded row.
     */
    fun updateOptionState(enabled: Boolean) {
        if (enabled) {
            binding.subtitleText.text = getSelectedLabel()
            binding.headerLayout.alpha = 1.0f
            binding.headerLayout.setOnClickListener(this)
        } else {
            binding.subtitleText.text = getString(R.string.settings_weather_notification_off)
            binding.headerLayout.alpha = 0.33f
            binding.headerLayout.setOnClickListener(null)
        }
    }

    /**
     * Finds the stored interval in settings_values and returns the string at the same index of
     * settings_options, which relies on the two arrays being parallel. For example, if the values
     * were 15, 30, 60 and 30 were stored, the second option would be returned. When nothing
     * matches, the default interval from resources is written back to storage. The fixed weekdays
     * string is then returned rather than a lookup of that default.
     */
    fun getSelectedLabel(): String? {
        val options = context?.resources?.getStringArray(R.array.settings_options)
        val values = context?.resources?.getIntArray(R.array.settings_values)
        val selectedOption = preferenceStorage.onGoingRefreshInterval
        values?.forEachIndexed { index, value ->
            if (value == selectedOption) {
                return options?.get(index)
            }
        }
        context?.resources?.getInteger(R.integer.default_weather_notification_interval)
            ?.let { preferenceStorage.onGoingRefreshInterval = it }
        return getString(R.string.settings_weather_notification_weekdays)
    }

    /**
     * Only notificationSwitch is handled; other buttons fall through the when without effect.
     */
    override fun onCheckedChanged(
        compoundButton: CompoundButton?,
        b: Boolean,
    ) {
        when (compoundButton?.id) {
            R.id.notificationSwitch -> {
                preferenceStorage.isOngoingNotificationEnabled = b
                // The row is redrawn from the stored value just written, and that same value
                // decides between refreshing and cancelling the notification.
                updateOptionState(preferenceStorage.isOngoingNotificationEnabled)
                if (preferenceStorage.isOngoingNotificationEnabled) {
                    ongoingNotification.refreshNotification(
                        this.requireContext(),
                        preferenceStorage
                    )
                } else {
                    ongoingNotification.cancelOngoingNotification(this.requireContext())
                }
            }
        }
    }

    /**
     * The header opens the interval dialog and returns before the config checks. Every other view
     * needs a loaded config with openSourceLinks, or the click is dropped without tracking.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.headerLayout -> {
                val options = resources.getStringArray(R.array.settings_options)
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.settings_weather_notification_options_title))
                    .setCancelable(true)
                    .setItems(options,
                        DialogInterface.OnClickListener { dialog, position ->
                            // The picked interval is stored, shown and given to the notification's job.
                            preferenceStorage.onGoingRefreshInterval = resources.getIntArray(R.array.settings_values)[position]
                            updateOptionState(true)
                            ongoingNotification.refreshNotification(requireContext(), preferenceStorage)
                            dialog.dismiss()
                        })
                    .create()
                    .show()
                return
            }
        }
        if (!configUtils.isConfigLoaded) {
            return
        }
        val config = configUtils.getConfig().configurations ?: return
        val openSourceLinksConfig = config.openSourceLinks ?: return

        // An id outside these six yields an empty string, which is non-null, so navigation still
        // runs with it. A null link from config skips navigation.
        val searchUrl = when (view.id) {
            R.id.versionText -> openSourceLinksConfig.privacyPolicy
            R.id.detailText -> openSourceLinksConfig.termsOfUse
            R.id.linkText -> openSourceLinksConfig.closedCaptioning
            R.id.optionTwoText -> openSourceLinksConfig.licenses
            R.id.titleText -> openSourceLinksConfig.contactUs
            R.id.summaryText -> openSourceLinksConfig.adChoices
            else -> ""
        }
        // The tapped row's text becomes the title on the list screen.
        searchUrl?.let {
            findNavController().navigate(
                R.id.action_settings_to_collection_list,
                bundleOf(
                    "args_url" to it,
                    "args_title" to (view as TextView).text,
                    "args_show_title" to true,
                )
            )
        }
        // Tracking runs whether or not navigation happened, using the same row text as the label.
        analyticsManager.trackClick(ContentType.SETTINGS, null, (view as TextView).text.toString(), null)
    }
}

/*
 * Shows a consent banner as a Material bottom sheet. Its look is built from consent data merged
 * with theme and fallback settings, and its button actions save consent, log events, and open the
 * preference center or vendor list fragments. onCreate may apply a theme taken from shared
 * preferences, and onCreateView inflates the layout. onViewCreated reads the consent JSON held by
 * the view model's repository, merges parsed UI theme values over fallback values, and publishes
 * the result as BannerData in the view model's LiveData, which applyUiProperties and the sheet
 * sizing read back. The sheet height is computed when the dialog is shown and again on each
 * configuration change.
 */
package app.onetrust.vendors.filter

import consent.PreferenceReader
import consent.sdk.headless.internal.core.StringUtils
import consent.sdk.headless.internal.core.event.ConsentLinkBuilder
import consent.sdk.headless.internal.core.event.OtEvent
import consent.sdk.headless.internal.core.preference.MultiProfilePreferences
import consent.sdk.headless.internal.core.preference.PreferencesProvider
import consent.sdk.headless.internal.core.util.CommonUtils
import consent.sdk.headless.internal.databinding.FragmentOtBannerBinding
import consent.sdk.headless.internal.ui.BannerCallbacks
import consent.sdk.headless.internal.ui.check.OtPreferenceChecker
import consent.sdk.headless.internal.ui.data.BannerData
import consent.sdk.headless.internal.ui.helper.TextViewHelper
import consent.model.BannerJsonParser
import consent.model.BannerPropertyReader
import consent.model.BannerTextProperty
import consent.model.BannerUiProperty
import consent.model.CloseButtonProperty
import consent.model.PropertyMerger
import consent.model.ThemeInfo
import consent.sdk.headless.internal.ui.style.FontStyler
import consent.sdk.headless.internal.ui.viewmodel.BannerViewModel
import app.observer.ResultObserver
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.R
import com.onetrust.otpublishers.headless.UI.Helper.FragmentViewBindingDelegate

/**
 * Holds the bottom sheet handles set during sizing, the two child fragments built in onViewCreated
 * and onBannerAction, and the context and configuration passed to those fragments and to event
 * logging.
 */
class BannerFragment : BottomSheetDialogFragment(), BannerCallbacks {
    /**
     * Backed by FragmentViewBindingDelegate with FragmentOtBannerBinding::bind; every button and
     * link styled in applyUiProperties is reached through it.
     */
    val binding by FragmentViewBindingDelegate(this, FragmentOtBannerBinding::bind)
    /**
     * Created lazily by viewModels with a factory that takes the host activity's Application, so
     * first access needs an attached activity because requireActivity throws otherwise.
     */
    val viewModel by viewModels<BannerViewModel> {
        BannerViewModel.BannerViewModelFactory(requireActivity().application)
    }
    /**
     * Starts null and is cleared again in f1. It is passed unchanged to every logEvent call and to
     * both child fragment factories.
     */
    var otContext: ConsentLinkBuilder? = null
    /**
     * Passed to button styling, font styling, theme lookup and both child fragments; nothing here
     * assigns it, so it may stay null.
     */
    var otConfig: OTConfiguration? = null
    /**
     * lateinit: assigned in onViewCreated and replaced on action 3 in onBannerAction; reading it
     * before either runs throws UninitializedPropertyAccessException.
     */
    lateinit var vendorListFragment: VendorListFragment
    /**
     * lateinit: assigned in onViewCreated and replaced on action 2 in onBannerAction;
     * showPreferenceCenter reads it, so that method must not run before one of these.
     */
    lateinit var preferenceCenterFragment: PreferenceCenterFragment
    val uiUtils = TextViewHelper()
    /**
     * The behavior and layout are set by onShowListenerAction and the dialog by the show listener;
     * all three stay null until the dialog is first shown, unless onConfigurationChanged builds a
     * dialog first.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var bottomSheetLayout: FrameLayout? = null
    var bottomSheetDialog: BottomSheetDialog? = null


    /**
     * @param savedInstanceState The saved instance state.
     *
     * @return A dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState)).apply {
            // size the bottom sheet once the dialog is shown
            setOnShowListener { dialogInterface ->
                bottomSheetDialog = dialogInterface as BottomSheetDialog
                // The show listener always passes portrait, so the first sizing applies the
                // position factor; later rotations go through onConfigurationChanged with the real
                // orientation.
                onShowListenerAction(Configuration.ORIENTATION_PORTRAIT)
            }
        }

    /**
     * Binds the banner data and UI properties to the banner buttons
     * and to the preference center link.
     *
     * @param bannerData Contains about the banner Ui and action buttons
     * @param otBannerUIProperty Contains about the banner Ui properties
     * @param themeUtil Theme applied to the preference center link
     */
    fun applyUiProperties(
        bannerData: BannerData,
        otBannerUIProperty: BannerUiProperty,
        themeUtil : ThemeInfo?,
    ) {
        // Accept-all is shown only when the flag is set and its text is non-empty; for example,
        // showAcceptAll true with an empty acceptAllText hides the button.
        binding.acceptAllButton.apply {
            this.text = bannerData.acceptAllText
            this.isVisible =
                bannerData.showAcceptAll && bannerData.acceptAllText.isNullOrEmpty().not()
            // The third and fourth arguments fall back from the parsed button property to the
            // top-level BannerData colors when the property value is null or empty. They read
            // viewModel.bannerData rather than the bannerData parameter, so they are null until
            // onViewCreated publishes a value.
            CommonUtils.setButtonProperties(
                this,
                otBannerUIProperty.acceptAllButtonProperty,
                viewModel.bannerData.value?.uiProperty?.acceptAllButtonProperty?.text.takeUnless { it.isNullOrEmpty() }
                    ?: viewModel.bannerData.value?.buttonColor,
                viewModel.bannerData.value?.uiProperty?.acceptAllButtonProperty?.color().takeUnless { it.isNullOrEmpty() }
                    ?: viewModel.bannerData.value?.buttonTextColor,
                otBannerUIProperty.acceptAllButtonProperty.color,
                otConfig
            )
        }
        // Unlike accept-all, visibility here depends only on the flag, so an enabled button with
        // empty text still shows.
        binding.rejectAllButton.apply {
            this.isVisible = bannerData.showRejectAll
            this.text = bannerData.rejectAllText
            CommonUtils.setButtonProperties(
                this,
                otBannerUIProperty.rejectAllButtonProperty,
                viewModel.bannerData.value?.uiProperty?.rejectAllButtonProperty?.text.takeUnless { it.isNullOrEmpty() }
                    ?: viewModel.bannerData.value?.buttonColor,
                viewModel.bannerData.value?.uiProperty?.rejectAllButtonProperty?.color().takeUnless { it.isNullOrEmpty() }
                    ?: viewModel.bannerData.value?.buttonTextColor,
                otBannerUIProperty.rejectAllButtonProperty.color,
                otConfig
            )
        }
        // This button and the preferenceCenter link below share showPreferencesText, and
        // preferencesHidden picks which one shows: with showPreferencesVisible true, false shows
        // this button and true shows the link; with showPreferencesVisible false, neither shows.
        binding.showPreferencesButton.apply {
            val preferencesText = bannerData.showPreferencesText
            this.text= preferencesText
            this.isVisible = bannerData.showPreferencesVisible && bannerData.preferencesHidden.not()
            // The argument order differs from the two buttons above: the default-language string
            // goes in the fourth slot, and the color falls back to showPreferencesDefault.
            CommonUtils.setButtonProperties(
                this,
                otBannerUIProperty.showPreferencesButtonProperty,
                viewModel.bannerData.value?.uiProperty?.showPreferencesButtonProperty?.text.takeUnless { it.isNullOrEmpty() }
                    ?: viewModel.bannerData.value?.preferencesDefault,
                viewModel.getDefaultLanguage(),
                viewModel.bannerData.value?.uiProperty?.showPreferencesButtonProperty?.color.takeUnless { it.isNullOrEmpty() }
                    ?: viewModel.bannerData.value?.showPreferencesDefault,
                otConfig
            )
        }
        binding.preferenceCenter.apply {
            this.text = bannerData.showPreferencesText
            this.isVisible = bannerData.showPreferencesVisible && bannerData.preferencesHidden
            // The string from getDefaultLanguage is used as the link's text color; when non-empty,
            // it must be in a format Color.parseColor accepts, or that call throws
            // IllegalArgumentException.
            val textColor = viewModel.getDefaultLanguage()
            FontStyler.applyFont(
                this, otBannerUIProperty.showPreferencesButtonProperty.fontProperty,
                otConfig
            )
            // The configured font size is a string and must parse as a float when present; for
            // example, "14" sets 14sp through the TextView textSize setter.
            val textSize = otBannerUIProperty.showPreferencesButtonProperty.fontProperty.size
            if (textSize.isNullOrEmpty().not()) {
                this.textSize = textSize!!.toFloat()
            }
            if (! textColor.isNullOrEmpty()) {
                this.setTextColor(Color.parseColor(textColor))
            }
            // The theme text style is applied last, after the font, size and color above.
            FontStyler.applyTextStyle(this, themeUtil)
        }

    }

    /**
     * Sizes the bottom sheet from the window height, the configured banner position
     * and the orientation.
     */
    fun onShowListenerAction(orientation: Int) {
        // Looks up the Material bottom sheet container inside the dialog; if the dialog is still
        // null or the view is missing, the run block is skipped and nothing is resized.
        bottomSheetLayout = bottomSheetDialog?.findViewById(R.id.design_bottom_sheet)
        bottomSheetLayout?.run {
            bottomSheetBehavior = BottomSheetBehavior.from(this)
            val layoutParams = this.layoutParams
            val hostContext = H0()
            // On API 30 and above, the height is the window bounds minus the navigation bar and
            // display cutout insets, ignoring their visibility; older versions use the default
            // display's height in pixels. Both paths cast the H0 result to Activity, so a
            // non-Activity value throws ClassCastException.
            val windowHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = (hostContext as Activity).windowManager.currentWindowMetrics
                val insets: Insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(
                        WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                    )
                val insetsWidth: Int = insets.right + insets.left
                val insetsHeight: Int = insets.top + insets.bottom
                val bounds = windowMetrics.bounds
                Size(bounds.width() - insetsWidth, bounds.height() - insetsHeight).height
            } else {
                val displayMetrics = DisplayMetrics()
                (hostContext as Activity).windowManager.defaultDisplay.getMetrics(
                    displayMetrics
                )
                displayMetrics.heightPixels
            }
            // Starts from the full window height; the factor below may shrink it in portrait.
            layoutParams.height = windowHeight
            val bannerData = viewModel.bannerData.value

            // Known positions map to a factor, and null, empty or any other value keeps 1.0. For
            // example, a 2000 px window with "two_third" gets (2000 * 0.66).toInt() = 1320 px, and
            // toInt truncates any fraction.
            val position = bannerData?.uiProperty?.positionValue
            var heightFactor = "1.0"
            if(position.isNullOrEmpty()){
                heightFactor ="1.0"
            } else{
                when (position) {
                    "two_third" -> heightFactor = "0.66"
                    "one_third" -> heightFactor = "0.33"
                    "one_half" -> heightFactor = "0.5"
                }
            }

            // in landscape the sheet keeps the full window height
            if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.height = (windowHeight * heightFactor.toDouble()).toInt()
            }
            this.layoutParams = layoutParams
            // Peek height always uses the unscaled window height, not the factor-scaled layout
            // height set just above.
            bottomSheetBehavior?.peekHeight = windowHeight
        }
    }

    /**
     * It calls saveConsent method that is in view model to save the data
     * and to dismiss the banner based on the type, logging both actions.
     *
     * @param buttonType to decide on the action.
     *
     * @param isSaveConsent to decide on if needs to save consent.
     */
    fun saveConsent(buttonType: String, isSaveConsent: Boolean) {
        // When isSaveConsent is false, consent is not stored, but both events are still logged and
        // the trackAndDismiss path still runs.
        if (isSaveConsent) {
            // Consent is stored before any logging, so the saved state exists by the time
            // trackAndDismiss calls I1.
            viewModel.consentRepository.saveConsent(buttonType)
        }
        // Two events are logged per call: type 2 here, then type 17 in trackAndDismiss with the
        // button type as its target.
        uiUtils.logEvent(OtEvent(2), otContext)
        trackAndDismiss(buttonType)
    }

    /**
     * Records the action string as the event target, logs it with otContext, then calls I1;
     * saveConsent calls this after any consent save.
     */
    fun trackAndDismiss(action: String) {
        // event type 17: banner dismissed
        val analytics = OtEvent(17)
        analytics.target = action
        uiUtils.logEvent(analytics, otContext)
        I1()
    }

    /**
     * Calls E1(true) first. Only when the OT_BANNER check passes does it read the theme override
     * from the app configuration preferences, where a null or empty stored value counts as
     * NO_SDK_THEME_OVERRIDE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        E1(true)
        val context = H0()
        if (OtPreferenceChecker.isEnabled(context, "OT_BANNER")) {
            val sharedPreferences =
                context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
            val sdkTheme = sharedPreferences.getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")
            val sdkThemeOrDefault =
                if (StringUtils.isNullOrEmpty(sdkTheme)) "NO_SDK_THEME_OVERRIDE" else sdkTheme
            // Either the OT_SDK_UI_THEME value or the landscape full screen value leads to N1 with
            // the same number that onConfigurationChanged passes to BottomSheetDialog. The second
            // operand reads the same preference key again with the same defaulting.
            if (sdkThemeOrDefault == "OT_SDK_UI_THEME" ||
                context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
                    .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")
                    .let { if (!StringUtils.isNullOrEmpty(it)) it else "NO_SDK_THEME_OVERRIDE" }
                == "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN"
            ) {

                OTLogger.a(
                    3, "OneTrust",
                    "set theme to OT defined theme "
                )

                N1(2132083150)
            } else {
                return
            }

        }
    }

    /**
     * Inflation goes through TextViewHelper.getOTView with the banner layout, rather than through
     * the binding class.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = uiUtils.getOTView(
        requireContext(), inflater,
        container, R.layout.fragment_ot_banner
    )

    /**
     * Clears otContext after the superclass call, so logEvent calls and child fragment factories
     * used afterwards receive null.
     */
    override fun f1() {
        super.f1()
        otContext = null
    }

    /**
     * Actions 2 and 3 only rebuild a child fragment, wiring it to this fragment as callback and to
     * the shared consentRepository; nothing is shown here. Action 1 calls I1, and any other value
     * is ignored.
     */
    override fun onBannerAction(action: Int) {
        when (action) {
            // open the preference center
            2 -> {
                preferenceCenterFragment = PreferenceCenterFragment.newInstance(
                    otContext, otConfig
                )
                    .apply {
                        this@BannerFragment.let { bannerCallbacks = it }
                        dataSource = viewModel.consentRepository
                    }
            }
            // open the vendor list
            3 -> {
                vendorListFragment = VendorListFragment.newInstance(
                    otContext, otConfig
                )
                    .apply {
                        dataSource = viewModel.consentRepository
                        bannerCallbacks = this@BannerFragment
                    }
            }

            // close the banner
            1 -> {
                I1()
            }
        }
    }

    /**
     * After the base call, makes sure a dialog is held and resizes the sheet for the new
     * orientation, so landscape keeps the full window height and portrait applies the position
     * factor.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        OTLogger.a(3, "OTSDKBanner", "onConfigurationChanged:")

        // A replacement BottomSheetDialog is built only when none is held and F0 is non-null. Its
        // theme argument comes from the same preference key that onCreate reads, and the dialog is
        // not shown here.
        if (bottomSheetDialog == null && F0() != null) {
            OTLogger.a(
                3,
                "OTSDKBanner",
                "onConfigurationChanged: null instance found, recreating bottomSheetDialog"
            )
            val context = F0()!!
            val sdkLevelOverrideTheme =
                context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
                    .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")
            val theme = if (StringUtils.isNullOrEmpty(sdkLevelOverrideTheme)) {
                "NO_SDK_THEME_OVERRIDE"
            } else {
                sdkLevelOverrideTheme
            }
            // get override theme if theres one
            bottomSheetDialog = if (theme.equals("OT_SDK_UI_THEME")) {
                BottomSheetDialog(requireActivity(), 2132083150)
            } else {
                BottomSheetDialog(requireActivity())
            }
        }

        // Runs whether or not a dialog was built; with a null dialog, the lookup in
        // onShowListenerAction yields null and nothing is resized.
        onShowListenerAction(newConfig.orientation)
    }

    /**
     * Returns without showing or logging when S0 is true or F0 is null. Otherwise it calls P1 with
     * the activity's fragment manager and the tag OT_PC, then logs event 5.
     */
    fun showPreferenceCenter() {
        if (preferenceCenterFragment.S0() || F0() == null) return
        preferenceCenterFragment.P1(
            requireActivity().supportFragmentManager, "OT_PC"
        )
        // The display reason carries the id together with its message from
        // OTUIDisplayReason.getResponseMessage, and it is attached as the event's kind.
        val id = 210
        OTUIDisplayReason(id, OTUIDisplayReason.getResponseMessage(id)).let {
            // event type 5: preference center opened
            val analytics = OtEvent(5).apply { this.kind = it }
            uiUtils.logEvent(analytics, otContext)
        }
    }


    /**
     * Initially the view model is initialized and all the banner properties are merged
     * with their fallback values, then the UI properties are parsed.
     *
     * @param view accepts the view on which the dialog is shown.
     *
     * @param savedInstanceState is the saved values on orientation change or backgrounding (Restore)
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All banner data work happens only when the OT_BANNERinitializeViewModel check passes;
        // the two child fragments at the end are created in either case.
        viewModel.apply {
            if (OtPreferenceChecker.isEnabled(H0(), "OT_BANNERinitializeViewModel")) {
                val themeInfo = TextViewHelper.getThemeResource(requireContext(), otConfig)
                val consentInfo = consentRepository.bannerData
                // Without consent JSON from the repository, I1 is called and no BannerData is
                // published; the result observer below is still registered.
                if (consentInfo == null) {
                    I1()
                } else {
                    TextViewHelper.applyBannerData(consentInfo, true)
                    // A null stored position becomes an empty string, which the check below leaves
                    // unset on the text property.
                    val bannerPosition = this.preferences.getString("OTT_BANNER_POSITION", "") ?: ""
                    //Banner Text
                    val bannerTextProperty = BannerTextProperty()
                    // Each text field is copied only when its key exists; otherwise the
                    // BannerTextProperty default is kept.
                    if (consentInfo.has("BannerTitle")) bannerTextProperty.title =
                        consentInfo.getString("BannerTitle")
                    if (consentInfo.has("AlertNoticeText")) bannerTextProperty.alertText =
                        consentInfo.getString("AlertNoticeText")
                    if (consentInfo.has("BannerAdditionalDescription")) bannerTextProperty.description =
                        consentInfo.getString("BannerAdditionalDescription")
                    if (consentInfo.has("OptanonLogo")) bannerTextProperty.logo =
                        consentInfo.getString("OptanonLogo")
                    if (!StringUtils.isNullOrEmpty(bannerPosition)) bannerTextProperty.position = bannerPosition

                    //Banner UI
                    val application = getApplication<Application>()
                    val bannerJsonParser = BannerJsonParser(application)
                    val fallbackUiProperty = BannerPropertyReader(application, themeInfo)
                    // Parsed UI values come only from the bannerTheme object of readUiConfig; a
                    // null config, or one without that key, leaves bannerUiProperty null and leads
                    // to the fallback-only branch.
                    val uiConfig = bannerJsonParser.readUiConfig()
                    val bannerTheme =
                        if (uiConfig != null && uiConfig.has("bannerTheme")) uiConfig.getJSONObject("bannerTheme")
                        else null

                    var bannerUiProperty: BannerUiProperty? = null
                    if (bannerTheme != null) {
                        val parsedUiProperty = BannerUiProperty()
                        if (bannerTheme.has("backgroundColor")) {
                            parsedUiProperty.backgroundColor = bannerTheme.getString("backgroundColor")
                        }
                        if (bannerTheme.has("summary")) {
                            val summary = bannerTheme.getJSONObject("summary")
                            if (summary.has("title")) {
                                val title = summary.getJSONObject("title")
                                // The title and alternate title are both parsed from the same
                                // title JSON, and the description JSON below fills three
                                // properties.
                                parsedUiProperty.titleTextProperty = BannerJsonParser.parseTextProperty(title)
                                parsedUiProperty.alternateTitleTextProperty = BannerJsonParser.parseTextProperty(title)
                            }
                            if (summary.has("description")) {
                                val description = summary.getJSONObject("description")
                                parsedUiProperty.descriptionTextProperty = BannerJsonParser.parseTextProperty(description)
                                parsedUiProperty.alternateDescriptionTextProperty = BannerJsonParser.parseTextProperty(description)
                                parsedUiProperty.additionalDescriptionTextProperty = BannerJsonParser.parseTextProperty(description)
                            }
                        }
                        if (bannerTheme.has("buttons")) {
                            val buttons = bannerTheme.getJSONObject("buttons")
                            // closeButtonColor replaces the close property with a new one holding
                            // only the color; a closeButton entry then adds its button data to
                            // whichever close property is current.
                            if (buttons.has("closeButtonColor")) {
                                val closeButtonColor = buttons.getString("closeButtonColor")
                                val closeButtonProperty = CloseButtonProperty()
                                closeButtonProperty.color = closeButtonColor
                                parsedUiProperty.closeButtonProperty = closeButtonProperty
                            }
                            if (buttons.has("closeButton")) {
                                val closeButtonJson = buttons.getJSONObject("closeButton")
                                val closeButtonProperty = parsedUiProperty.closeButtonProperty
                                // Without text, the parsed close button is not attached, and the
                                // close property stays as it was.
                                val closeButton = BannerJsonParser.parseButtonProperty(closeButtonJson)
                                // a close button with text is shown as text
                                if (!StringUtils.isNullOrEmpty(closeButton.text)) {
                                    closeButton.showText = "true"
                                    closeButtonProperty.buttonProperty = closeButton
                                    parsedUiProperty.closeButtonProperty = closeButtonProperty
                                }
                            }
                            if (buttons.has("acceptAll")) {
                                parsedUiProperty.acceptAllButtonProperty =
                                    BannerJsonParser.parseButtonProperty(buttons.getJSONObject("acceptAll"))
                            }
                            if (buttons.has("rejectAll")) {
                                parsedUiProperty.rejectAllButtonProperty =
                                    BannerJsonParser.parseButtonProperty(buttons.getJSONObject("rejectAll"))
                            }
                            if (buttons.has("showPreferences")) {
                                parsedUiProperty.showPreferencesButtonProperty =
                                    BannerJsonParser.parseButtonProperty(buttons.getJSONObject("showPreferences"))
                            }
                        }
                        if (bannerTheme.has("links")) {
                            val links = bannerTheme.getJSONObject("links")
                            if (links.has("policyLink")) {
                                parsedUiProperty.policyLinkProperty =
                                    BannerJsonParser.parseLinkProperty(links.getJSONObject("policyLink"))
                            }
                            if (links.has("vendorList")) {
                                parsedUiProperty.vendorListProperty =
                                    BannerJsonParser.parseLinkProperty(links.getJSONObject("vendorList"))
                            }
                        }
                        bannerUiProperty = parsedUiProperty
                    }

                    // There are three cases below. With no parsed theme, the fallback is used,
                    // with its link colors replaced by the theme name when one is set. With both a
                    // parsed theme and a fallback, they are merged field by field. With a parsed
                    // theme but no fallback, the parsed values are kept.
                    val fallbackProperties = fallbackUiProperty.read()
                    val theme = bannerJsonParser.themeInfo
                    if (bannerUiProperty == null) {
                        // theme.name is written into both fallback link text colors; if there is
                        // no fallback, the result stays null.
                        if (theme != null && !StringUtils.isNullOrEmpty(theme.name)) {
                            val linkColor = theme.name
                            if (fallbackProperties == null) {
                                bannerUiProperty = null
                            } else {
                                fallbackProperties.policyLinkProperty.linkTextProperty.textColor = linkColor
                                fallbackProperties.vendorListProperty.linkTextProperty.textColor = linkColor
                                bannerUiProperty = fallbackProperties
                            }
                        } else {
                            bannerUiProperty = fallbackProperties
                        }
                    } else if (fallbackProperties != null) {
                        // pickValue chooses between the parsed and fallback value, and the result
                        // is written back only when non-empty.
                        val backgroundColor = PropertyMerger.pickValue(
                            bannerUiProperty.backgroundColor, fallbackProperties.backgroundColor
                        )
                        if (backgroundColor != null && !StringUtils.isNullOrEmpty(backgroundColor)) {
                            bannerUiProperty.backgroundColor = backgroundColor
                        }
                        PropertyMerger.mergeText(bannerUiProperty.titleTextProperty, fallbackProperties.titleTextProperty)
                        PropertyMerger.mergeText(bannerUiProperty.descriptionTextProperty, fallbackProperties.descriptionTextProperty)
                        PropertyMerger.mergeText(
                            bannerUiProperty.additionalDescriptionTextProperty,
                            fallbackProperties.additionalDescriptionTextProperty
                        )
                        PropertyMerger.mergeText(bannerUiProperty.alternateTitleTextProperty, fallbackProperties.alternateTitleTextProperty)
                        PropertyMerger.mergeText(
                            bannerUiProperty.alternateDescriptionTextProperty,
                            fallbackProperties.alternateDescriptionTextProperty
                        )
                        val policyLinkProperty = PropertyMerger.mergeLink(
                            bannerUiProperty.policyLinkProperty, fallbackProperties.policyLinkProperty, theme
                        )
                        // After mergeLink, a non-empty fallback policy link text or style
                        // overrides the merged value; the vendor list below does the same for its
                        // text only.
                        val fallbackPolicyLink = fallbackProperties.policyLinkProperty
                        val fallbackPolicyLinkText = fallbackPolicyLink.linkTextProperty.text
                        val fallbackPolicyLinkStyle = fallbackPolicyLink.linkStyle
                        if (!StringUtils.isNullOrEmpty(fallbackPolicyLinkText)) {
                            policyLinkProperty.linkTextProperty.text = fallbackPolicyLinkText
                        }
                        if (!StringUtils.isNullOrEmpty(fallbackPolicyLinkStyle)) {
                            policyLinkProperty.linkStyle = fallbackPolicyLinkStyle
                        }
                        bannerUiProperty.policyLinkProperty = policyLinkProperty
                        val vendorListProperty = PropertyMerger.mergeLink(
                            bannerUiProperty.vendorListProperty, fallbackProperties.vendorListProperty, theme
                        )
                        if (!StringUtils.isNullOrEmpty(fallbackProperties.vendorListProperty.linkTextProperty.text)) {
                            vendorListProperty.linkTextProperty.text =
                                fallbackProperties.vendorListProperty.linkTextProperty.text
                        }
                        bannerUiProperty.vendorListProperty = vendorListProperty
                        PropertyMerger.mergeButton(
                            bannerUiProperty.acceptAllButtonProperty, fallbackProperties.acceptAllButtonProperty
                        )
                        PropertyMerger.mergeButton(
                            bannerUiProperty.rejectAllButtonProperty, fallbackProperties.rejectAllButtonProperty
                        )
                        // The show-preferences color is merged separately after mergeButton and
                        // written back only when non-empty.
                        val showPreferencesButtonProperty = bannerUiProperty.showPreferencesButtonProperty
                        PropertyMerger.mergeButton(
                            showPreferencesButtonProperty, fallbackProperties.showPreferencesButtonProperty
                        )
                        val showPreferencesColor = PropertyMerger.pickValue(
                            bannerUiProperty.showPreferencesButtonProperty.color,
                            fallbackProperties.showPreferencesButtonProperty.color
                        )
                        if (showPreferencesColor != null && !StringUtils.isNullOrEmpty(showPreferencesColor)) {
                            showPreferencesButtonProperty.color = showPreferencesColor
                        }
                        bannerUiProperty.showPreferencesButtonProperty = showPreferencesButtonProperty
                        PropertyMerger.mergeCloseButton(
                            bannerUiProperty.closeButtonProperty, fallbackProperties.closeButtonProperty
                        )
                        PropertyMerger.mergeNotice(bannerUiProperty.noticeProperty, fallbackProperties.noticeProperty)
                        // positionValue, which onShowListenerAction later reads to pick the height
                        // factor, is merged the same way.
                        val positionValue = PropertyMerger.pickValue(
                            bannerUiProperty.positionValue, fallbackProperties.positionValue
                        )
                        if (positionValue != null && !StringUtils.isNullOrEmpty(positionValue)) {
                            bannerUiProperty.positionValue = positionValue
                        }
                    }

                    // Text from the consent JSON is merged into whichever UI property remains;
                    // with none, a blank BannerUiProperty is used and showDefault is set to false.
                    val finalUiProperty: BannerUiProperty
                    if (bannerUiProperty != null) {
                        finalUiProperty = bannerUiProperty
                        PropertyMerger.mergeTextProperties(bannerTextProperty, finalUiProperty)
                    } else {
                        finalUiProperty = BannerUiProperty()
                        PropertyMerger.mergeTextProperties(bannerTextProperty, finalUiProperty)
                        finalUiProperty.showDefault = false
                    }
                    val currentTheme = bannerJsonParser.themeInfo

                    // The title is VISIBLE only when its property allows it and its text is
                    // non-empty; otherwise it is GONE.
                    val titleTextProperty = finalUiProperty.titleTextProperty
                    titleTextProperty.visibility =
                        if (titleTextProperty.shouldShow() && !titleTextProperty.text.isNullOrEmpty()) View.VISIBLE
                        else View.GONE

                    val vendorLinkText = finalUiProperty.vendorListProperty.linkTextProperty
                    val defaultUserPreferences = application.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE
                    )
                    val appPreferences = PreferencesProvider(application, 0).getPreferences()
                    // Multi Profiling keeps the vendor flag in the active profile's preferences
                    val vendorPreferences: SharedPreferences =
                        if (PreferenceReader.readBoolean(false, appPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                            // The profile id defaults to an empty string when none is stored.
                            val profileId = defaultUserPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            MultiProfilePreferences(application, defaultUserPreferences, profileId)
                        } else {
                            defaultUserPreferences
                        }

                    // The vendor link defaults to GONE. With IAB enabled, empty link text is
                    // filled from BannerIABPartnersLink and shown if it is then non-empty.
                    // Otherwise, the link shows only when general vendors are configured and text
                    // is already present.
                    var vendorLinkVisibility = View.GONE
                    if (consentInfo.optBoolean("IsIabEnabled")) {
                        if (vendorLinkText.text.isNullOrEmpty()) {
                            vendorLinkText.text = consentInfo.optString("BannerIABPartnersLink")
                        }
                        if (vendorLinkText.text.isNullOrEmpty().not())
                            vendorLinkVisibility = View.VISIBLE
                    } else if (vendorPreferences.getBoolean("OT_GENERAL_VENDORS_CONFIGURED", false)) {
                        if (vendorLinkText.text.isNullOrEmpty().not())
                            vendorLinkVisibility = View.VISIBLE
                    }
                    vendorLinkText.visibility = vendorLinkVisibility

                    // check if policy link is present
                    if (finalUiProperty.policyLinkProperty.linkTextProperty.text.isNullOrEmpty())
                        finalUiProperty.policyLinkProperty.linkTextProperty.text =
                            consentInfo.optString("BannerLinkText")
                    // The link text and URL are filled from the consent JSON only when they are
                    // still empty after merging.
                    if (finalUiProperty.policyLinkProperty.link.isNullOrEmpty())
                        finalUiProperty.policyLinkProperty.link =
                            consentInfo.optString("BannerLink")
                    finalUiProperty.vendorListProperty.linkTextProperty = vendorLinkText
                    // The close button text and the two aria labels are always overwritten from
                    // the consent JSON, unlike the link fields above.
                    finalUiProperty.closeButtonProperty.text = consentInfo.optString("BannerCloseButtonText")
                    finalUiProperty.noticeProperty.ariaLabel = consentInfo.optString("BannerLogoAriaLabel")
                    finalUiProperty.policyLinkProperty.ariaLabel = consentInfo.optString("PCPrivacyLinkActionAriaLabel")

                    // Publishing BannerData makes it the value that applyUiProperties and
                    // onShowListenerAction read through viewModel.bannerData. Each try/catch turns
                    // a missing or mistyped key into null or false instead of aborting the whole
                    // build.
                    bannerData.value =  BannerData(
                        CommonUtils.getStringOrDefault(consentInfo,"AlertMoreInfoText",""),
                        try {consentInfo.getString("AlertAllowCookiesText")} catch (e: Exception) {null},
                        try {consentInfo.getBoolean("BannerShowRejectAllButton")} catch (e: Exception) {false},
                        CommonUtils.getStringOrDefault(consentInfo,"BannerRejectAllButtonText",""),
                        try {consentInfo.getBoolean("BannerSettingsButtonDisplayLink")} catch (e: Exception) {false},
                        try {consentInfo.getString("BannerMPButtonColor")} catch (e: Exception) {null},
                        try {consentInfo.getString("BannerMPButtonTextColor")} catch (e: Exception) {null},
                        try {consentInfo.getString("TextColor")} catch (e: Exception) {null},
                        try {consentInfo.getString("ButtonColor")} catch (e: Exception) {null},
                        try {consentInfo.getString("ButtonTextColor")} catch (e: Exception) {null},
                        try {consentInfo.getString("BackgroundColor")} catch (e: Exception) {null},
                        try {consentInfo.getString("BannerLinksTextColor")} catch (e: Exception) {null},
                        try {consentInfo.getBoolean("ShowBannerAcceptButton")} catch (e: Exception) {false},
                        try {consentInfo.getBoolean("ShowBannerCookieSettings")} catch (e: Exception) {false},
                        CommonUtils.getStringOrDefault(consentInfo,"BannerAdditionalDescPlacement",""),
                        try {consentInfo.getBoolean("IsIabEnabled")} catch (e: Exception) {false},
                        try {consentInfo.getString("IabType")} catch (e: Exception) {null},
                        CommonUtils.getStringOrDefault(consentInfo,"BannerDPDTitle",""),
                        CommonUtils.getStringOrDefault(consentInfo,"BannerDPDDescription",""),
                        finalUiProperty,currentTheme)
                }
                // Registered with viewLifecycleOwner, so it is tied to the view's lifecycle; it is
                // registered even when no consent JSON was found.
                resultLiveData.observe(viewLifecycleOwner, ResultObserver(9, this@BannerFragment))
            }

            // Fresh child fragments are built on every view creation with the current otContext
            // and otConfig, sharing the view model's consentRepository and calling back through
            // BannerCallbacks; onBannerAction may replace them later.
            preferenceCenterFragment = PreferenceCenterFragment.newInstance(
                otContext,
                otConfig
            )
                .apply {
                    this@BannerFragment.let { bannerCallbacks = it }
                    dataSource = viewModel.consentRepository
                }
            vendorListFragment = VendorListFragment.newInstance(
                otContext,
                otConfig
            )
                .apply {
                    bannerCallbacks = this@BannerFragment
                    dataSource = viewModel.consentRepository
                }
        }
    }


    companion object

}

/*
 * Hosts a TV consent flow in a full-height bottom sheet dialog, swapping banner, preference center
 * and vendor list fragments inside one container and reacting to their numeric button codes. a1
 * sets up the SDK and the consent singletons, may apply a fixed theme, then shows either the
 * banner or the preference center according to initialScreen. Consent codes run an action on a
 * background thread and call I1, while navigation codes push a new fragment or go back through
 * onCloseAction. currentScreen is the shared state: the navigation methods set it, and
 * onCloseAction reads it to pick the tracked event and the screen it returns to.
 */
package app.consent.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.R;

import java.util.HashMap;

import app.LogHelper;
import app.consent.sdk.internal.common.StringUtils;
import app.consent.sdk.internal.common.events.ConsentLinkBuilder;
import app.consent.sdk.internal.common.events.OtEvent;
import app.consent.sdk.internal.ui.prefs.OtPreferenceChecker;
import app.consent.sdk.internal.ui.tracking.TextViewHelper;
import app.consent.sdk.internal.ui.tv.data.ConsentFactory;
import app.consent.sdk.internal.ui.tv.data.ConsentInitializer;
import app.consent.sdk.internal.ui.tv.data.ConsentManager;
import app.consent.sdk.internal.ui.tv.data.ConsentSettings;
import app.consent.sdk.internal.ui.tv.data.ConsentStorage;
import dialogs.OnShowListener;

public class TvConsentFragment
  extends BottomSheetDialogFragment
  implements PreferenceCenterFragment.OnButtonClickListener, BannerFragment.OnButtonClickListener, ConsentNavigator.OnButtonClickListener, SdkListFragment.OnButtonClickListener
{
  /**
   * The dialog that onConfigurationChanged passes to setupFullHeight.
   */
  public BottomSheetDialog bottomSheetDialog;
  public BottomSheetBehavior bottomSheetBehavior;
  public FrameLayout frameLayout;
  public FragmentActivity activity;
  public TextViewHelper eventTracker;
  public OTPublishersHeadlessSDK sdk;
  public OTConfiguration otConfig;
  public ConsentLinkBuilder consentConfig;
  /**
   * Assigned only when a1 shows the banner, so it stays null when the flow starts on the
   * preference center; saveFocusedButton writes into its arguments.
   */
  public BannerFragment activeFragment;
  /**
   * 0 is the banner, 1 the preference center, 3 the vendor list opened by code 15, 5 the one
   * opened by code 17 and 4 the Google-mode list from code 18; onCloseAction also handles 6.
   */
  public int currentScreen;
  /**
   * 0 starts the flow on the banner; any other value starts it on the preference center.
   */
  public int initialScreen;

  @Override
  public final void onButtonClick(int i)
  {
    // Each code is tested in its own if, but the values are distinct, so at most one branch runs.
    // For example, 11 runs action 3 labelled "Banner - Allow All". Codes 13 and 16 both run action
    // 2 and differ only in the label.
    if (i == 14) {
      runConsentAction(10, "Preference Center - Confirm");
    }

    if (i == 11) {
      runConsentAction(3, "Banner - Allow All");
    }

    if (i == 12) {
      runConsentAction(4, "Banner - Reject All");
    }

    if (i == 21) {
      runConsentAction(8, "Preference Center - Allow All");
    }

    if (i == 22) {
      runConsentAction(9, "Preference Center - Reject All");
    }

    if (i == 13) {
      runConsentAction(2, "Banner - Close");
    }

    if (i == 16) {
      runConsentAction(2, "Banner - Continue Without Accepting");
    }

    // Records focus index 2 in the banner's arguments before the list replaces the banner, and
    // sets screen 3 so that closing returns to screen 0.
    if (i == 15) {
      currentScreen = 3;
      saveFocusedButton(2);
      showVendorList(null, false, false);
    }

    if (i == 17) {
      currentScreen = 5;
      showVendorList(null, false, false);
    }

    // Same list in "google" mode; screen 4, like 5, makes onCloseAction step back to the
    // preference center.
    if (i == 18) {
      currentScreen = 4;
      showVendorList(null, false, true);
    }

    if (i == 32) {
      runConsentAction(20, "VendorList - Reject All");
    }

    if (i == 31) {
      runConsentAction(19, "VendorList - Allow All");
    }

    if (i == 33) {
      runConsentAction(14, "VendorList - Confirm");
    }

    // Unlike the other close codes, 23 runs no consent action; it tracks the close and navigates
    // back.
    if (i == 23) {
      onCloseAction();
    }

    if (i == 42) {
      runConsentAction(22, "SDKList - Reject All");
    }

    if (i == 41) {
      runConsentAction(21, "SDKList - Allow All");
    }

    if (i == 43) {
      runConsentAction(23, "SDKList - Confirm");
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle bundle) {
    Dialog dialog = super.onCreateDialog(bundle);
    dialog.setOnShowListener(new OnShowListener(this, 0));
    return dialog;
  }

  public final int getScreenHeight() {
    DisplayMetrics first = new DisplayMetrics();

    // Without an activity the metrics are never filled in, so the int height stays zero and
    // setupFullHeight would size the sheet to zero.
    if (getActivity() != null) {
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(first);
    } else {
      OTLogger.a(6, "OneTrust", "TV: getActivity() returned null");
    }

    return first.heightPixels;
  }

  public final void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
    ViewGroup.LayoutParams layoutParams;
    int screenHeight;

    // The recreated dialog lives only in this call; the bottomSheetDialog field is left unchanged.
    if (getActivity() != null && bottomSheetDialog == null) {
      OTLogger.a(3, "OTTV", "setupFullHeight: null instance found, recreating bottomSheetDialog");
      bottomSheetDialog = new BottomSheetDialog(getActivity());
    }

    frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

    if (frameLayout != null) {
      bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
      layoutParams = frameLayout.getLayoutParams();
      screenHeight = getScreenHeight();

      // The height is set only when params exist, but setLayoutParams is still called with
      // whatever was read.
      if (layoutParams != null)
      {
        layoutParams.height = screenHeight;
      }

      frameLayout.setLayoutParams(layoutParams);
      bottomSheetBehavior.c(3);
    }
  }

  /**
   * Tracks event 12, then builds a ConsentNavigator wired with this fragment as its listener and
   * the shared SDK and configuration. filterMap and z are passed through unchanged as the filter
   * settings.
   */
  public final void showVendorList(HashMap filterMap, boolean z, boolean z2) {
        TextViewHelper trackerObj = eventTracker;

        OtEvent evnt = new OtEvent(12);

        ConsentLinkBuilder config1 = consentConfig;

        trackerObj.getClass();

        TextViewHelper.trackEvent(evnt, config1);

        ConsentLinkBuilder config2 = consentConfig;

        OTPublishersHeadlessSDK sdk2 = sdk;

        OTConfiguration config3 = otConfig;

        ConsentNavigator consentNavigator = new ConsentNavigator();

        Bundle bundle = new Bundle();

        bundle.putString("TV_PC_CONTENT", "OT_VENDOR_LIST");

        consentNavigator.setArguments(bundle);

        consentNavigator.consentConfig = config2;

        consentNavigator.listener = this;

        consentNavigator.sdk = sdk2;

        consentNavigator.vendorUtils = sdk2.getOtVendorUtils();

        consentNavigator.filterEnabled = z;

        consentNavigator.filterMap = filterMap;

        // Defaults to "iab"; z2 switches the same list to "google".
        consentNavigator.vendorListMode = "iab";

        consentNavigator.otConfiguration = config3;

        if (z2) {
          consentNavigator.vendorListMode = "google";
        }

        FragmentTransaction fragmentTransaction = G0().d();

        fragmentTransaction.l(R.id.fragmentContainerView, consentNavigator, null);

        fragmentTransaction.c("OT_VENDOR_LIST");

        fragmentTransaction.d();
  }

  @Override
  public final void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);

    // Reapplies the full screen height, since the display height can change with the
    // configuration.
    setupFullHeight(bottomSheetDialog);
  }

  // Tracks the close of the current screen and steps back; dismisses when nothing is left to go back to
  public final void onCloseAction() {
    // Every screen except the banner keeps this label.
    String str = "Preference Center - Close";

    if (currentScreen == 0) {
      TextViewHelper trackerObj = eventTracker;

      OtEvent evnt = new OtEvent(2);

      ConsentLinkBuilder config = consentConfig;

      trackerObj.getClass();

      TextViewHelper.trackEvent(evnt, config);

      str = "Banner - Close";
    }

    // The checks run in order on a changing value, so one screen is handled once. From screen 1:
    // event 6 is tracked, the screen becomes 0, and the later checks for 3 to 6 no longer match.
    if (currentScreen == 1) {
      TextViewHelper trackerObj = eventTracker;

      OtEvent evnt = new OtEvent(6);

      ConsentLinkBuilder config = consentConfig;

      trackerObj.getClass();

      TextViewHelper.trackEvent(evnt, config);
      currentScreen = 0;
    }

    if (currentScreen == 3) {
      TextViewHelper trackerObj = eventTracker;

      OtEvent evnt = new OtEvent(13);

      ConsentLinkBuilder config = consentConfig;

      trackerObj.getClass();

      TextViewHelper.trackEvent(evnt, config);
      currentScreen = 0;
    }

    // From screen 4 or 5: event 13 is tracked and the screen becomes 1. The check for 6 below then
    // fails, and str stays "Preference Center - Close".
    if (currentScreen == 4 || 5 == currentScreen) {
      TextViewHelper trackerObj = eventTracker;

      OtEvent evnt = new OtEvent(13);

      ConsentLinkBuilder config = consentConfig;

      trackerObj.getClass();

      TextViewHelper.trackEvent(evnt, config);
      currentScreen = 1;
    }

    if (currentScreen == 6) {
      TextViewHelper trackerObj = eventTracker;

      OtEvent evnt = new OtEvent(26);

      ConsentLinkBuilder config = consentConfig;

      trackerObj.getClass();

      TextViewHelper.trackEvent(evnt, config);
      currentScreen = 1;
    }

    // Only non-banner closes call X before the entry count is read.
    if (!str.equals("Banner - Close")) {
      G0().X();
    }

    int j =  G0().J();

    // The banner case also reaches this dismissal, since its entry is the only one left on the
    // stack.
    if (j <= 1) {
      TextViewHelper trackerObj = eventTracker;

      OtEvent evnt = new OtEvent(17);

      evnt.label = str;

      ConsentLinkBuilder config = consentConfig;

      trackerObj.getClass();

      TextViewHelper.trackEvent(evnt, config);

      I1();
    }
  }

  /**
   * Does nothing when there is no active fragment or when it has no arguments bundle.
   */
  public final void saveFocusedButton(int i) {

    Fragment fragment = activeFragment;

    if (fragment != null) {
      Bundle bundle = fragment.getArguments();

      if (bundle != null) {
        bundle.putInt("OT_TV_FOCUSED_BTN", i);
      }
    }
  }

  // Runs the action on a background thread, then dismisses the dialog
  public final void runConsentAction(int i, String str) {

    // The task receives the action code, the constant 2, this fragment and the label. I1 is called
    // right after start, without waiting for the thread.
    androidx.media3.exoplayer.drm.b_2 consentActionTask = new androidx.media3.exoplayer.drm.b_2(i, 2, this, str);

    new Thread(consentActionTask).start();

    I1();
  }

  public final void showPreferenceCenter() {

    // Set before the transaction, so a later close treats the preference center as the current
    // screen.
    currentScreen = 1;

    ConsentLinkBuilder config = consentConfig;
    OTPublishersHeadlessSDK sdk1 = sdk;

    OTConfiguration config2 = otConfig;

    PreferenceCenterFragment preferenceCenterFragment = new PreferenceCenterFragment();

    Bundle bundle = new Bundle();

    bundle.putString("TV_PC_CONTENT", "OT_PC");

    preferenceCenterFragment.setArguments(bundle);

    preferenceCenterFragment.consentConfig = config;
    preferenceCenterFragment.listener = this;
    preferenceCenterFragment.sdk = sdk1;
    preferenceCenterFragment.otConfiguration = config2;

    FragmentTransaction fragmentTransaction = G0().d();

    fragmentTransaction.l(R.id.fragmentContainerView, preferenceCenterFragment, null);

    fragmentTransaction.c("OT_PC");

    fragmentTransaction.d();
  }

  @Override
  public final void a1(Bundle bundle) {
    super.a1(bundle);

    activity = getActivity();

    // Builds an SDK only when none was assigned, so one set beforehand is kept.
    if (activity != null && sdk == null) {
      sdk = new OTPublishersHeadlessSDK(activity);
    }

    // Any failure in these steps is logged and skips the remaining ones; the theme and
    // first-screen logic below still runs.
    try {
      if (activity != null) {
        ConsentManager.getInstance().initialize(activity);

        ConsentSettings consentSettings = ConsentSettings.getInstance();

        consentSettings.load(activity);

        ConsentInitializer consentInitializer = ConsentInitializer.getInstance();

        consentInitializer.initialize(activity);

        eventTracker = new TextViewHelper();

        ConsentStorage consentStorage = ConsentStorage.getInstance();

        // The storage receives its config before load is called on it; the factory gets a config
        // from a second getConfig call.
        consentStorage.config = consentSettings.getConfig(activity);

        consentStorage = ConsentStorage.getInstance();

        consentStorage.load(activity);

        ConsentFactory consentFactory = ConsentFactory.getInstance();

        consentFactory.config = consentSettings.getConfig(activity);
      }
    } catch (Exception e) {
      LogHelper.logException(e, new StringBuilder("error while initializing data on TV, err = "), 6, "OneTrust");
    }

    Context context = getActivity();

    // The theme is considered only when the OT_TV_CONTAINER check passes.
    if (OtPreferenceChecker.isEnabled(context, "OT_TV_CONTAINER")) {

     SharedPreferences prf = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0);
     String otThemeMode = prf.getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");

      String mode;

      // An empty stored value counts as "NO_SDK_THEME_OVERRIDE".
      if (!StringUtils.isEmpty(otThemeMode)) {
        mode = otThemeMode;
      } else {
        mode = "NO_SDK_THEME_OVERRIDE";
      }

      String akaOtTheme = "OT_SDK_UI_THEME";
      boolean z = mode.equals(akaOtTheme);

      // The second read repeats the same lookup. Both "OT_SDK_UI_THEME" and the landscape
      // full-screen value lead to the same N1 call; any other value leaves the theme unchanged.
      if (!z) {
        otThemeMode = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");

        if (!StringUtils.isEmpty(otThemeMode)) {
          mode = otThemeMode;
        } else {
          mode = "NO_SDK_THEME_OVERRIDE";
        }

        akaOtTheme = "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN";

        if (mode.equals(akaOtTheme)) {
          OTLogger.a(3, "OneTrust", "set theme to OT defined theme ");
          N1(2132083150);
        }
      } else {
        OTLogger.a(3, "OneTrust", "set theme to OT defined theme ");
        N1(2132083150);
      }
    }

    int initialScreenVal = initialScreen;

    if (initialScreenVal == 0) {
      currentScreen = 0;

      OTConfiguration config1 = otConfig;

      BannerFragment bannerFragment = new BannerFragment();

      Bundle bundle1 = new Bundle();

      bundle1.putString("FRAGMENT_TAG", "OT_BANNER");

      bannerFragment.setArguments(bundle1);

      bannerFragment.listener = this;
      bannerFragment.otConfiguration = config1;
      activeFragment = bannerFragment;

      FragmentTransaction fragmentTransaction = G0().d();

      // Called after activeFragment is set, so index 0 is written into bundle1 before the banner
      // is added.
      saveFocusedButton(0);

      fragmentTransaction.l(R.id.fragmentContainerView, activeFragment, null);

      fragmentTransaction.c("OT_BANNER");

      fragmentTransaction.d();
    } else {
      showPreferenceCenter();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    FragmentActivity context = activity;

    // When useSdkTheme holds, the inflater is cloned with a themed context wrapper so the layout
    // takes that theme. The view is inflated with attachToRoot false, as fragment views must be.
    if (StringUtils.useSdkTheme(context)) {
      layoutInflater = layoutInflater.cloneInContext(new ContextThemeWrapper(context, 2132083437));
    }

    return layoutInflater.inflate(2131558672, viewGroup, false);
  }
}

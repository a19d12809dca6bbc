/*
 * Runs one of nine Compose calls when the runtime invokes it with a Composer and a changed-flags
 * Integer. The kind field picks the call, and the four Object fields carry its arguments. invoke
 * casts each field to the type that call expects, then passes the composer and the captured flags.
 * One class thus stands in for many restart lambdas, so a caller must pair each kind with
 * arguments of matching types or the cast throws ClassCastException.
 */
package com.cylara.news.onboarding;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.cylara.news.browser.customtab.CustomTabServiceController;
import com.cylara.news.network.model.MeetTheTeam;
import com.cylara.news.player.PlayerFragment;
import com.cylara.news.player.PlayerViewKt;
import com.cylara.news.ui.forecast.ForecastScreenKt;
import com.cylara.news.ui.forecast.MeetTheTeamKt;
import com.cylara.news.ui.forecast.RadarScreenKt;
import com.cylara.news.ui.locations.GpsPermissionState;
import com.cylara.news.ui.settings.SettingsDialogKt;
import com.cylara.news.ui.settings.SettingsViewModel;
import com.cylara.news.ui.viewmodel.RadarAdViewModel;
import com.cylara.news.ui.weather.alerts.WeatherAlertsSettingsDetailKt;
import com.cylara.news.ui.weather.tenday.TenDayConditionVM;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnboardingComposeLambda implements Function2 {
    // Selects which composable this shared lambda renders
    public final int kind;

    /**
     * Arguments are stored in the order given, and what each slot means depends on kind; for
     * example, kind 1 reads them as a fragment manager, a lifecycle owner, a player fragment and a
     * String.
     */
    public OnboardingComposeLambda(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.changedFlags = changed;
    }

    public final Object firstArg;
    public final Object fourthArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Captured changed flags of the original call; invoke ORs in bit 0 before passing them on, so
     * 6 goes in as 7 and 7 stays 7.
     */
    public final int changedFlags;

    /**
     * Every branch unboxes changedObject, so a null there throws NullPointerException. Each call
     * is handed updateChangedFlags of the captured changedFlags with bit 0 set, and every branch
     * returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Kinds 0 to 7 have their own case; any other value, negative or above 7, falls to the
        // default ten-day condition call.
        switch (this.kind) {
            case 0:
            {
                // Kind 0 calls WeatherTopView on the object in firstArg rather than a top-level
                // function, so firstArg must be an OnBoardingAlertComposeFragment.
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                ((OnBoardingAlertComposeFragment) firstArg).WeatherTopView((MutableState) secondArg, (ComposableLambdaImpl) thirdArg, (ComposableLambdaImpl) fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1:
            {
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                PlayerViewKt.PlayerView((FragmentManager) firstArg, (LifecycleOwner) secondArg, (PlayerFragment) thirdArg, (String) fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2:
            {
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                ForecastScreenKt.ForecastScreen((ScrollState) firstArg, (ComposeWeatherViewModel) secondArg, (Modifier) thirdArg, (ComposableLambdaImpl) fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3:
            {
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                MeetTheTeamKt.MeetTheTeamSection((Modifier) firstArg, (ComposeWeatherViewModel) secondArg, (MeetTheTeam) thirdArg, (CustomTabServiceController) fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4:
            {
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                RadarScreenKt.RadarScreen((LocationViewModel) firstArg, (MapViewModel) secondArg, (RadarAdViewModel) thirdArg, (SettingsViewModel) fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5:
            {
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                // Kinds 5 and 6 both take a SettingsViewModel first. Kind 5 then expects a String
                // and two Function0 callbacks, while kind 6 expects two callbacks and a
                // ComposeWeatherViewModel.
                SettingsDialogKt.SettingsDialog((SettingsViewModel) firstArg, (String) secondArg, (Function0) thirdArg, (Function0) fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6:
            {
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                SettingsDialogKt.SettingsDialogContent((SettingsViewModel) firstArg, (Function0) secondArg, (Function0) thirdArg, (ComposeWeatherViewModel) fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7:
            {
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                // Kind 7 expects a List first and a GpsPermissionState third, with Function2
                // callbacks in secondArg and fourthArg.
                WeatherAlertsSettingsDetailKt.WeatherAlertsSettingsDetail((List) firstArg, (Function2) secondArg, (GpsPermissionState) thirdArg, (Function2) fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default:
            {
                // The default branch uses a different argument order: flags first, then the
                // composer, then fourthArg as the Modifier, with secondArg and thirdArg as the two
                // Strings.
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                ((TenDayConditionVM.Companion) firstArg).TenDayCondition(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, (Modifier) fourthArg, (String) secondArg, (String) thirdArg);
                return Unit.INSTANCE;
            }
        }
    }
}

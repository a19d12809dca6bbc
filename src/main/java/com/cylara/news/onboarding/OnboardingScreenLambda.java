/*
 * Renders one of nineteen small composables when the runtime calls it with a Composer and a
 * changed-flags Integer. Two Object fields carry the arguments, and kind chooses the call. invoke
 * casts the fields to that call's types, dereferences the Integer, and passes the captured flags
 * with bit 0 set. Besides the general constructor, two shortcut constructors fix the kind and fill
 * the slots themselves, one for the fast-guide item and one for the weather onboarding screen.
 * Every path ends by returning Unit.INSTANCE.
 */
package com.cylara.news.onboarding;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import com.cylara.news.model.Article;
import com.cylara.news.model.room.FastGuideItemModel;
import com.cylara.news.model.room.Location;
import com.cylara.news.network.model.Author;
import com.cylara.news.network.model.Header;
import com.cylara.news.network.model.Text;
import com.cylara.news.network.model.WeatherLocation;
import com.cylara.news.ui.compose.FastGuideViewKt;
import com.cylara.news.ui.compose.PodcastItemViewKt;
import com.cylara.news.ui.compose.StreamDescriptionViewKt;
import com.cylara.news.ui.forecast.MeetTheTeamKt;
import com.cylara.news.ui.forecast.WeatherBreakingViewKt;
import com.cylara.news.ui.locations.LocationSearchKt;
import com.cylara.news.ui.locations.SaveLocationDialogInternalKt;
import com.cylara.news.ui.radar.RadarChipInfo;
import com.cylara.news.ui.radar.RadarChipKt;
import com.cylara.news.ui.radar.settings.MapSettingsBottomSheetKt;
import com.cylara.news.ui.settings.TemperatureUnitScreenKt;
import com.cylara.news.ui.settings.WeatherBoardingItemKt;
import com.cylara.news.ui.settings.WeatherOnboardingKt;
import com.cylara.news.ui.weather.WeatherHomeKt;
import com.cylara.news.ui.weather.alerts.WeatherAlertsSettingsDetailKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel;
import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;
import com.cylara.news.ui.weather.tenday.TenDayVM;
import com.cylara.news.ui.weather.usecase.data.LocationAlert;
import com.cylara.news.viewmodel.LocationViewModel;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingScreenLambda implements Function2 {
    // Selects which composable this shared lambda renders
    public final int kind;

    /**
     * Parameter order differs from field order: flags come first and kind second, so a call such
     * as (0, 3, header, text) builds kind 3 with changedFlags 0.
     */
    public OnboardingScreenLambda(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.changedFlags = changed;
    }

    /**
     * Fixes kind 1 and puts the model in secondArg, the slot case 1 reads; firstArg is filled with
     * the Modifier companion instance.
     */
    public OnboardingScreenLambda(FastGuideItemModel model, int changed) {
        this.kind = 1;
        this.firstArg = Modifier.Companion.$$INSTANCE;
        this.secondArg = model;
        this.changedFlags = changed;
    }

    /**
     * Meaning depends on kind: for kind 9, firstArg is a RadarChipInfo and secondArg a Function1.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final int changedFlags;

    /**
     * Fixes kind 12 and keeps the callback in secondArg, which case 12 passes to
     * WeatherOnboarding; firstArg holds the weatherBoardingItems value from WeatherBoardingItemKt.
     */
    public OnboardingScreenLambda(Function0 function0, int changed) {
        this.kind = 12;
        this.firstArg = WeatherBoardingItemKt.weatherBoardingItems;
        this.secondArg = function0;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        // Bit 0, ORed into the captured flags in every case; with changedFlags 4, the value handed
        // to updateChangedFlags is 5.
        int forced = 1;
        Composer composer = (Composer) composerObject;
        // Cast without unboxing; the getClass or intValue call in each case then dereferences it,
        // so a null changed value throws NullPointerException before anything is drawn.
        Integer changed = (Integer) changedObject;
        // Kinds 0 to 17 each have a case; any other kind, including negative ones, runs the
        // default ten-day detail body.
        switch (kind) {
            // Kind 0 expects an OnBoardingPageState and an ImageBitmap, in that order.
            case 0:
                changed.getClass();
                int flags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                OnBoardingPageScaffoldKt.OnBoardingPageScaffold((OnBoardingPageState) this.firstArg, (ImageBitmap) this.secondArg, composer, flags0);
                break;
            // Only secondArg is passed here, so the two-argument constructor with a
            // FastGuideItemModel supplies everything this case reads.
            case 1:
                changed.getClass();
                int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                FastGuideViewKt.FastGuideItemView((FastGuideItemModel) this.secondArg, composer, flags1);
                break;
            // Kind 2 takes the Article first and the Modifier second, the reverse of the
            // Modifier-first order set by the fast-guide constructor.
            case 2:
                changed.getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                PodcastItemViewKt.PodcastItemView((Article) this.firstArg, (Modifier) this.secondArg, composer, flags2);
                break;
            case 3:
                changed.intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                StreamDescriptionViewKt.StreamDescription((Header) this.firstArg, (Text) this.secondArg, composer, flags3);
                break;
            case 4:
                changed.getClass();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                MeetTheTeamKt.AuthorItem((Author) this.firstArg, (Function1) this.secondArg, composer, flags4);
                break;
            case 5:
                changed.intValue();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                WeatherBreakingViewKt.WeatherBreakingView((Article) this.firstArg, (Function1) this.secondArg, composer, flags5);
                break;
            // Kind 6 puts the Function1 first and the WeatherLocation second, unlike kinds 4, 5
            // and 9, where the callback sits in the second slot.
            case 6:
                changed.intValue();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                LocationSearchKt.LocationItem((Function1) this.firstArg, (WeatherLocation) this.secondArg, composer, flags6);
                break;
            case 7:
                changed.intValue();
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                SaveLocationDialogInternalKt.SetAlertsView((MutableState) this.firstArg, (Location) this.secondArg, composer, flags7);
                break;
            // Kinds 8 and 15 both take a CurrentConditionsUIModel first, but kind 8 pairs it with
            // a String and kind 15 with a Function0.
            case 8:
                changed.intValue();
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                SaveLocationDialogInternalKt.CurrentConditionsSection((CurrentConditionsUIModel) this.firstArg, (String) this.secondArg, composer, flags8);
                break;
            case 9:
                changed.intValue();
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                RadarChipKt.RadarChip((RadarChipInfo) this.firstArg, (Function1) this.secondArg, composer, flags9);
                break;
            case 10:
                changed.intValue();
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                MapSettingsBottomSheetKt.MapSettingsTabs((MutableState) this.firstArg, (Function1) this.secondArg, composer, flags10);
                break;
            case 11:
                changed.intValue();
                int flags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                TemperatureUnitScreenKt.TemperatureUnitItem((Pair) this.firstArg, (Function1) this.secondArg, composer, flags11);
                break;
            // Only secondArg is passed, so a lambda built with the Function0 constructor needs
            // nothing else.
            case 12:
                changed.getClass();
                int flags12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                WeatherOnboardingKt.WeatherOnboarding((Function0) this.secondArg, composer, flags12);
                break;
            case 13:
                changed.intValue();
                int flags13 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                WeatherHomeKt.LocationBar((LocationViewModel) this.firstArg, (Function0) this.secondArg, composer, flags13);
                break;
            case 14:
                changed.intValue();
                int flags14 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                WeatherAlertsSettingsDetailKt.AlertView((LocationAlert) this.firstArg, (Function2) this.secondArg, composer, flags14);
                break;
            case 15:
                changed.intValue();
                int flags15 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                CurrentConditionsKt.FullForecastCard((CurrentConditionsUIModel) this.firstArg, (Function0) this.secondArg, composer, flags15);
                break;
            // Kinds 16 to 18 reach the ten-day detail helpers through the access$ methods of
            // TenDayDetailsKt; kinds 16 and 18 both need a List in secondArg, with a TenDayVM or a
            // PagerState first.
            case 16:
                changed.intValue();
                int flags16 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                TenDayDetailsKt.access$DetailSurface((TenDayVM) this.firstArg, (List) this.secondArg, composer, flags16);
                break;
            case 17:
                changed.intValue();
                int flags17 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | forced);
                TenDayDetailsKt.access$LabeledText((String) this.firstArg, (String) this.secondArg, composer, flags17);
                break;
            default:
                changed.intValue();
                // The literal 1 here is the same bit the other cases take from forced.
                int flags18 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TenDayDetailsKt.access$DetailBody((PagerState) this.firstArg, (List) this.secondArg, composer, flags18);
                break;
        }
        // Every case breaks to here, so the result is Unit.INSTANCE whatever kind ran.
        return Unit.INSTANCE;
    }
}

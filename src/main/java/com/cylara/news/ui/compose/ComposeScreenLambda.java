/*
 * Bundles nine composable calls into one Function2 so a single class can re-run any of them. Each
 * instance stores three arguments and a changed-flags value. invoke casts those arguments to the
 * types the chosen composable expects and calls it with the Composer passed in. Callers must pair
 * caseIndex with arguments of matching types, or invoke fails with a ClassCastException.
 */
package com.cylara.news.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.GalleryUiModel;
import com.cylara.news.ui.forecast.ForecastScreenKt;
import com.cylara.news.ui.forecast.ForecastUiModel;
import com.cylara.news.ui.forecast.MapGalleryKt;
import com.cylara.news.ui.forecast.hourly.HourlyForecastCardKt;
import com.cylara.news.ui.forecast.hourly.HourlyGraphType;
import com.cylara.news.ui.radar.RadarScrubberKt;
import com.cylara.news.ui.radar.TimeFrame;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;
import com.cylara.news.weather.HourlyViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    /**
     * Selects the call in invoke: 0 through 7 each name one composable, and any other value falls
     * through to ConditionIcon.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Flags captured at construction. Each invoke passes them through updateChangedFlags with the
     * low bit set (value | 1), and the stored field itself is never altered.
     */
    public final int changedFlagsArg;

    /**
     * Parameter order differs from field order: the flags come fourth and the case index last, so
     * new ComposeScreenLambda(m, ui, vm, 6, 2) runs showGallery with flags 6.
     */
    public ComposeScreenLambda(Object obj, Object obj2, Object obj3, int i3, int i4) {
        this.caseIndex = i4;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.changedFlagsArg = i3;
    }

    // Re-invokes the composable selected by caseIndex with updated changed flags
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                ((Integer) obj2).getClass();
                // Setting the low bit before updateChangedFlags means a stored value of 4 is
                // passed on as updateChangedFlags(5).
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsArg | 1);
                PodcastItemViewKt.PodcastLayout((List) this.firstArg, (String) this.secondArg, (Function1) this.thirdArg, (Composer) obj, i3);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsArg | 1);
                ForecastScreenKt.showHourlyForecast((Modifier) this.firstArg, (ForecastUiModel) this.secondArg, (HourlyViewModel) this.thirdArg, (Composer) obj, i4);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int i5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsArg | 1);
                ForecastScreenKt.showGallery((Modifier) this.firstArg, (ForecastUiModel) this.secondArg, (ComposeWeatherViewModel) this.thirdArg, (Composer) obj, i5);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                int i6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsArg | 1);
                ForecastScreenKt.showRadar((Modifier) this.firstArg, (LocationViewModel) this.secondArg, (MapViewModel) this.thirdArg, (Composer) obj, i6);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                int i7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsArg | 1);
                MapGalleryKt.MapGalleryList((Modifier) this.firstArg, (GalleryUiModel) this.secondArg, (Function1) this.thirdArg, (Composer) obj, i7);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                int i8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsArg | 1);
                HourlyForecastCardKt.HourlyGraphTypeTabs((LazyListState) this.firstArg, (HourlyGraphType) this.secondArg, (Function1) this.thirdArg, (Composer) obj, i8);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                int i9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsArg | 1);
                RadarScrubberKt.TimeFrameSelector((List) this.firstArg, (TimeFrame) this.secondArg, (Function1) this.thirdArg, (Composer) obj, i9);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).getClass();
                int i10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsArg | 1);
                CurrentConditionsKt.DetailItemsRow((Modifier) this.firstArg, (CurrentConditionsUIModel) this.secondArg, (Arrangement.Horizontal) this.thirdArg, (Composer) obj, i10);
                return Unit.INSTANCE;
            // Covers every caseIndex outside 0 to 7, so an index such as 9 runs ConditionIcon
            // instead of throwing.
            default:
                ((Integer) obj2).getClass();
                // ConditionIcon takes its flags and Composer first and the Modifier and two
                // strings after, unlike the other cases, where flags and Composer come last.
                CurrentConditionsKt.ConditionIcon(RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsArg | 1), (Composer) obj, (Modifier) this.firstArg, (String) this.secondArg, (String) this.thirdArg);
                return Unit.INSTANCE;
        }
    }
}

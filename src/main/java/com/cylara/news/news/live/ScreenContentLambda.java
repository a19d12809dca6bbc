/*
 * Dispatches one recomposition call to one of five composables, chosen by variant, with target
 * cast to the type that composable takes. invoke receives the Composer and an integer flags value,
 * and passes on a flag value derived from the stored changedFlags rather than the incoming one.
 */
package com.cylara.news.news.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.forecast.ForecastScreenKt;
import com.cylara.news.ui.forecast.ForecastUiModel;
import com.cylara.news.ui.forecast.WeatherModule;
import com.cylara.news.ui.settings.ReorderFeedPageKt;
import com.cylara.news.ui.settings.WeatherOnboardingKt;
import com.cylara.news.ui.weather.WeatherHomeKt;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Values 0 to 3 select a specific composable, and any other value reaches WeatherBackground.
     * The runtime type of target must match the chosen case, or the cast in invoke throws
     * ClassCastException.
     */
    public final int variant;
    public final Object target;
    public final int changedFlags;

    public ScreenContentLambda(int changedFlags, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    // Re-invokes the composable selected by variant with updated change flags.
    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // flags is unboxed above only for its Integer cast; the value used is the stored
        // changedFlags with bit 1 set. For example, a stored 0 becomes updateChangedFlags(1), and
        // a stored 6 becomes updateChangedFlags(7).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (this.variant) {
            case 0:
                ((WatchFragment) this.target).ComposeFastLogo((Composer) composer, changed);
                return Unit.INSTANCE;
            case 1:
                ForecastScreenKt.showWeatherAlerts((ForecastUiModel) this.target, (Composer) composer, changed);
                return Unit.INSTANCE;
            case 2:
                ReorderFeedPageKt.ReorderFeedItem((WeatherModule) this.target, (Composer) composer, changed);
                return Unit.INSTANCE;
            case 3:
                WeatherOnboardingKt.OnboardingCloseHeader((Function0) this.target, (Composer) composer, changed);
                return Unit.INSTANCE;
            // Every variant outside 0 to 3 lands here, so target must then be a
            // ComposeWeatherViewModel.
            default:
                WeatherHomeKt.WeatherBackground((ComposeWeatherViewModel) this.target, (Composer) composer, changed);
                return Unit.INSTANCE;
        }
    }
}

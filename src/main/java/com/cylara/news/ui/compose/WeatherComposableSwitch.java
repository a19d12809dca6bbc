/*
 * Dispatches by variant to one of thirteen composables that take no arguments beyond the Composer
 * and the stored changed mask. Cases 0 to 3 cover a scaffold preview, a no-results message, a drag
 * handle and a gradient overlay. Cases 4 to 11 and the default render shimmer placeholders. Any
 * variant outside 0 to 11, including negatives, falls through to ShimmerFillWidthSecondary.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.locations.LocationSearchKt;
import com.cylara.news.ui.radar.settings.MapSettingsBottomSheetKt;
import com.cylara.news.ui.settings.WeatherOnboardingKt;
import com.cylara.news.ui.weather.WeatherShimmerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherComposableSwitch implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final int changed;

    /**
     * The first parameter is the changed mask and the second is the variant, so (0, 7) calls
     * ShimmerHeadline with mask 0.
     */
    public WeatherComposableSwitch(int i, int i2) {
        this.variant = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer is cast and the Integer unboxed once, before the switch, and the Integer's
        // value is not used afterwards.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Each branch sets bit 0 of changed before updateChangedFlags; for example,
                // changed 6 becomes 7.
                HorizontalScrollScaffoldKt.HorizontalScrollScaffoldPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                LocationSearchKt.NoResultsMessage(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                MapSettingsBottomSheetKt.DragHandle(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                WeatherOnboardingKt.GradientOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                WeatherShimmerKt.ShimmerSubtitle(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                WeatherShimmerKt.ShimmerTrailing(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                WeatherShimmerKt.ShimmerFillWidth(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                WeatherShimmerKt.ShimmerHeadline(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                WeatherShimmerKt.ShimmerHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                WeatherShimmerKt.ShimmerGrid(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                WeatherShimmerKt.ShimmerCompactCard(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                WeatherShimmerKt.ShimmerCard(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for variant 12 and for any other value not matched above.
            default:
                WeatherShimmerKt.ShimmerFillWidthSecondary(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

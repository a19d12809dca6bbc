/*
 * Restart callback that re-runs one hourly graph item for a captured HourlyUiModel: kind 0 calls
 * ConditionsGraph and every other kind calls UvIndexGraphItem. invoke casts the first argument to
 * Composer and unboxes the second without using it. It passes changedFlags through
 * updateChangedFlags with the lowest bit set.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.weather.hourly.HourlyUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GraphItemLambda implements Function2 {
    public final int kind;
    /**
     * Shared by both branches, so the same model instance reaches whichever graph is drawn.
     */
    public final HourlyUiModel model;
    public final int changedFlags;

    public GraphItemLambda(HourlyUiModel model, int changedFlags, int kind) {
        this.kind = kind;
        this.model = model;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ConditionsGraphItemKt.ConditionsGraph(this.model, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UvIndexGraphItemKt.UvIndexGraphItem(this.model, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}

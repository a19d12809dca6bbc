/*
 * Restart callback that re-runs one of five hourly graphs from a captured LazyListState and item
 * list. kind picks the graph: 0 ConditionGraph, 1 UVIndexGraph, 2 FeelsLikeGraph, 3 HumidityGraph,
 * and any other value WindGraph. Every branch unboxes the Integer argument without using it. Each
 * forwards changedFlags with the lowest bit set through updateChangedFlags, so the branches differ
 * only in the callee.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HourlyGraphLambda implements Function2 {
    /**
     * For example, kind 3 draws HumidityGraph, while kind 4 or 9 both fall through to WindGraph.
     */
    public final int kind;
    /**
     * The same scroll state instance is handed to whichever graph runs, so a graph re-run by this
     * callback keeps the list position held in that state.
     */
    public final LazyListState listState;
    public final List items;
    public final int changedFlags;

    public HourlyGraphLambda(LazyListState listState, List items, int changedFlags, int kind) {
        this.kind = kind;
        this.listState = listState;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // ConditionGraph, UVIndexGraph and FeelsLikeGraph all live in FeelsLikeGraphKt.
                // Humidity and wind use their own classes.
                FeelsLikeGraphKt.ConditionGraph(this.listState, this.items, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeelsLikeGraphKt.UVIndexGraph(this.listState, this.items, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeelsLikeGraphKt.FeelsLikeGraph(this.listState, this.items, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HumidityGraphKt.HumidityGraph(this.listState, this.items, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WindGraphKt.WindGraph(this.listState, this.items, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}

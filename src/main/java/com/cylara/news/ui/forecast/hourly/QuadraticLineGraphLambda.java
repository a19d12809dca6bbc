/*
 * Restart callback that re-calls QuadraticLineGraph with the modifier, points, color, offset and
 * labels captured at construction. It ignores the value of the Integer argument and forwards
 * changedFlags with the lowest bit set through updateChangedFlags.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuadraticLineGraphLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Typed as List but filled from an ArrayList constructor parameter, so the cast back to
     * ArrayList in invoke holds.
     */
    public final List points;
    /**
     * A plain int passed through unchanged.
     */
    public final int color;
    /**
     * Passed to the graph as a raw long, without conversion.
     */
    public final long offset;
    public final List labels;
    public final int changedFlags;

    public QuadraticLineGraphLambda(Modifier modifier, ArrayList points, int color, long offset, List labels, int changedFlags) {
        this.modifier = modifier;
        this.points = points;
        this.color = color;
        this.offset = offset;
        this.labels = labels;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        List labels = this.labels;
        ArrayList points = (ArrayList) this.points;
        QuadraticLineGraphKt.QuadraticLineGraph(this.modifier, points, this.color, this.offset, labels, composer, changed);
        return Unit.INSTANCE;
    }
}

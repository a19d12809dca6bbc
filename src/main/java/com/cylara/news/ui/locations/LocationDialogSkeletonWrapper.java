/*
 * Restart lambda for the title and subtitle skeletons, each drawn from two longs and the changed
 * mask. Kind 0 redraws SubtitleSkeleton and any other kind redraws TitleSkeleton.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationDialogSkeletonWrapper implements Function2 {
    public final long color;
    public final int changed;
    public final int isLastResource;
    public final long modifier;

    /**
     * The constructor takes color before modifier, after the changed and kind ints. Both skeleton
     * calls pass the two longs in that same color-then-modifier order.
     */
    public LocationDialogSkeletonWrapper(int changed, int isLastResource, long color, long modifier) {
        this.isLastResource = isLastResource;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Only the default branch returns inside the switch. Case 0 is empty and continues to the
        // SubtitleSkeleton call after it.
        switch (this.isLastResource) {
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LocationDialogSkeletonKt.TitleSkeleton(this.color, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 0:
        }
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LocationDialogSkeletonKt.SubtitleSkeleton(this.color, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

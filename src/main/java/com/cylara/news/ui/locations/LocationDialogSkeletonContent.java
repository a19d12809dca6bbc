/*
 * Restart lambda for two skeleton placeholders, each taking one long and the changed mask. Kind 0
 * redraws TextSkeleton and any other kind redraws IconSkeleton.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationDialogSkeletonContent implements Function2 {
    /**
     * Passed unchanged as the first argument to whichever skeleton the kind selects.
     */
    public final long modifier;
    public final int changed;
    public final int isLastResource;

    public LocationDialogSkeletonContent(long modifier, int changed, int isLastResource) {
        this.isLastResource = isLastResource;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.isLastResource;
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // Kind 0 falls out of the switch to the TextSkeleton call below. The default branch
        // returns before reaching that call.
        switch (kind) {
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LocationDialogSkeletonKt.IconSkeleton(this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 0:
        }
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LocationDialogSkeletonKt.TextSkeleton(this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

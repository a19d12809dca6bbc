/*
 * Restart lambda that calls RequestLocationPermissions again with the captured int, boolean flag,
 * result callback and masks when Compose invokes it with a composer. The second invoke argument is
 * cast to Integer and then dropped.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GpsPermissionContent implements Function2 {
    public final int flags;
    public final int changed;
    public final Function1 onResult;
    public final boolean autoRequest;
    public final int isLastResource;

    public GpsPermissionContent(int isLastResource, boolean autoRequest, Function1 onResult, int changed, int flags) {
        this.isLastResource = isLastResource;
        this.autoRequest = autoRequest;
        this.onResult = onResult;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // The captured changed mask gets its lowest bit set and goes through updateChangedFlags.
        // The flags value is passed after it without that treatment.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GpsPermissionStateKt.RequestLocationPermissions(this.isLastResource, this.autoRequest, this.onResult, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}

/*
 * Captures every argument of one WsiMapViewComposable call and replays that call with the composer
 * passed to invoke. The arguments include the modifier, map key and type, markers, several state
 * holders and map callbacks. After the composer it passes two changed-flag words plus a default
 * mask.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.cylara.news.wsimap.CameraListener;
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback;
import com.wsi.mapsdk.map.WSIMapType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WsiMapContent implements Function2 {
    public final Modifier modifier;
    public final String mapKey;
    public final WSIMapType mapType;
    public final boolean interactive;
    /**
     * Forwarded as the same list reference. This class does not copy or modify it.
     */
    public final ArrayList markers;
    public final State mapState;
    public final Function0 onRetry;
    public final State cameraState;
    public final OnWSIMapViewReadyCallback readyCallback;
    public final CameraListener cameraListener;
    /**
     * Final State argument before the null overlays, following cameraListener.
     */
    public final State loadingState;
    public final int changedFlags;
    /**
     * Second changed-flag word. Unlike the first, it goes through updateChangedFlags without bit 0
     * being set.
     */
    public final int changedFlags2;
    /**
     * Passed last to WsiMapViewComposable exactly as stored.
     */
    public final int defaultFlags;

    public WsiMapContent(Modifier modifier, String mapKey, WSIMapType mapType, boolean interactive, ArrayList markers, State mapState, Function0 onRetry, State cameraState, OnWSIMapViewReadyCallback readyCallback, CameraListener cameraListener, State loadingState, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.mapKey = mapKey;
        this.mapType = mapType;
        this.interactive = interactive;
        this.markers = markers;
        this.mapState = mapState;
        this.onRetry = onRetry;
        this.cameraState = cameraState;
        this.readyCallback = readyCallback;
        this.cameraListener = cameraListener;
        this.loadingState = loadingState;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Only the first flag word gets bit 0, so a stored 16 becomes 17 here.
        int flags = this.changedFlags | 1;
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        int defaultFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Argument order must match WsiMapViewComposable's signature exactly, because several
        // parameters share the State type and a swap would still compile. The selected overlays,
        // which this body does not keep, go as null, their default.
        WsiMapViewComposableKt.WsiMapViewComposable(this.modifier, this.mapKey, this.mapType, this.interactive, this.markers, this.mapState, this.onRetry, this.cameraState, this.readyCallback, this.cameraListener, this.loadingState, null, composer, defaultFlags, defaultFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}

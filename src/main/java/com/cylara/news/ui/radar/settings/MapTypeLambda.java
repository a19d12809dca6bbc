/*
 * Replays MapSettingsContent with a stored enabled flag, selected map type, label flag and two
 * callbacks. It also passes the list of map types that was fetched once from MapTypeKt.getMapTypes
 * when the object was built.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.MapTypeKt;
import com.wsi.mapsdk.map.WSIMapType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapTypeLambda implements Function2 {
    public final boolean isEnabled;
    public final WSIMapType mapType;
    /**
     * Filled by the constructor rather than the caller, and final, so every replay of this object
     * receives the same list reference.
     */
    public final List mapTypes;
    public final boolean showLabels;
    public final Function1 onMapTypeSelected;
    public final Function1 onDismiss;
    public final int changedFlags;

    public MapTypeLambda(boolean isEnabled, WSIMapType mapType, boolean showLabels, Function1 onMapTypeSelected, Function1 onDismiss, int changedFlags) {
        List mapTypes = MapTypeKt.getMapTypes();
        this.isEnabled = isEnabled;
        this.mapType = mapType;
        this.mapTypes = mapTypes;
        this.showLabels = showLabels;
        this.onMapTypeSelected = onMapTypeSelected;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    /**
     * The Integer argument is checked only by the cast and getClass; then bit 0 of the stored mask
     * is set and the result passed through updateChangedFlags.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function1 onMapTypeSelected = this.onMapTypeSelected;
        Function1 onDismiss = this.onDismiss;
        MapSettingsPageKt.MapSettingsContent(this.isEnabled, this.mapType, this.mapTypes, this.showLabels, onMapTypeSelected, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}

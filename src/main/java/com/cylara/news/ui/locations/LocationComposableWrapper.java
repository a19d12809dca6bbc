/*
 * Restart lambda shared by four composables and chosen by isLastResource, which each constructor
 * fixes: 0 LocationPage, 1 LocationRow, 2 MapTypeOption, 3 WeatherAlertsSettingsPage. The three
 * Object fields hold different types for each kind and are cast back in invoke, so the constructor
 * used and the branch taken must match. Each branch sets the lowest bit of changed, normalises it
 * with updateChangedFlags and passes the captured values back with the composer Compose supplies.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.MapType;
import com.cylara.news.model.room.Location;
import com.cylara.news.ui.radar.settings.MapSettingsPageKt;
import com.cylara.news.ui.weather.alerts.WeatherAlertsSettingsDetailKt;
import com.cylara.news.ui.weather.alerts.WeatherAlertsViewModel;
import com.wsi.mapsdk.map.WSIMapType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationComposableWrapper implements Function2 {
    /**
     * Holds a GpsPermissionState for kinds 0 and 3, a Location for kind 1 and a MapType for kind
     * 2.
     */
    public final Object modifier;
    /**
     * Holds a Function0 for kinds 0 and 3, a Function2 for kind 1 and a WSIMapType for kind 2.
     */
    public final Object color;
    public final boolean isEnabled;
    /**
     * Holds a Function0 for kind 0, a Function1 for kinds 1 and 2 and a WeatherAlertsViewModel for
     * kind 3.
     */
    public final Object context;
    public final int changed;
    public final int isLastResource;

    public LocationComposableWrapper(boolean isEnabled, GpsPermissionState modifier, Function0 color, Function0 context, int changed) {
        this.isLastResource = 0;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.color = color;
        this.context = context;
        this.changed = changed;
    }

    public LocationComposableWrapper(Location modifier, Function2 color, boolean isEnabled, Function1 context, int changed) {
        this.isLastResource = 1;
        this.modifier = modifier;
        this.color = color;
        this.isEnabled = isEnabled;
        this.context = context;
        this.changed = changed;
    }

    /**
     * This constructor sets kind 3 even though it is listed third. Kind 2 comes from the MapType
     * constructor below it.
     */
    public LocationComposableWrapper(WeatherAlertsViewModel context, boolean isEnabled, GpsPermissionState modifier, Function0 color, int changed) {
        this.isLastResource = 3;
        this.context = context;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
    }

    public LocationComposableWrapper(MapType modifier, boolean isEnabled, WSIMapType color, Function1 context, int changed) {
        this.isLastResource = 2;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.color = color;
        this.context = context;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Kind 3 is reached through default, so any value other than 0, 1 or 2 is treated as the
        // alerts page and cast accordingly.
        switch (this.isLastResource) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 colorAction = (Function0) this.color;
                Function0 contextAction = (Function0) this.context;
                LocationPageKt.LocationPage(this.isEnabled, (GpsPermissionState) this.modifier, colorAction, contextAction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled = this.isEnabled;
                Function1 contextAction = (Function1) this.context;
                // LocationRow takes the location first, then the Function2, the enabled flag and
                // the Function1, which matches the kind 1 constructor order.
                SavedLocationsKt.LocationRow((Location) this.modifier, (Function2) this.color, enabled, contextAction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MapSettingsPageKt.MapTypeOption((MapType) this.modifier, this.isEnabled, (WSIMapType) this.color, (Function1) this.context, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GpsPermissionState gpsPermissionState = (GpsPermissionState) this.modifier;
                Function0 colorAction = (Function0) this.color;
                // The trailing 0 is passed as the last int argument of WeatherAlertsSettingsPage.
                // The other branches pass only the changed flags.
                WeatherAlertsSettingsDetailKt.WeatherAlertsSettingsPage((WeatherAlertsViewModel) this.context, this.isEnabled, gpsPermissionState, colorAction, composer, changedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}

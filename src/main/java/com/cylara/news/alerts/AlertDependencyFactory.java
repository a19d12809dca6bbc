/*
 * Supplies one object for a context, chosen by kind: a broadcast PendingIntent for
 * LocationUpdatesBroadcastReceiver, the fused location client, a named SharedPreferences, the
 * default SharedPreferences, or, for any other kind, a Compose state holding whether background
 * location permission is granted.
 */
package com.cylara.news.alerts;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.preference.PreferenceManager;

import com.google.android.gms.location.LocationServices;
import com.cylara.news.R;
import com.cylara.news.ui.locations.GpsPermissionStateKt;

import kotlin.jvm.functions.Function0;

public final class AlertDependencyFactory implements Function0 {
    public final int kind;
    public final Context context;

    public AlertDependencyFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        final Context context = this.context;
        switch (kind) {
            case 0:
                Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
                intent.setAction("com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES");
                // The request code and flags are fixed, so each kind-0 call targets the same
                // receiver and action.
                return PendingIntent.getBroadcast(context, 341, intent, 167772160);
            case 1:
                // The fused location client, with its API and default settings.
                return LocationServices.getFusedLocationProviderClient(context);
            case 2:
                // Opened through the application context, under a name read from a string
                // resource, with mode 0.
                return context.getApplicationContext().getSharedPreferences(context.getString(R.string.bugsnag_prefrence_name), 0);
            case 3:
                return PreferenceManager.getDefaultSharedPreferences(context);
            default:
                // The permission is read once, at invoke time. Structural equality means setting
                // an equal value does not count as a change.
                return SnapshotStateKt.mutableStateOf(GpsPermissionStateKt.hasBackgroundLocationPermission(context), SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}

package com.cylara.news.alerts;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.preference.PreferenceManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.location.LocationServices;
import com.cylara.news.R;
import com.cylara.news.core.SharedPreferenceStorage;
import com.cylara.news.extension.ContextExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Supplies one context-bound dependency per kind; kinds above 3 all take the default branch.
 */
public final class AlertDependencyFactory implements Function0 {
    public final int kind;
    public final Context context;

    public AlertDependencyFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object k() {
        final Context context = this.context;
        switch (kind) {
            case 0:
                Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
                intent.setAction("com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES");
                // Request code 341 identifies this pending intent; matching code, intent and
                // action return the same one.
                return PendingIntent.getBroadcast(context, 341, intent, 167772160);
            case 1:
                int locationServices = LocationServices.a;
                Api.ApiOptions.NoOptions noOptions = Api.ApiOptions.a0;
                GoogleApi.Settings settings = GoogleApi.Settings.b;
                Api api = zzbi.i;
                // Builds the location client directly from the shown client class, its API and
                // default settings.
                return new zzbi(context, api, noOptions, settings);
            case 2:
                // Reading this array triggers the storage class's static setup before preferences
                // are opened.
                KProperty[] kPropertyArr = SharedPreferenceStorage.R;
                // Uses the application context so the preferences object keeps no activity alive.
                return context.getApplicationContext().getSharedPreferences(context.getString(R.string.bugsnag_prefrence_name), 0);
            case 3:
                // Opens the default preferences file for this context in private mode.
                return context.getSharedPreferences(PreferenceManager.a(context), 0);
            default:
                return SnapshotStateKt.f(ContextExtensionsKt.f(context));
        }
    }
}

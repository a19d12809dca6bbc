/*
 * Adapts a no-argument callback to a one-argument listener for location settings responses. The
 * response is cast and otherwise ignored, the stored callback runs, and Unit is returned. Every
 * kind value runs the same callback.
 */
package com.cylara.news.alerts;

import com.google.android.gms.location.LocationSettingsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationSettingsResultHandler implements Function1 {
    public final Function0 callback;
    public final int kind;

    public LocationSettingsResultHandler(Function0 function0, int kind) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LocationSettingsResponse response = (LocationSettingsResponse) obj;
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}

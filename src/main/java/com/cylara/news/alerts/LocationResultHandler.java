/*
 * Callback that receives a Location and passes it, together with the stored
 * LocationCallbackAdapter and cancellation token source, to a coroutine launched on the IO
 * dispatcher. It returns Unit at once without waiting for that work.
 */
package com.cylara.news.alerts;

import android.location.Location;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.cylara.news.viewmodel.LocationCallbackAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class LocationResultHandler implements Function1 {
    public final CancellationTokenSource cancellationTokenSource;
    public final Function1 locationCallback;

    public LocationResultHandler(LocationCallbackAdapter locationCallbackAdapter, CancellationTokenSource cancellationTokenSource) {
        this.locationCallback = locationCallbackAdapter;
        this.cancellationTokenSource = cancellationTokenSource;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The stored callback must be a LocationCallbackAdapter, because c casts it before
        // launching the coroutine.
        return c(obj);
    }

    public final Object c(Object obj) {
        Location location = (Location) obj;
        DefaultIoScheduler defaultScheduler = Dispatchers.b;
        // A new scope is created from the IO dispatcher for each result, so the launched job
        // belongs to no caller's scope and is not cancelled along with one.
        BuildersKt.c(CoroutineScopeKt.a(defaultScheduler), defaultScheduler, null, new WeatherLocationUpdateUtils$requestCurrentLocation$1$1((LocationCallbackAdapter) this.locationCallback, location, this.cancellationTokenSource, null), 2);
        return Unit.a;
    }
}

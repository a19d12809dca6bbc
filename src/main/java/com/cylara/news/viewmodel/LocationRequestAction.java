/*
 * Zero-argument action that asks the view model's location utilities for the current location,
 * passing the location DAO, a fresh cancellation token source and an adapter that routes the
 * result to the stored callback.
 */
package com.cylara.news.viewmodel;

import com.google.android.gms.tasks.CancellationTokenSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationRequestAction implements Function0 {

    public final LocationViewModel viewModel;
    public final Function1 callback;

    public LocationRequestAction(LocationViewModel viewModel, Function1 callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        LocationViewModel viewModel = this.viewModel;
        // The result is discarded; the call only dereferences viewModel so that a null one fails
        // here.
        viewModel.getClass();
        viewModel.getLocationUpdateUtils().requestCurrentLocation(
                viewModel.getLocationDao(),
                new CancellationTokenSource(),
                new LocationCallbackAdapter(viewModel, callback)
        );
        return Unit.INSTANCE;
    }
}

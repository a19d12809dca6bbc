/*
 * Function1 callback that takes a location and launches a coroutine in the view model's scope on
 * the IO dispatcher. There a CurrentLocationRequest processes the location together with the view
 * model and the caller's callback. invoke returns Unit at once without waiting for that work.
 */
package com.cylara.news.viewmodel;

import android.location.Location;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LocationCallbackAdapter implements Function1 {

    public final LocationViewModel viewModel;
    public final Function1 callback;

    public LocationCallbackAdapter(LocationViewModel viewModel, Function1 callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object location) {
        LocationViewModel viewModel = this.viewModel;
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new CurrentLocationRequest((Location) location, viewModel, callback).run(scope, continuation)
        );
        return Unit.INSTANCE;
    }
}

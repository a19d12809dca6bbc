package com.cylara.news.ui.locations;

import com.cylara.news.viewmodel.LocationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 resets the view model mode; any other kind switches it to "EDIT".
 */
public final class LocationViewModelAction implements Function0 {
    public final LocationViewModel viewModel;
    public final int kind;

    public LocationViewModelAction(LocationViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // The string must match the mode value the view model checks for.
                this.viewModel.setMode("EDIT");
                return Unit.INSTANCE;
            }
            case 0:
        }
        this.viewModel.resetMode();
        return Unit.INSTANCE;
    }
}

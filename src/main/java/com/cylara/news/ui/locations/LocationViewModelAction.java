package com.cylara.news.ui.locations;

import com.cylara.news.viewmodel.LocationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 clears the recent locations; any other kind tracks the "EDIT" action.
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
                // The string is the action name the location page tracks for its edit button.
                this.viewModel.trackAction("EDIT");
                return Unit.INSTANCE;
            }
            case 0:
        }
        this.viewModel.clearRecentLocations();
        return Unit.INSTANCE;
    }
}

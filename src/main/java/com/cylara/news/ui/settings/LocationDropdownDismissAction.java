/*
 * Handles the dismissal of a settings dropdown. When the item shown is the track-my-location
 * entry, it logs a close action for the location dropdown through the view model's analytics
 * manager. It then runs the supplied dismiss callback.
 */
package com.cylara.news.ui.settings;

import com.cylara.news.R;
import com.cylara.news.analytics.adobe.ActionModule;
import com.cylara.news.analytics.adobe.WeatherActionName;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationDropdownDismissAction implements Function0<Unit> {
    public final SettingsMenuListItem $item;
    public final SettingsViewModel $viewModel;
    public final Function0 $onDismiss;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        SettingsMenuListItem settingsMenuListItem = this.$item;
        // A null item skips the tracking but still dismisses; the match is on the item's title
        // string resource id.
        if (settingsMenuListItem != null && settingsMenuListItem.getTitleId() == R.string.track_my_location) {
            SettingsViewModel settingsViewModel = this.$viewModel;
            // getClass() only forces a null check, so a null view model throws here.
            settingsViewModel.getClass();
            // No section, as the default-argument call passes none.
            settingsViewModel.getAnalyticsManager().trackAction(ActionModule.LOCATION_DROP_DOWN, WeatherActionName.CLOSE, null);
        }
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }

    public LocationDropdownDismissAction(SettingsMenuListItem settingsMenuListItem, SettingsViewModel settingsViewModel, Function0 function0) {
        this.$item = settingsMenuListItem;
        this.$viewModel = settingsViewModel;
        this.$onDismiss = function0;
    }
}

package com.cylara.news.ui.settings;

import com.cylara.news.R;
import com.cylara.news.analytics.AnalyticsManager;
import com.cylara.news.analytics.adobe.ActionModule;
import com.cylara.news.analytics.adobe.WeatherActionName;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismiss handler for the location dropdown. It reports a close event only when the selected item
 * is the track-my-location entry, then always dismisses.
 */
public final class LocationDropdownDismissAction implements Function0 {
    public final SettingsMenuListItem $item;
    public final SettingsViewModel $viewModel;
    public final Function0 $onDismiss;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SettingsMenuListItem settingsMenuListItem = this.$item;
        // A null item skips analytics but still dismisses.
        if (settingsMenuListItem != null && settingsMenuListItem.titleId == R.string.track_my_location) {
            SettingsViewModel settingsViewModel = this.$viewModel;
            // getClass() acts as a null check, so a null view model throws here before tracking.
            settingsViewModel.getClass();
            // 28 is the default-argument bitmask for trackAction, so the two null arguments take
            // their defaults.
            AnalyticsManager.DefaultImpls.trackAction(settingsViewModel.analyticsManager, ActionModule.LOCATION_DROP_DOWN, WeatherActionName.CLOSE, null, null, 28);
        }
        // Runs after tracking, so the close event is recorded before the dropdown goes away.
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }

    public LocationDropdownDismissAction(SettingsMenuListItem settingsMenuListItem, SettingsViewModel settingsViewModel, Function0 function0) {
        this.$item = settingsMenuListItem;
        this.$viewModel = settingsViewModel;
        this.$onDismiss = function0;
    }
}

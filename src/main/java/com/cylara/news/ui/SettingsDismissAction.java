/*
 * Dismisses the settings flow. It tells the view model it is being destroyed, clears the
 * destination with goTo(null), and pops the back stack down to the weather tab.
 */
package com.cylara.news.ui;

import androidx.navigation.NavController;

import com.cylara.news.R;
import com.cylara.news.ui.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsDismissAction implements Function0<Unit> {
    public final int kind;
    public final SettingsViewModel viewModel;
    public final ComposeDialogFragment fragment;
    public final NavController navController;

    public SettingsDismissAction(SettingsViewModel settingsViewModel, ComposeDialogFragment composeDialogFragment, NavController navController, int kind) {
        this.kind = kind;
        this.viewModel = settingsViewModel;
        this.fragment = composeDialogFragment;
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        // Only a default branch exists, so every kind takes the same path.
        switch (this.kind) {
            default: {
                this.viewModel.emitOnDestroy();
                // Only a null check: a null fragment throws NullPointerException before goTo and
                // navigation run.
                this.fragment.getClass();
                this.viewModel.goTo(null);
                // inclusive is false, so the weather tab itself stays on the back stack as the new
                // top.
                this.navController.popBackStack(R.id.weather_tab, false);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * One click listener for two settings rows, chosen by actionType. Each branch first tracks a
 * settings click labelled with a text view from the binding, then navigates the fragment's
 * NavController to a fixed id. Type 0 uses closeText and passes an argument bundle. Any other type
 * uses optionThreeText and passes no arguments.
 */
package com.cylara.news.settings;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.cylara.news.analytics.AnalyticsManager;
import com.cylara.news.analytics.adobe.ContentType;
import com.cylara.news.home.databinding.SettingsFragmentBinding;

import kotlin.Pair;

public final class SettingsClickListener implements View.OnClickListener {
    public final int actionType;
    public final SettingsFragment fragment;
    public final SettingsFragmentBinding binding;

    public SettingsClickListener(SettingsFragment fragment, SettingsFragmentBinding binding, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                AnalyticsManager manager = fragment.getAnalyticsManager();
                String text = binding.closeText.getText().toString();
                manager.trackClick(ContentType.SETTINGS, null, text, null);
                // findNavController throws IllegalStateException when the fragment has no
                // NavController.
                NavController controller = FragmentKt.findNavController(fragment);
                // The single pair becomes a Bundle holding boolean true under
                // "args_is_weather_alerts" for the destination to read.
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair<>("args_is_weather_alerts", Boolean.TRUE);
                controller.navigate(2131362533, BundleKt.bundleOf(pairs), null);
                return;
            }
            default: {
                AnalyticsManager manager = fragment.getAnalyticsManager();
                String text = binding.optionThreeText.getText().toString();
                manager.trackClick(ContentType.SETTINGS, null, text, null);
                // No arguments and no NavOptions are passed on this path.
                FragmentKt.findNavController(fragment).navigate(2131362665, null, null);
                return;
            }
        }
    }
}

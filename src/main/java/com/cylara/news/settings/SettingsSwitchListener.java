package com.cylara.news.settings;

import android.widget.CompoundButton;

import com.cylara.news.analytics.adobe.ContentType;
import com.cylara.news.home.databinding.SettingsFragmentBinding;

/**
 * Stores the video autoplay switch (kind 0) and records an analytics click.
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int kind;
    public final SettingsFragmentBinding binding;

    public SettingsSwitchListener(SettingsFragment fragment, int kind, SettingsFragmentBinding binding) {
        this.fragment = fragment;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            // PlayerUtils reads 1 as on, -1 as no choice (the config decides) and anything else as
            // off.
            fragment.getPreferenceStorage().setVideoAutoPlayFlag(checked ? 1 : 0);
            String text = binding.darkModeSwitch.getText().toString();
            fragment.getAnalyticsManager().trackClick(ContentType.SETTINGS, null, text, null);
        }
    }
}

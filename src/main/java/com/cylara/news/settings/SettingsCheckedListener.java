/*
 * Reacts to a change in the radio group. It first turns the checked id into the stored video
 * autoplay preference. It then tracks a settings click labelled with the current hint text.
 */
package com.cylara.news.settings;

import android.widget.RadioGroup;

import com.cylara.news.analytics.AnalyticsManager;
import com.cylara.news.analytics.adobe.ContentType;
import com.cylara.news.home.R;
import com.cylara.news.home.databinding.SettingsFragmentBinding;

public final class SettingsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final SettingsFragmentBinding binding;

    public SettingsCheckedListener(SettingsFragment fragment, SettingsFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(RadioGroup viewGroup, int id) {
        // Any checked id other than R.id.alwaysButton, including -1 when the group is cleared,
        // counts as automatic.
        fragment.getPreferenceStorage().setVideoAutoPlayEnabled(id != R.id.alwaysButton);
        AnalyticsManager manager = fragment.getAnalyticsManager();
        String text = binding.hintText.getText().toString();
        // The label is read from hintText at click time, not from the button that was checked.
        manager.trackClick(ContentType.SETTINGS, null, text, null);
    }
}

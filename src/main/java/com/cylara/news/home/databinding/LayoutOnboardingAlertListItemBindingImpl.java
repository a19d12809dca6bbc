package com.cylara.news.home.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.data.room.model.Tag;
import com.cylara.news.news.notifications.TagListener;
import com.cylara.news.news.notifications.TagViewModel;
import com.urbanairship.UAirship;

import kotlin.collections.CollectionsKt;

/**
 * Binds a tag's label, enabled state and subscription state to a switch, and writes user toggles
 * back to the tag.
 */
public class LayoutOnboardingAlertListItemBindingImpl extends LayoutOnboardingAlertListItemBinding  {

    // Writes the switch state back into the bound tag and notifies the tag listener.
    public final InverseBindingListener switchViewandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            LayoutOnboardingAlertListItemBinding binding = LayoutOnboardingAlertListItemBindingImpl.this;
            boolean switchViewIsChecked = binding.switchView.isChecked();
            TagViewModel model = binding.model;
            if (model != null) {
                Tag tag = model.tag;
                if (tag != null) {
                    // A null tag gets no write, but the listener is still called, with null.
                    tag.subscribed = switchViewIsChecked;
                }
                TagListener listener = model.listener;
                if (listener != null) {
                    listener.onTagChanged(tag);
                }
            }
        }
    };
}

package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.data.room.model.Tag;
import com.cylara.news.news.notifications.TagViewModel;

/**
 * Binds a tag's text to a label, showing an empty string when the tag has no text.
 */
public class LayoutOnboardingAlertTagItemBindingImpl extends LayoutOnboardingAlertTagItemBinding  {

    public final FrameLayout mboundView0;
}

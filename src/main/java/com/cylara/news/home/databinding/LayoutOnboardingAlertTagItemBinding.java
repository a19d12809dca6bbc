/*
 * Base binding for an onboarding tag item that shows one text view. It holds the TagViewModel the
 * subclass observes and binds, and inflate builds the layout through the default component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

import com.cylara.news.news.notifications.TagViewModel;

public abstract class LayoutOnboardingAlertTagItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final TextView tagText;

  public TagViewModel model;

  public LayoutOnboardingAlertTagItemBinding(Object _bindingComponent,
      View _root, TextView tagText) {
    // The field count of 1 gives the subclass one observable slot, which it uses for the model.
    super(_bindingComponent, _root, 1);
    this.tagText = tagText;
  }

  public abstract void setModel(TagViewModel model);

    /**
     * Inflates R.layout.layout_onboarding_alert_tag_item under root and attaches it only when
     * attachToRoot is true.
     */
    public static LayoutOnboardingAlertTagItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutOnboardingAlertTagItemBinding>inflateInternal(inflater, R.layout.layout_onboarding_alert_tag_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

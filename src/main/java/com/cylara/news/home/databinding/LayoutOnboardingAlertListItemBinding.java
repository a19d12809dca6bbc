package com.cylara.news.home.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.notifications.TagViewModel;

/**
 * Holds the switch of one onboarding alert row, bound to a TagViewModel.
 */
public abstract class LayoutOnboardingAlertListItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final SwitchCompat switchView;

  public TagViewModel model;

  public LayoutOnboardingAlertListItemBinding(Object _bindingComponent,
      View _root, SwitchCompat switchView) {
    // The 1 reserves one observed slot, which the model uses.
    super(_bindingComponent, _root, 1);
    this.switchView = switchView;
  }

  /**
   * Implementations register the model for change notifications and schedule a rebind.
   */
  public abstract void setModel(TagViewModel model);
}

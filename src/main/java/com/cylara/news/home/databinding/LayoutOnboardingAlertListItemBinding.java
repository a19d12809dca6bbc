/*
 * Base binding for an onboarding alert row built around one SwitchCompat. It holds the
 * TagViewModel that the subclass observes and binds.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

import com.cylara.news.news.notifications.TagViewModel;

public abstract class LayoutOnboardingAlertListItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final SwitchCompat switchView;

  /**
   * The bound model; the subclass registers it for change tracking when it is set.
   */
  public TagViewModel model;

  public LayoutOnboardingAlertListItemBinding(Object _bindingComponent,
      View _root, SwitchCompat switchView) {
    // The field count of 1 gives the subclass one observable slot, which it uses for the model.
    super(_bindingComponent, _root, 1);
    this.switchView = switchView;
  }

  public abstract void setModel(TagViewModel model);

    /**
     * Inflates R.layout.layout_onboarding_alert_list_item through the default component and
     * attaches it only when attachToRoot is true.
     */
    public static LayoutOnboardingAlertListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutOnboardingAlertListItemBinding>inflateInternal(inflater, R.layout.layout_onboarding_alert_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

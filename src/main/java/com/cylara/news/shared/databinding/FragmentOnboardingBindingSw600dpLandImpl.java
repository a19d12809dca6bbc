/*
 * Binds an OnBoardingViewModel to the onboarding views: title, action text, icon image and
 * subtitle text. It shows either the icon, or the subtitle together with the list, depending on
 * whether the subtitle is empty. setViewModel and onFieldChange set bit 0 of dirtyFlags and
 * invalidateAll sets bit 1. executeBindings then reads and clears those bits under the object lock
 * and writes to the views only when one of them was set.
 */
package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.OnBoardingViewModel;
import com.cylara.news.core.binding.BindingAdapterKt;

public class FragmentOnboardingBindingSw600dpLandImpl
  extends FragmentOnboardingBinding
{
  public static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Bit 0 marks a view model change and bit 1 a full invalidation. The initial -1 is overwritten
   * with 2 by the constructor's invalidateAll.
   */
  public long dirtyFlags = -1L;
  public final FrameLayout rootLayout2;
  
  // Views without bindings, keyed by view id to their index in the mapped views
  static
  {
    viewIds.put(2131362699, 6);
    viewIds.put(2131362220, 7);
  }
  
  public FragmentOnboardingBindingSw600dpLandImpl(DataBindingComponent dataBindingComponent, View root)
  {
    // The eight slots hold the root at 0, the bound views at 1 to 5, and the two id-mapped views
    // at 6 and 7.
    this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8, null, viewIds));
  }
  
  private FragmentOnboardingBindingSw600dpLandImpl(DataBindingComponent dataBindingComponent, View root, Object[] views)
  {
    super(dataBindingComponent, root, (TextView)views[2], (View)views[7], (AppCompatImageView)views[5], (RecyclerView)views[4],
            (ConstraintLayout)views[6], (TextView)views[3], (TextView)views[1]);
    // Clears the tags used to locate the bound views so their tag slots are free. The id-mapped
    // views at slots 6 and 7 are left untouched.
    this.actionView.setTag(null);
    this.iconView.setTag(null);
    this.recyclerView.setTag(null);
    this.rootLayout2 = ((FrameLayout)views[0]);
    this.rootLayout2.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Schedules a first executeBindings, so the views are filled even before any view model is
    // set.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      // Reading and clearing in one locked step means a change flagged while the views are being
      // written is kept for the next pass instead of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    OnBoardingViewModel viewmodel = this.viewModel;
    // Nonzero for a model change (bit 0) or a full invalidation (bit 1). With neither bit set, no
    // view is touched.
    long changed = flags & 3L;
    int hasMessage = 0;
    int imageRes = 0;
    String title = null;
    String actionText;
    String message;
    int showIcon;
    int showMessage;
    if (changed != 0L) {
      if (viewmodel != null) {
        title = viewmodel.title;
        actionText = viewmodel.buttonText;
        imageRes = viewmodel.imageRes;
        // subtitle must be non-null here. With "" hasMessage stays 0, giving showIcon 1 and
        // showMessage 0. With "Hi" it becomes 1, giving showIcon 0 and showMessage 1.
        if (viewmodel.subtitle.length() > 0) {
          hasMessage = 1;
        }
        message = viewmodel.subtitle;
      } else {
        actionText = null;
        message = null;
      }
      // XOR with 1 flips 0 and 1, so the icon and the message views are never visible together.
      showIcon = hasMessage ^ 1;
      showMessage = hasMessage;
    } else {
      showIcon = 0;
      actionText = null;
      message = null;
      showMessage = 0;
    }
    if (changed != 0L) {
      TextViewBindingAdapter.setText(this.actionView, actionText);
      this.iconView.setImageResource(imageRes);
      BindingAdapterKt.bindVisibility(this.iconView, showIcon != 0);
      BindingAdapterKt.bindVisibility(this.recyclerView, showMessage != 0);
      TextViewBindingAdapter.setText(this.subtitleView, message);
      BindingAdapterKt.bindVisibility(this.subtitleView, showMessage != 0);
      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, replacing any pending bits with bit 1, which the mask 3 in
      // executeBindings still picks up.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0) {
      return false;
    }
    object = (OnBoardingViewModel)object;
    // Only fieldId 0 on slot 0, the view model registered by setViewModel, marks a change. Any
    // other id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    boolean bool;
    // Id 23 goes to setViewModel, and a value of another type throws ClassCastException. Other ids
    // return false.
    if (23 == variableId)
    {
      setViewModel((OnBoardingViewModel)variable);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public final void setViewModel(OnBoardingViewModel obj)
  {
    // Slot 0 now observes obj, so its later changes reach onFieldChange. Passing null drops the
    // previous registration.
    updateRegistration(0, obj);
    this.viewModel = obj;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }
}

/*
 * Applies the same VideoEndCardViewModel logic as LayoutNextVideoCardBindingImpl to its own
 * layout. The card shows the article eyebrow, thumbnail and title, with an icon and a line limit
 * driven by the expanded flag. Bit 0 of dirtyFlags tracks model changes and bit 1 full
 * invalidation, and executeBindings consumes both under the lock.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.ui.view.ThumbnailView;

public class LayoutNextVideoCardBindingSw600dpImpl
  extends LayoutNextVideoCardBinding
{
  public long dirtyFlags;
  
  public LayoutNextVideoCardBindingSw600dpImpl(Object dataBindingComponent, View view, TextView titleView, ImageView iconView, ThumbnailView thumbnail, TextView subtitleView)
  {
    super(dataBindingComponent, view, titleView, iconView, thumbnail, subtitleView);
  }
  
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized(this)
    {
      flags = this.dirtyFlags;
      // The snapshot and reset happen in one locked step, so a bit set during the view writes
      // survives to the next pass.
      this.dirtyFlags = 0L;
    }
    VideoEndCardViewModel model = this.viewModel;
    // Bit 0 comes from setViewModel or onFieldChange and bit 1 from invalidateAll. Either one
    // triggers the writes below.
    long changed = flags & 3L;
    int labelVisibility = 0;
    String label = null;
    int maxLines;
    int iconVisibility;
    String title;
    String imageUrl;
    if (changed != 0L) {
      Article article;
      if (model != null) {
        article = model.article;
        boolean expanded = model.expanded;
        // expanded true gives two lines and a GONE (8) icon. false gives one line and a VISIBLE
        // (0) icon.
        maxLines = expanded ? 2 : 1;
        iconVisibility = expanded ? 8 : 0;
      } else {
        // A null model leaves the icon VISIBLE and sets maxLines to 0.
        iconVisibility = 0;
        maxLines = 0;
        article = null;
      }
      if (article != null) {
        imageUrl = article.getThumbnailImage();
        title = article.getTitle();
        labelVisibility = article.getEyebrowVisibility();
        label = article.getEyebrow();
      } else {
        // With no article the label is null and labelVisibility stays 0, VISIBLE.
        imageUrl = null;
        title = null;
      }
    } else {
      iconVisibility = 0;
      maxLines = 0;
      imageUrl = null;
      title = null;
    }
    if (changed != 0L) {
      // titleView carries the eyebrow and subtitleView the article title, so the view names do not
      // match the data they show.
      TextViewBindingAdapter.setText(this.titleView, label);
      this.titleView.setVisibility(labelVisibility);
      this.iconView.setVisibility(iconVisibility);
      BindingAdapterKt.bindImageUrl(this.thumbnail, imageUrl);
      this.subtitleView.setMaxLines(maxLines);
      TextViewBindingAdapter.setText(this.subtitleView, title);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized(this)
    {
      long l = this.dirtyFlags;
      return l != 0L;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized(this)
    {
      this.dirtyFlags = 2L;
    }
    this.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Slot 0 holds the registered model. Only fieldId 0 marks it dirty, and other ids return false
    // without a rebind.
    if (localFieldId != 0) {
      return false;
    }
    object = (VideoEndCardViewModel)object;
    if (fieldId == 0) {
      synchronized(this)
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
    // Id 23 is forwarded to setViewModel and a wrong type throws ClassCastException. Other ids
    // return false.
    if (23 == variableId)
    {
      setViewModel((VideoEndCardViewModel)variable);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public final void setViewModel(VideoEndCardViewModel model)
  {
    // Moves slot 0's observation to model so its changes arrive in onFieldChange. Null simply
    // unregisters.
    updateRegistration(0, model);
    this.viewModel = model;
    synchronized(this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(23);
    this.requestRebind();
  }

    public LayoutNextVideoCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // No viewIds here, so all five slots come from the layout's binding tags, and slot 0 is
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private LayoutNextVideoCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[4], (ImageView) bindings[3], (ThumbnailView) bindings[1],
                (TextView) bindings[2]);
        // -1 marks everything pending. Tags are then cleared on each bound view, and thumbnail is
        // the view in slot 1.
        this.dirtyFlags = -1L;
        ((TextView) bindings[4]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ImageView) bindings[3]).setTag(null);
        this.thumbnail.setTag(null);
        ((TextView) bindings[2]).setTag(null);
        setRootTag(root);
        this.requestRebind();
    }
}

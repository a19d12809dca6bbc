package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.ui.view.ThumbnailView;

/**
 * Next-video card binding: a collapsed card shows one subtitle line and the icon, an expanded card
 * shows two lines and hides the icon.
 */
public class LayoutNextVideoCardBindingImpl
  extends LayoutNextVideoCardBinding
{
  public long dirtyFlags;
  
  public LayoutNextVideoCardBindingImpl(Object dataBindingComponent, View view, TextView titleView, ImageView iconView, ThumbnailView thumbnail, TextView subtitleView)
  {
    super(dataBindingComponent, view, titleView, iconView, thumbnail, subtitleView);
  }
  
  @Override
  public final void h()
  {
    long flags;
    synchronized(this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    VideoEndCardViewModel model = this.viewModel;
    // Bit 1 is a view model change and bit 2 is the full refresh from m().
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
        maxLines = expanded ? 2 : 1;
        // 8 is View.GONE and 0 is View.VISIBLE.
        iconVisibility = expanded ? 8 : 0;
      } else {
        // With no model maxLines is 0, so the subtitle shows no lines.
        iconVisibility = 0;
        maxLines = 0;
        article = null;
      }
      if (article != null) {
        imageUrl = article.imageUrl;
        title = article.title;
        labelVisibility = article.getLabelVisibility();
        label = article.getLabel();
      } else {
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
      // titleView shows the article label, not the title; the title goes to subtitleView.
      TextViewBindingAdapter.a(this.titleView, label);
      this.titleView.setVisibility(labelVisibility);
      this.iconView.setVisibility(iconVisibility);
      BindingAdapterKt.setImageUrl(this.thumbnail, imageUrl);
      this.subtitleView.setMaxLines(maxLines);
      TextViewBindingAdapter.a(this.subtitleView, title);
    }
  }
  
  @Override
  public final boolean k()
  {
    synchronized(this)
    {
      long l = this.dirtyFlags;
      return l != 0L;
    }
  }
  
  @Override
  public final void m()
  {
    synchronized(this)
    {
      this.dirtyFlags = 2L;
    }
    this.r();
  }
  
  @Override
  public final boolean p(int localFieldId, int fieldId, Object object)
  {
    if (localFieldId != 0) {
      return false;
    }
    // Only a whole-object change (fieldId 0) of the view model marks the binding dirty.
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
  public final boolean u(int variableId, Object variable)
  {
    boolean bool;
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
    // Registers the model in observed slot 0 before storing it, so its change events reach p().
    v(0, model);
    this.viewModel = model;
    synchronized(this)
    {
      this.dirtyFlags |= 1L;
    }
    f(23);
    this.r();
  }
}

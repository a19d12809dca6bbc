/*
 * Declares the video detail layout's views, including an included lead-video text binding, and the
 * two variables the layout binds: an article and an item click listener. The setters are abstract,
 * so each implementation decides which views they refresh and when. The super call reserves 1
 * local field, which both implementations use to watch the lead text binding.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.home.R;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;

public abstract class FragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LeadMediaLayout leadMedia;

  @NonNull
  public final VideoDetailLeadVideoTextBinding leadVideoText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Latest value given to setArticle; both implementations read it in executeBindings.
   */
  public Article mArticle;

  /**
   * Latest value given to setItemClickListener.
   */
  public NewsFeedAdapter.OnItemClickListener mItemClickListener;

  public FragmentVideoDetailBinding(Object _bindingComponent, View _root,
      View divider, ConstraintLayout contentLayout, LeadMediaLayout leadMedia,
      VideoDetailLeadVideoTextBinding leadVideoText, RecyclerView recyclerView) {
    // The 1 reserves one observable local field, index 0 in the implementations' onFieldChange.
    super(_bindingComponent, _root, 1);
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.leadMedia = leadMedia;
    this.leadVideoText = leadVideoText;
    this.recyclerView = recyclerView;
  }

  /**
   * Null is accepted for the listener.
   */
  public abstract void setItemClickListener(@Nullable NewsFeedAdapter.OnItemClickListener itemClickListener);

  /**
   * Null is accepted; implementations then pass null image and logo values on.
   */
  public abstract void setArticle(@Nullable Article article);

    /**
     * With attachToRoot false, root only supplies layout params and the view is not added to it.
     */
    public static FragmentVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_video_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

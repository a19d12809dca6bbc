package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;

/**
 * Binding for the video page's lead text (video_detail_lead_video_text): the first row of the
 * page's list, and beside the video in the tablet landscape layout.
 */
public abstract class VideoDetailLeadVideoTextBinding extends ViewDataBinding {
    public VideoDetailLeadVideoTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setArticle(Article article);

    public abstract void setItemClickListener(NewsFeedAdapter.OnItemClickListener itemClickListener);
}

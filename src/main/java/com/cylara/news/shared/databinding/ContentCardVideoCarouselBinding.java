/*
 * Abstract binding holding a RecyclerView plus two variable fields, a VideoCarousel and a
 * NewsFeedAdapter item click listener, which start null. The 0 passed up means no observable
 * fields are tracked.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.ui.model.VideoCarousel;

public abstract class ContentCardVideoCarouselBinding extends ViewDataBinding {
    public NewsFeedAdapter.OnItemClickListener itemClickListener;
    public final RecyclerView recyclerView;
    public VideoCarousel videoCarousel;

    public ContentCardVideoCarouselBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}

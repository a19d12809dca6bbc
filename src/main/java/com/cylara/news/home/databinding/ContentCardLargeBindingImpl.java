package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

/**
 * Large card binding. The whole card and the eyebrow text each get their own click callback, which
 * routes to the NewsFeedAdapter listener.
 */
public class ContentCardLargeBindingImpl extends ContentCardLargeBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to slots in the bindings array. Slots 9 and 10 are found only by id and are
     * not bound.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363341, 9);
        sViewsWithIds.put(2131362421, 10);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;
}

package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;

/**
 * Small "latest" card binding. It marks the first post by checking the checkbox and hiding the
 * spacer.
 */
public class ContentCardLatestSmallBindingImpl extends ContentCardLatestSmallBinding implements OnClickListener.Listener {

    /**
     * Slots 8 to 11 are found only by id. Slots 8 and 11 also feed bottomDivider and topDivider.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363145, 8);
        sViewsWithIds.put(2131362392, 9);
        sViewsWithIds.put(2131362421, 10);
        sViewsWithIds.put(2131362422, 11);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;
}

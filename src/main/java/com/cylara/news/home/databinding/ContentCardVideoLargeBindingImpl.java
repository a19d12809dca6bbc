package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.generated.callback.OnClickListener;

/**
 * Binds the large video card. Some view names do not match what is bound to them. For example,
 * dateView gets the eyebrow and summaryView gets the publish date.
 */
public class ContentCardVideoLargeBindingImpl extends ContentCardVideoLargeBinding implements OnClickListener.Listener {

    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        // The single view that has an id but no expression takes index 9, so the array size is 10.
        viewIdIndex.put(2131363341, 9);
    }
    /**
     * Starting at -1 keeps the binding pending until the first executeBindings.
     */
    public long dirtyFlags = -1;
    public final OnClickListener shareClickCallback;
    public final OnClickListener cardClickCallback;
}

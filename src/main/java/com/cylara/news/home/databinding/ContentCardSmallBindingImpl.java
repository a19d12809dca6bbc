package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.generated.callback.OnClickListener;

/**
 * Binds one small content card to an Article and an item click listener. Two click sources feed
 * onCallbackClick: 1 is the whole card and 2 is the eyebrow view.
 */
public class ContentCardSmallBindingImpl extends ContentCardSmallBinding implements OnClickListener.Listener {

    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        // Views that have an id but no binding expression still go into the bindings array. This
        // one is stored at index 7, which is why the array size below is 8.
        viewIdIndex.put(2131362421, 7);
    }
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final OnClickListener shareClickCallback;
    public final OnClickListener cardClickCallback;
}

package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.generated.callback.OnClickListener;

/**
 * Binds the latest video card. The item is flag 0x1 and the listener is flag 0x2, which is the
 * reverse of the content card bindings.
 */
public class ContentCardVideoLatestBindingImpl extends ContentCardVideoLatestBinding implements OnClickListener.Listener {

    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        // Four views have ids but no expressions and take indexes 7 to 10, so the array size is
        // 11. Index 7 is passed up as rootLayout.
        viewIdIndex.put(2131363145, 7);
        viewIdIndex.put(2131362392, 8);
        viewIdIndex.put(2131362422, 9);
        viewIdIndex.put(2131362818, 10);
    }
    /**
     * Starting at -1 keeps the binding pending until the first executeBindings.
     */
    public long dirtyFlags = -1;
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final OnClickListener rootClickCallback;
}

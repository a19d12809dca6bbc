package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.generated.callback.OnClickListener;

/**
 * This is the sw600dp variant of the latest video card. It has no thumbnail view, so nothing binds
 * videoThumbUrl.
 */
public class ContentCardVideoLatestBindingSw600dpImpl extends ContentCardVideoLatestBinding implements OnClickListener.Listener {

    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        // Four views without expressions take indexes 6 to 9, so the array size is 10.
        viewIdIndex.put(2131363145, 6);
        viewIdIndex.put(2131362392, 7);
        viewIdIndex.put(2131362422, 8);
        viewIdIndex.put(2131362818, 9);
    }
    /**
     * Starting at -1 keeps the binding pending until the first executeBindings.
     */
    public long dirtyFlags = -1;
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final OnClickListener rootClickCallback;
}

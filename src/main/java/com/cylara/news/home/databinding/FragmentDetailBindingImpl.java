/*
 * Fills the article pager's binding from its inflated layout. The layout binds no data, so the
 * only state is one dirty bit. invalidateAll sets it at construction, the first executeBindings
 * clears it, and only another invalidateAll sets it again.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.InteractionLayout;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.cylara.news.home.R;

/**
 * The article pager's binding: no variables, only the views with ids.
 */
public class FragmentDetailBindingImpl extends FragmentDetailBinding {
    /**
     * View id to bindings slot; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.article_bottom_view, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.detail_fragment_email, 4);
        sViewsWithIds.put(R.id.page_indicator, 5);
        sViewsWithIds.put(R.id.pager, 6);
        sViewsWithIds.put(R.id.share, 7);
        sViewsWithIds.put(R.id.textSize, 8);
        sViewsWithIds.put(R.id.toolbar_shadow, 9);
    }

    public FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the map above, so a new id in the layout needs both a map entry and a
        // matching argument here.
        super(bindingComponent, root, (View) bindings[1], (InteractionLayout) bindings[2], (TextView) bindings[3],
                (View) bindings[4], (ArticlePageIndicator) bindings[5], (ViewPager2) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (View) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as unknown.
        return false;
    }
}

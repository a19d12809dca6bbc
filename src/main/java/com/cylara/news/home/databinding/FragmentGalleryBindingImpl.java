/*
 * Fills the gallery binding from its inflated layout. With no variables, the dirty flag only
 * records whether the first pass is still pending.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.cylara.news.core.ui.view.InteractionLayout;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.cylara.news.home.R;

/**
 * The gallery's binding: no variables, only the views with ids.
 */
public class FragmentGalleryBindingImpl extends FragmentGalleryBinding {
    /**
     * View id to slot; slot 0 is the root, found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.img_share, 1);
        sViewsWithIds.put(R.id.overlay_view, 2);
        sViewsWithIds.put(R.id.page_indicator, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_page_counter, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    public FragmentGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root and six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The overlayView field gets slot 0, which is the root itself cast to InteractionLayout,
        // so the layout's root must be that type or the cast throws.
        super(bindingComponent, root, (TextView) bindings[1], (InteractionLayout) bindings[0], (ArticlePageIndicator) bindings[3],
                (MaterialToolbar) bindings[4], (TextView) bindings[5], (ViewPager2) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root so it can be looked up from the view.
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
            // One bit, set here and cleared by executeBindings; hasPendingBindings reports it.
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
        // Every variable id is reported as unknown.
        return false;
    }
}

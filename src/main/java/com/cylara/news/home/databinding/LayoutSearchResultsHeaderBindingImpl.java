/*
 * Binds a SearchResultsHeader to a title and a subtitle. setVariable stores the header and sets
 * bit 0x2, and invalidateAll sets both bits. executeBindings then writes the fixed title only on a
 * full invalidate, and writes the count line only when a header is present.
 */
package com.cylara.news.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.home.R;
import com.cylara.news.news.ui.model.SearchResultsHeader;

/**
 * The header above search results: a title and a subtitle line counting the results.
 */
public class LayoutSearchResultsHeaderBindingImpl extends LayoutSearchResultsHeaderBinding {

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidate all
        flag 1 (0x2L): searchResultsHeader
    flag mapping end*/

    public LayoutSearchResultsHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutSearchResultsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 are passed to the base binding in that order. Slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((TextView) bindings[2]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With both bits set, the pass writes the title and, if a header is already set, the
            // subtitle.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 0 is the id the header gives (ListItemModel.variableId's default)
        if (variableId != 0 || !(variable instanceof SearchResultsHeader)) {
            // Wrong ids and wrong types are refused with false rather than a cast failure, and
            // nothing changes.
            return false;
        }
        this.searchResultsHeader = (SearchResultsHeader) variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The title is a constant string, so it is only rewritten on a full invalidate. A
            // later header change, with flags 0x2, leaves it alone.
            this.titleView.setText(R.string.search_results_title);
        }
        SearchResultsHeader header = this.searchResultsHeader;
        // A null header leaves the subtitle's previous text in place. getQuantityString uses count
        // both to pick the plural form and as the format argument, so count 3 picks the locale's
        // form for 3 and formats 3 into it.
        if ((dirtyFlags & 0x2L) != 0 && header != null) {
            this.subtitleView.setText(getRoot().getResources().getQuantityString(R.plurals.search_results_count, header.count, header.count));
        }
    }
}

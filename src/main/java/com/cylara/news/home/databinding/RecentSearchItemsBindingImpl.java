/*
 * Binds the recent-search row, which has no variables: the root container fills slot 0 and the
 * label is found by view id into slot 1. Construction clears the container's layout tag, records
 * the root and invalidates, while executeBindings only resets the flags.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class RecentSearchItemsBindingImpl extends RecentSearchItemsBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The one view found by id goes to slot 1, which the constructor reads as the label.
        VIEWS_WITH_IDS.put(2131362965, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is reported as handled and nothing is kept, since the layout declares no
        // variables.
        return true;
    }

    public RecentSearchItemsBindingImpl(Object bindingComponent, View root, ConstraintLayout container, AppCompatTextView label) {
        super(bindingComponent, root, container, label);
    }

    public RecentSearchItemsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private RecentSearchItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
        // The -1 is overwritten with 1 by the invalidateAll call below.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}

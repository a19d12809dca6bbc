/*
 * Binds the load-state row, which declares no variables. Construction maps the root LinearLayout
 * and three views found by id into four slots, clears the root's layout tag, records the root and
 * invalidates. executeBindings only clears the dirty flags.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

public class LoadStateItemBindingImpl extends LoadStateItemBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Each view id maps to the slot that mapBindings fills; the constructor reads slot 1 as
        // the progress bar, slot 2 as the text and slot 3 as the retry button.
        VIEWS_WITH_IDS.put(2131362841, 1);
        VIEWS_WITH_IDS.put(2131362244, 2);
        VIEWS_WITH_IDS.put(2131362872, 3);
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
        // No variables exist, so every id is reported as handled and then ignored.
        return true;
    }

    public LoadStateItemBindingImpl(Object bindingComponent, View root, TextView text, ProgressBar progressBar, Button retryButton) {
        super(bindingComponent, root, text, progressBar, retryButton);
    }

    public LoadStateItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private LoadStateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[2], (ProgressBar) bindings[1], (Button) bindings[3]);
        // The -1 marks everything as pending until invalidateAll sets the flags to 1 at the end of
        // construction.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}

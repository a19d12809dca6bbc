/*
 * Maps the debug menu's linear-layout root, toolbar and version text into the base binding. With
 * no variables, the dirty flag only tracks whether the first pass has run: it is -1 at
 * construction, 0x1 after invalidateAll and 0 after executeBindings.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.home.R;
import com.cylara.news.ui.view.NbcMaterialToolbar;

/**
 * The debug menu's layout binds no variables: a pass only clears the dirty flag.
 */
public class FragmentDebugSettingsBindingImpl extends FragmentDebugSettingsBinding {

    /**
     * View id to slot; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.versionText, 2);
    }

    public FragmentDebugSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the toolbar and the version text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDebugSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NbcMaterialToolbar) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be looked up later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so setting one through the generic API returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the browser layout without any variables, so it only tracks a rebind flag. Its public
 * constructor maps the root into four slots. Slot 0 is the root ConstraintLayout, and slots 1 to 3
 * are filled through viewIdMap. Those three are passed to the superclass as toolbar, overlay view
 * and web view.
 */
package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.ui.view.NbcWebView;

public class FragmentBrowserBindingImpl extends FragmentBrowserBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; shared by all instances
     * and filled once by the static block.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set even though nothing is stored.
        return true;
    }

    public FragmentBrowserBindingImpl(Object bindingComponent, View root, NbcMaterialToolbar toolbar, View overlayView, NbcWebView webView) {
        super(bindingComponent, root, toolbar, overlayView, webView);
    }

    static {
        viewIdMap.put(2131363165, 1);
        viewIdMap.put(2131363166, 2);
        viewIdMap.put(2131363388, 3);
    }

    public FragmentBrowserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 must cover the highest slot in viewIdMap plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private FragmentBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (NbcMaterialToolbar) bindings[1], (View) bindings[2], (NbcWebView) bindings[3]);
        // All bits set, so a rebind stays pending until executeBindings clears it.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.requestRebind();
    }
}

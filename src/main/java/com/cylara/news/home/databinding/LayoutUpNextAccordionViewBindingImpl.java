/*
 * Binds a layout whose top level is several root views. All roots are scanned into one five-slot
 * array, the four tagged views have their layout tags cleared, and each root gets this binding
 * stored under a fixed tag key. No variables exist, so executeBindings only resets the flags that
 * invalidateAll sets.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.ui.view.NestedScrollableHost;

public class LayoutUpNextAccordionViewBindingImpl extends LayoutUpNextAccordionViewBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts at -1, so a pass is pending from the moment the object exists; the constructor's
     * invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(2131363298, 4);
    }

    public LayoutUpNextAccordionViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapRootBindings(bindingComponent, roots));
    }

    // Collects the bound views of every root of the merged layout
    private static Object[] mapRootBindings(DataBindingComponent bindingComponent, View[] roots) {
        // Five slots: indexes 0 to 3 come from tagged views, index 4 from the single id listed in
        // VIEWS_WITH_IDS. Every root is scanned into the same array, so a view found under any
        // root fills its slot.
        return ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, VIEWS_WITH_IDS);
    }

    private LayoutUpNextAccordionViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slots map as 0 title, 1 scroll host, 2 divider, 3 image and 4 the recycler view
        // found by id; roots[0] becomes the binding's root.
        super(bindingComponent, roots[0], (View) bindings[2], (ImageView) bindings[3], (NestedScrollableHost) bindings[1], (TextView) bindings[0],
                (RecyclerView) bindings[4]);
        divider.setTag(null);
        image.setTag(null);
        scrollHost.setTag(null);
        title.setTag(null);
        // Each root, not only roots[0], gets the same binding object under the same key.
        for (View root : roots) {
            root.setTag(2131362147, this);
        }
        invalidateAll();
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
        return true;
    }

}

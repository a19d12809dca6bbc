package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.ui.view.NbcWebView;

/**
 * Browser binding with no variables, whose view ids are mapped in the static block.
 */
public class FragmentBrowserBindingImpl extends FragmentBrowserBinding {
    /**
     * Maps layout view ids to slots in the bindings array that mapBindings fills.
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
            // One dirty bit is enough because there is no variable state to track.
            this.dirtyFlags = 0x1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id while ignoring the value.
        return true;
    }

    public FragmentBrowserBindingImpl(Object bindingComponent, View root, NbcMaterialToolbar toolbar, View overlayView, NbcWebView webView) {
        super(bindingComponent, root, toolbar, overlayView, webView);
    }

    static {
        // Slots start at 1 in this map.
        viewIdMap.put(2131363165, 1);
        viewIdMap.put(2131363166, 2);
        viewIdMap.put(2131363388, 3);
    }
}

/*
 * Builds the watch page binding from tagged views: mapBindings fills seven slots, and slot 2 holds
 * the binding of the included shimmer layout. The constructor wires that child in with
 * setContainedBinding. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's single dirty bit, then pass through to the shimmer.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.home.R;

/**
 * The watch page binds no variables: a pass runs only the included shimmer's bindings.
 */
public class FragmentWatchBindingImpl extends FragmentWatchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * With no id table, mapBindings finds every slot through binding tags and the include
     * description.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    static {
        // The shimmer is included inside the content layout (slot 1) and takes slot 2.
        sIncludes.setIncludes(1, new String[] {"shimmer_fast"}, new int[] {2}, new int[] {R.layout.shimmer_fast});
    }

    public FragmentWatchBindingImpl(Object bindingComponent, View root, ComposeView watchContainer,
            SimpleDraweeView fastLogo, FragmentContainerView playerContainer, RetryView retryView,
            ShimmerFastBinding shimmerFast) {
        super(bindingComponent, root, watchContainer, fastLogo, playerContainer, retryView, shimmerFast);
    }

    public FragmentWatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 are layouts that only need their tags cleared. Slots 2 to 6 become the
        // base binding's fields.
        this(bindingComponent, root, (ComposeView) bindings[5], (SimpleDraweeView) bindings[3],
                (FragmentContainerView) bindings[4], (RetryView) bindings[6], (ShimmerFastBinding) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.fastLogo.setTag(null);
        this.playerContainer.setTag(null);
        this.watchContainer.setTag(null);
        this.retryView.setTag(null);
        // Registering the shimmer as a contained binding makes its rebind requests go through this
        // binding, so both are bound in the same pass.
        setContainedBinding(this.shimmerFast);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The shimmer is invalidated too, so a full rebind here also redoes the included layout.
        shimmerFast.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work can still be pending in the shimmer when this binding's own flag is clear.
        return shimmerFast.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared without being read, since no bound expression depends on it.
            mDirtyFlags = 0;
        }
        executeBindingsOn(shimmerFast);
    }
}

/*
 * Binds an OnBoardingViewModel to a second onboarding layout variant whose root is a FrameLayout
 * and which does supply a divider. Its constructor maps eight slots. Slot 0 is the FrameLayout,
 * and slots 1 to 5 hold action, title, subtitle, list and icon. viewIdMap fills slot 6 with the
 * ConstraintLayout and slot 7 with the divider. The dirty mask, binding steps and visibility rules
 * match FragmentOnboardingBindingImpl.
 */
package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.OnBoardingViewModel;
import com.cylara.news.core.binding.BindingAdapterKt;

public class FragmentOnboardingBindingSw600dpImpl extends FragmentOnboardingBinding {
    /**
     * Maps the two view ids to slots 6 and 7 of the mapped array; filled once by the static block.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * This initializer runs only after the superclass constructor returns. The constructor then
     * calls invalidateAll, so a new instance holds 0x2, not -1.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout frameLayout;

    static {
        viewIdMap.put(2131362699, 6);
        viewIdMap.put(2131362220, 7);
    }

    public FragmentOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // Receives the views mapped once from the layout
    private FragmentOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ConstraintLayout from slot 6 becomes rootLayout, while the actual root FrameLayout
        // is kept separately below.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (View) bindings[7],
                (AppCompatImageView) bindings[5],
                (RecyclerView) bindings[4],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.recyclerView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.actionView.setTag(null);
        this.setRootTag(root);
        // Sets bit 0x2 and requests the first rebind in one step.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared together under the lock, so a bit set during binding survives for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnBoardingViewModel viewModel = this.viewModel;
        // Example: a mask of 0x1 or 0x2 gives a nonzero result, and every view below is rewritten;
        // a mask of 0 rewrites nothing.
        long changedFlags = dirtyFlags & 0x3L;
        String action = null;
        String title = null;
        String subtitle = null;
        int icon = 0;
        boolean hasSubtitle = false;

        if (changedFlags != 0L) {
            // A null view model leaves texts null, icon resource 0, and hasSubtitle false, which
            // shows the icon and hides list and subtitle.
            if (viewModel != null) {
                action = viewModel.buttonText;
                title = viewModel.title;
                icon = viewModel.imageRes;
                // An empty subtitle gives false; any non-empty subtitle gives true.
                hasSubtitle = viewModel.subtitle.length() > 0;
                subtitle = viewModel.subtitle;
            }
        }
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.iconView.setImageResource(icon);
            // The icon is shown only while there is no subtitle
            BindingAdapterKt.bindVisibility(this.iconView, !hasSubtitle);
            // List and subtitle share one flag, so they show and hide together.
            BindingAdapterKt.bindVisibility(this.recyclerView, hasSubtitle);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            BindingAdapterKt.bindVisibility(this.subtitleView, hasSubtitle);
            TextViewBindingAdapter.setText(this.actionView, action);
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
            this.dirtyFlags = 0x2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        OnBoardingViewModel viewModel = (OnBoardingViewModel) object;
        // Only fieldId 0 sets the view model bit; other field ids return false and do not rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 23 is the only accepted variable id; any other returns false without storing anything.
        if (23 == variableId) {
            setViewModel((OnBoardingViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(OnBoardingViewModel viewModel) {
        // Registers the view model in observable slot 0, so its notifications arrive in
        // onFieldChange as localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }
}

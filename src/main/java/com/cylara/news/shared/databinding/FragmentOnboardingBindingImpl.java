/*
 * Binds an OnBoardingViewModel to the onboarding layout using a two-bit dirty mask. Bit 0x1 marks
 * a new or changed view model, and bit 0x2 marks a full invalidation. setViewModel and
 * onFieldChange set bits and request a rebind. executeBindings takes and clears the mask under the
 * lock. It then writes the title, icon, subtitle and button texts and toggles visibility on
 * whether the subtitle is empty.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.OnBoardingViewModel;
import com.cylara.news.core.binding.BindingAdapterKt;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding {

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Copying and resetting the mask together under the lock keeps any flag set during binding
        // for the next pass instead of losing it.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnBoardingViewModel viewModel = this.viewModel;
        // After invalidateAll the mask is 0x2, and 0x2 & 0x3 is 2, so every view below is
        // rewritten. After setViewModel it is 0x1, with the same effect.
        long changedFlags = dirtyFlags & 0x3L;
        String action = null;
        String title = null;
        String subtitle = null;
        int icon = 0;
        boolean hasSubtitle = false;

        if (changedFlags != 0L) {
            // With a null view model the defaults stay: texts are cleared, icon resource 0 is set,
            // and the icon is shown while list and subtitle are hidden.
            if (viewModel != null) {
                action = viewModel.buttonText;
                title = viewModel.title;
                icon = viewModel.imageRes;
                hasSubtitle = viewModel.subtitle.length() > 0;
                subtitle = viewModel.subtitle;
            }
        }
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.iconView.setImageResource(icon);
            // The icon is shown only while there is no subtitle
            BindingAdapterKt.bindVisibility(this.iconView, !hasSubtitle);
            // List and subtitle share one flag, so they appear or hide together, opposite to the
            // icon.
            BindingAdapterKt.bindVisibility(this.recyclerView, hasSubtitle);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            BindingAdapterKt.bindVisibility(this.subtitleView, hasSubtitle);
            TextViewBindingAdapter.setText(this.actionView, action);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 23 is the only variable id accepted; any other id returns false and changes nothing.
        if (23 == variableId) {
            setViewModel((OnBoardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(OnBoardingViewModel viewModel) {
        // Registers the view model in observable slot 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        OnBoardingViewModel viewModel = (OnBoardingViewModel) object;
        // Only fieldId 0 sets the view model bit; any other field id returns false, and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    public FragmentOnboardingBindingImpl(Object bindingComponent, View root, TextView titleView,
                                         View dividerView, AppCompatImageView iconView,
                                         RecyclerView recyclerView, ConstraintLayout rootLayout,
                                         TextView subtitleView, TextView actionView) {
        super(bindingComponent, root, titleView, dividerView, iconView, recyclerView, rootLayout, subtitleView, actionView);
    }

    public FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider is passed as null because this layout's six slots hold only root layout,
        // action, title, subtitle, list and icon.
        this(bindingComponent, root, (TextView) bindings[2], null, (AppCompatImageView) bindings[5],
                (RecyclerView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[3],
                (TextView) bindings[1]);
        // All bits set, so the first executeBindings sees 0x1 and 0x2 and binds everything.
        this.dirtyFlags = -1L;
        ((TextView) bindings[2]).setTag(null);
        ((AppCompatImageView) bindings[5]).setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((TextView) bindings[1]).setTag(null);
        setRootTag(root);
        this.requestRebind();
    }
}

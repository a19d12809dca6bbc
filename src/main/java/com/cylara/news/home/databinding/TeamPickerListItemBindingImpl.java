/*
 * Loads a team's logo into the item's image view. setModel stores the model and sets flag 0x1,
 * then requestRebind runs executeBindings. That method reads the team's logo URL and hands it to
 * the image binding adapter. invalidateAll sets a separate flag, 0x2, and either flag lets a bind
 * load the logo once a model is present.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.network.model.config.TeamLogo;
import com.cylara.news.ui.model.TeamPickerViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows the model's team logo.
 */
public class TeamPickerListItemBindingImpl extends TeamPickerListItemBinding {

    // dirty flags: 0x1 model, 0x2 initial bind
    public long mDirtyFlags = -1L;

    public TeamPickerListItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private TeamPickerListItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (SimpleDraweeView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.logo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(TeamPickerViewModel model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 23 is the id setVariable accepts for the model, so observers of that property hear of
        // the change.
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TeamPickerViewModel model = mModel;
        // 0x3 covers both flags, so a bind after setModel (0x1) or after invalidateAll (0x2)
        // updates the logo. With a null model nothing is touched and the view keeps its previous
        // image, though the flags are still cleared.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            TeamLogo logo = model.team.getLogo();
            // A team without a logo passes a null URL to the image adapter.
            BindingAdapterKt.bindImageUrl(this.logo, logo != null ? logo.getUrl() : null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 23 is the model (viewModel).
        if (23 == variableId) {
            setModel((TeamPickerViewModel) variable);
            return true;
        }
        return false;
    }
}

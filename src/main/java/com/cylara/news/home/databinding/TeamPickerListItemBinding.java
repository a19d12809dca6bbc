/*
 * Base binding for one team picker item. It exposes the logo view and holds the model last set.
 * Storing the model and scheduling the logo bind is left to the subclass through setModel.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.R;
import com.cylara.news.ui.model.TeamPickerViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One team of a team picker: the team's logo, bound from its model.
 */
public abstract class TeamPickerListItemBinding extends ViewDataBinding {
    public final SimpleDraweeView logo;

    /**
     * Written by setModel and read when bindings execute; null until set.
     */
    public TeamPickerViewModel mModel;

    protected TeamPickerListItemBinding(Object bindingComponent, View root, SimpleDraweeView logo) {
        super(bindingComponent, root, 0);
        this.logo = logo;
    }

    /**
     * Implementations store the model and mark it dirty so the next bind reloads the logo.
     */
    public abstract void setModel(TeamPickerViewModel model);

    public TeamPickerViewModel getModel() {
        return mModel;
    }

    public static TeamPickerListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TeamPickerListItemBinding>inflateInternal(inflater, R.layout.team_picker_list_item, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

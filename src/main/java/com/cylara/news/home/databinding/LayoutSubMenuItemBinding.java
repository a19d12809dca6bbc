package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.model.NavigationMenu;

/**
 * Binding for a sub-menu row that shows a navigation menu's title.
 */
public abstract class LayoutSubMenuItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public NavigationMenu menu;
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public LayoutSubMenuItemBinding(Object bindingComponent, View root, TextView label) {
        // Zero observed fields: the menu is read only when it is set, not watched for changes.
        super(bindingComponent, root, 0);
        this.label = label;
    }

    public abstract void setMenu(NavigationMenu menu);

}

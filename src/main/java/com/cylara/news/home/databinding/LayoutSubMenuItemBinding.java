/*
 * Abstract binding for a sub-menu item row that exposes its single label view, the NavigationMenu
 * variable and an inflate helper; setMenu is left to the generated subclass.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

import com.cylara.news.ui.model.NavigationMenu;

public abstract class LayoutSubMenuItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public NavigationMenu menu;
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public LayoutSubMenuItemBinding(Object bindingComponent, View root, TextView label) {
        super(bindingComponent, root, 0);
        this.label = label;
    }

    public abstract void setMenu(NavigationMenu menu);

    /**
     * Inflates the sub-menu item layout under the given parent with the process-wide default
     * binding component, and adds the view to that parent only when attachToRoot is true.
     */
    public static LayoutSubMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutSubMenuItemBinding>inflateInternal(inflater, R.layout.layout_sub_menu_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Shows a navigation menu's title and drives its icon's visibility from whether the menu has
 * children. setMenu stores the menu, sets bit 0 and requests a rebind. executeBindings then reads
 * the title and the children, writes the text, tags both the row and the icon with the menu
 * object, and passes a boolean to bindVisibility for the icon.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.ui.model.NavigationMenu;

import java.util.Collection;

public class LayoutMenuItemBindingImpl extends LayoutMenuItemBinding  {

    /**
     * Root ConstraintLayout; every pass stores the current menu in its tag.
     */
    public final ConstraintLayout mboundView0;

    /**
     * Three slots are mapped with no key map: slot 0 is the root, slot 1 the title and slot 2 the
     * icon.
     */
    public LayoutMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set every dirty bit; invalidateAll
        // replaces them with bit 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 23 is the only variable; any other id returns false.
        if (23 == variableId) {
            setMenu((NavigationMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMenu(NavigationMenu Menu) {
        this.menu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationMenu Menu = menu;
        boolean menuSubmenus = false;
        Collection menuSubmenus1 = null;
        String menuTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Both values are read only from a non-null menu; otherwise they stay null.
                if (Menu != null) {
                    menuSubmenus1 = Menu.children;
                    menuTitle = Menu.title;
                }

                // The icon is shown only for menus that have submenus.
                menuSubmenus = (menuSubmenus1 != null) && (!(menuSubmenus1.isEmpty()));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The row and the icon both carry the bound menu as their tag, so code that reads
            // either view's tag gets the menu that view shows.
            this.mboundView0.setTag(Menu);
            TextViewBindingAdapter.setText(this.title, menuTitle);
            this.icon.setTag(Menu);
            // Example: a menu with two children passes true, while one with an empty or null
            // children collection passes false.
            BindingAdapterKt.bindVisibility(this.icon, menuSubmenus);
        }
    }

    // Bit 0: the menu changed; bit 1: a full rebind was requested.
    public long mDirtyFlags = 0xffffffffffffffffL;
}

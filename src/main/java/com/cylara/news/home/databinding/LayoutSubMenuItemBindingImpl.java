/*
 * Fills the sub-menu label from a NavigationMenu. setMenu, or setVariable with the matching id,
 * stores the menu, sets bit 0 and requests a rebind. executeBindings then reads and resets the
 * flags under the lock and writes the menu title and tag to the label. Construction sets the flags
 * to -1, clears the label's layout tag, records the root and calls invalidateAll, so the first
 * pass runs with bit 1 set.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.ui.model.NavigationMenu;

public class LayoutSubMenuItemBindingImpl extends LayoutSubMenuItemBinding  {

    /**
     * Bit 0 marks a new menu and bit 1 a full invalidation; it is read and reset only inside
     * synchronized blocks.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        NavigationMenu menu = this.menu;
        // Bit 0: menu changed, bit 1: everything invalidated
        long changed = flags & 3L;
        // For example, a menu titled "Sports" gives the text "Sports", while a null menu passes
        // null as both the text and the tag.
        String title = changed != 0L && menu != null ? menu.title : null;
        if (changed != 0L) {
            label.setTag(menu);
            TextViewBindingAdapter.setText(label, title);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Id 23 is the same id that setMenu passes to notifyPropertyChanged; any other id is left
        // unhandled and returns false.
        if (23 == variableId) {
            setMenu((NavigationMenu) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setMenu(NavigationMenu menu) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // menu.
        this.menu = menu;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    public LayoutSubMenuItemBindingImpl(Object bindingComponent, View root, TextView label) {
        super(bindingComponent, root, label);
    }

    public LayoutSubMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutSubMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[0]);
        this.dirtyFlags = -1L;
        ((TextView) bindings[0]).setTag(null);
        // Some branches in this switch store the binding on the view under this
        // resource key instead of calling binding.setRootTag(view). The steps are otherwise
        // the same: flags, tag clearing, key, then m().
        setRootTag(root);
        this.invalidateAll();
    }
}

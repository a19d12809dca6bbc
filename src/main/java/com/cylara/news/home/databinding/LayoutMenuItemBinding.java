/*
 * Base binding for a navigation menu row with a title and an icon. setMenu is left to the
 * subclass, and inflate builds the layout through the default component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

import com.cylara.news.ui.model.NavigationMenu;

public abstract class LayoutMenuItemBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public final ImageView icon;

  public final TextView title;

  /**
   * The bound menu; it is null until a menu is set.
   */
  public NavigationMenu menu;

  public LayoutMenuItemBinding(Object _bindingComponent, View _root,
      TextView title, ImageView icon) {
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.icon = icon;
  }

  public abstract void setMenu(NavigationMenu menu);

    /**
     * Inflates R.layout.layout_menu_item under root and attaches it only when attachToRoot is
     * true. The result is cast to this binding type.
     */
    public static LayoutMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutMenuItemBinding>inflateInternal(inflater, R.layout.layout_menu_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

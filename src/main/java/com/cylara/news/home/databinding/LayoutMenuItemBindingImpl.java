package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.ui.model.NavigationMenu;

import java.util.Collection;

/**
 * Binds a NavigationMenu title to a row and shows the icon only when the menu has submenus.
 */
public class LayoutMenuItemBindingImpl extends LayoutMenuItemBinding  {

    public final ConstraintLayout mboundView0;
}

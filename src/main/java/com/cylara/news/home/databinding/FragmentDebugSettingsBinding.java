/*
 * Abstract base for the debug menu layout, holding its toolbar and the version text. inflate
 * builds the generated subclass from the layout with the default binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.R;
import com.cylara.news.ui.view.NbcMaterialToolbar;

/**
 * Binding of the debug menu: its toolbar and the version line above the preference list's
 * container.
 */
public abstract class FragmentDebugSettingsBinding extends ViewDataBinding {
    public final NbcMaterialToolbar toolbar;

    public final TextView versionText;

    public FragmentDebugSettingsBinding(Object _bindingComponent, View _root, NbcMaterialToolbar toolbar,
            TextView versionText) {
        // No observable fields are tracked, so onFieldChange is never reached.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.versionText = versionText;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FragmentDebugSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentDebugSettingsBinding>inflateInternal(inflater, R.layout.fragment_debug_settings, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

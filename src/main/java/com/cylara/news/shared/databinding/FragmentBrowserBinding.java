/*
 * Abstract binding for the browser fragment layout, exposing its toolbar, overlay view and web
 * view, with no observable fields.
 */
package com.cylara.news.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import com.cylara.news.shared.R;

import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.ui.view.NbcWebView;

public abstract class FragmentBrowserBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final View overlayView;
    public final NbcMaterialToolbar toolbar;
    public final NbcWebView webView;

    public FragmentBrowserBinding(Object bindingComponent, View root, NbcMaterialToolbar toolbar, View overlayView, NbcWebView webView) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
        this.overlayView = overlayView;
        this.webView = webView;
    }

    /**
     * Inflates the layout through inflateInternal with the default DataBindingComponent. When
     * attachToRoot is true, the inflated views are added to root. The return value is the
     * generated binding for that layout.
     */
    public static FragmentBrowserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

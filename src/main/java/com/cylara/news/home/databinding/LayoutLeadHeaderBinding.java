/*
 * Wraps an inflated lead header: bind finds the title view under the given root and keeps that
 * root as both the binding's root and its header container.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cylara.news.home.R;

/**
 * The header over an article's lead media, shown for special coverage (layout_lead_header).
 */
public final class LayoutLeadHeaderBinding implements ViewBinding {
    private final View root;
    /**
     * The same view as root, since the container is the layout's root itself.
     */
    public final View headerContainer;
    public final TextView headerTitleView;

    private LayoutLeadHeaderBinding(View root, TextView headerTitleView) {
        this.root = root;
        this.headerContainer = root;
        this.headerTitleView = headerTitleView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutLeadHeaderBinding bind(View root) {
        // If no view with this id is under root, findViewById returns null and headerTitleView
        // stays null.
        return new LayoutLeadHeaderBinding(root, root.findViewById(R.id.header_title));
    }
}

/*
 * Abstract binding for one gallery photo page. It exposes the constraint layout, the zoomable
 * image view, the expandable caption, the photo credit and the title as public fields. inflate
 * builds the generated subclass from the layout with the default binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.frescoZoom.NbcZoomableDraweeView;
import com.cylara.news.core.ui.view.ExpandableTextView;
import com.cylara.news.home.R;

/**
 * Binding for one gallery photo: the zoomable image, its title, caption and photo credit.
 */
public abstract class FragmentGalleryDetailBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    public final NbcZoomableDraweeView draweeView;
    public final ExpandableTextView caption;
    public final TextView textPhotoCredit;
    public final TextView textTitle;

    public FragmentGalleryDetailBinding(Object bindingComponent, View root, ConstraintLayout layout,
            NbcZoomableDraweeView draweeView, ExpandableTextView caption, TextView textPhotoCredit, TextView textTitle) {
        // Zero observable fields, so no bound data changes these views through this class.
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.draweeView = draweeView;
        this.caption = caption;
        this.textPhotoCredit = textPhotoCredit;
        this.textTitle = textTitle;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
     */
    public static FragmentGalleryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentGalleryDetailBinding>inflateInternal(inflater, R.layout.fragment_gallery_detail, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Abstract binding type for the fullscreen end card layout. It holds the view model variable and
 * final references to the card's views and three included next-video card bindings, all filled
 * once through the constructor by its implementation.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.ui.view.ThumbnailView;

public abstract class LayoutVideoEndCardFullscreenBinding extends ViewDataBinding {

    /**
     * This field is not final: the implementation's setViewModel assigns it, and executeBindings
     * reads it.
     */
    public VideoEndCardViewModel mViewModel;

    public final ConstraintLayout cardLayout;

    public final View divider;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout mainLayout;

    public final LayoutNextVideoCardBinding firstNextCard;

    public final LayoutNextVideoCardBinding secondNextCard;

    public final LayoutNextVideoCardBinding thirdNextCard;

    public final ThumbnailView thumbnail;

    public LayoutVideoEndCardFullscreenBinding(Object _bindingComponent, View _root
        , ConstraintLayout cardLayout, View divider, TextView titleText, TextView subtitleText
        , ConstraintLayout mainLayout, LayoutNextVideoCardBinding firstNextCard, LayoutNextVideoCardBinding secondNextCard
        , LayoutNextVideoCardBinding thirdNextCard, ThumbnailView thumbnail
    ) {
        // The 4 is the number of local fields the binding can observe, matching ids 0 to 3 in the
        // implementation's onFieldChange.
        super(_bindingComponent, _root, 4);
        this.cardLayout = cardLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.mainLayout = mainLayout;
        this.firstNextCard = firstNextCard;
        this.secondNextCard = secondNextCard;
        this.thirdNextCard = thirdNextCard;
        this.thumbnail = thumbnail;
    }
}

/*
 * Declares the in-app card's views as final fields and leaves setCard to a subclass. card is the
 * protected field that subclasses can read and write.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.firebase.inAppMessage.Card;
import com.google.android.material.button.MaterialButton;

/**
 * An in-app message card: its image, gradient, two buttons, body and title, bound from a Card.
 */
public abstract class LayoutFirebaseInappCardBinding extends ViewDataBinding {
    public final ImageView button;
    public final View gradient;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView bodyText;
    public final TextView titleText;
    protected Card card;

    protected LayoutFirebaseInappCardBinding(Object bindingComponent, View root, ImageView button, View gradient,
            MaterialButton primaryButton, MaterialButton secondaryButton, TextView bodyText, TextView titleText) {
        // Zero local fields: no object is observed for changes.
        super(bindingComponent, root, 0);
        this.button = button;
        this.gradient = gradient;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    /**
     * Concrete bindings implement this; this class itself never assigns card.
     */
    public abstract void setCard(Card card);
}

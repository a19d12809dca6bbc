/*
 * Typed binding for an alert card, exposing its card root, icon and three text views, plus fields
 * holding an alert message and an item click listener.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cylara.news.news.alertinbox.AlertInboxAdapter;
import com.cylara.news.news.ui.model.AlertMessage;

public abstract class AlertCardBinding extends ViewDataBinding {
    public AlertMessage alertMessage;
    public AlertInboxAdapter.OnItemClickListener itemClickListener;

    public final ImageView icon;

    public final MaterialCardView root;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView titleText;

    public AlertCardBinding(Object obj, View view, MaterialCardView materialCardView, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        // Declares one observable local field, and the three text views are stored as title,
        // subtitle and time in parameter order.
        super(obj, view, 1);
        this.root = materialCardView;
        this.icon = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.timeText = textView3;
    }
}

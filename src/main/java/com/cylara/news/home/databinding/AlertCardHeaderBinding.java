/*
 * Typed binding for an alert list header: it exposes one title text view, holds an AlertHeader
 * field and observes no local fields.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.model.AlertHeader;

public abstract class AlertCardHeaderBinding extends ViewDataBinding {
    public AlertHeader alertHeader;

    public final TextView titleView;

    public AlertCardHeaderBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.titleView = textView;
    }
}

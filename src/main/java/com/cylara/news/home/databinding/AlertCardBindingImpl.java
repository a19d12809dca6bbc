/*
 * Fills an alert card from its AlertMessage variable and routes card taps to the inbox's item
 * click listener. setVariable stores the message or the listener, marks the binding dirty and
 * requests a rebind, and executeBindings then copies the message into the views. Both values are
 * read only when they are used, so a single dirty bit covers every change.
 */
package com.cylara.news.home.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.cylara.news.news.alertinbox.AlertInboxAdapter;
import com.cylara.news.news.ui.model.AlertMessage;

/**
 * Binds one inbox alert: its title (bold while unread), topic and time, the unread mark, and a tap
 * that opens it through the item click listener.
 */
public class AlertCardBindingImpl extends AlertCardBinding implements View.OnClickListener {

    /**
     * It starts with every bit set, and the constructor's invalidateAll narrows it to 0x1, so a
     * binding pass is already pending once construction ends.
     */
    public long mDirtyFlags = -1L;

    public AlertCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private AlertCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[0], (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // mapBindings finds these views through their layout tags, and the tags are cleared once
        // the views are found.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.root.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void onClick(View view) {
        // A tap does nothing until both a listener and a message have been set.
        if (itemClickListener != null && alertMessage != null) {
            itemClickListener.onAlertClick(alertMessage);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 14 is the alert message and id 11 the click listener; any other id is refused with
        // false.
        if (14 == variableId) {
            this.alertMessage = (AlertMessage) variable;
        } else if (11 == variableId) {
            this.itemClickListener = (AlertInboxAdapter.OnItemClickListener) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        AlertMessage message = this.alertMessage;
        // With no message set, the views keep whatever they showed before.
        if (message == null) {
            return;
        }
        titleText.setText(message.title);
        // For example, isRead false gives a bold title and a visible unread icon; isRead true
        // gives normal weight and an INVISIBLE icon, which still keeps its space in the layout.
        titleText.setTypeface(null, message.isRead ? Typeface.NORMAL : Typeface.BOLD);
        subtitleText.setText(message.tag);
        timeText.setText(message.time);
        icon.setVisibility(message.isRead ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }
}

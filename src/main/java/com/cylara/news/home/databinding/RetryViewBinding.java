/*
 * Abstract binding that holds the retry message text and its container layout; it observes no
 * fields and binds no variables.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RetryViewBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView retryMessage;
    public final LinearLayout retryContainer;

    static {
        // Zero observable fields, matching the 0 passed to the superclass.
        LOCAL_FIELD_COUNT = 0;
    }

    public RetryViewBinding(Object _bindingComponent, View _root, TextView retryMessage,
                            LinearLayout retryContainer) {
        super(_bindingComponent, _root, 0);
        this.retryMessage = retryMessage;
        this.retryContainer = retryContainer;
    }

}

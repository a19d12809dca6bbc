/*
 * Abstract binding for the load-state row that holds its message text, progress bar and retry
 * button and observes no fields.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

public abstract class LoadStateItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final TextView text;
    public final ProgressBar progressBar;
    public final Button retryButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public LoadStateItemBinding(Object bindingComponent, View root, TextView text, ProgressBar progressBar, Button retryButton) {
        super(bindingComponent, root, 0);
        this.text = text;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    /**
     * Binds an already inflated view against the load state item layout with the default
     * component, then casts the result to this type.
     */
    public static LoadStateItemBinding bind(View view) {
        return (LoadStateItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.load_state_item);
    }
}

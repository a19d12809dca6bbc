/*
 * Abstract binding exposing a ComposeView together with a PodcastCarouselViewModel variable field
 * that starts null. The 0 passed to the superclass means no observable fields are tracked.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.model.PodcastCarouselViewModel;

public abstract class ComposeViewBinding extends ViewDataBinding {
    public PodcastCarouselViewModel carouselViewModel;
    public final ComposeView composeView;

    public ComposeViewBinding(Object bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.composeView = composeView;
    }
}

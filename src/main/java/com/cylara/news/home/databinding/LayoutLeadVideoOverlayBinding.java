/*
 * Wraps an inflated lead video overlay: bind finds the play and replay views under the given root,
 * and getRoot hands back that root.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cylara.news.home.R;

/**
 * The play and replay buttons over an article's lead media (layout_lead_video_overlay).
 */
public final class LayoutLeadVideoOverlayBinding implements ViewBinding {
    private final View root;
    public final TextView playButton;
    public final TextView replayButton;

    private LayoutLeadVideoOverlayBinding(View root, TextView playButton, TextView replayButton) {
        this.root = root;
        this.playButton = playButton;
        this.replayButton = replayButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutLeadVideoOverlayBinding bind(View root) {
        // Each id is searched in root and its descendants. A missing id leaves that button null
        // rather than failing here.
        return new LayoutLeadVideoOverlayBinding(root, root.findViewById(R.id.playButton), root.findViewById(R.id.replayButton));
    }
}

/*
 * Applies one of three view changes to an NbcPrerollAdView's progress and controller views, picked
 * by the mode fixed at construction. Because it is a Runnable, the change can be handed off and
 * performed later, when run is called, rather than at creation.
 */
package com.cylara.news.videoplayer.ads;

import android.view.View;

public final class PrerollAdRunnable implements Runnable {
    /**
     * 0 brings the progress view forward; 1 hides progress and shows the controller; any other
     * value hides the controller.
     */
    public final int mode;
    public final NbcPrerollAdView adView;

    public PrerollAdRunnable(NbcPrerollAdView adView, int mode) {
        this.mode = mode;
        this.adView = adView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Brings the progress view to the front.
                View progressView = adView.progressView;
                // Both views are read when run executes and may be null then, so each step is
                // guarded and a missing view just skips that step.
                if (progressView != null) {
                    progressView.bringToFront();
                }
                break;
            }
            case 1: {
                // Hides the progress view and shows the controller.
                View progressView = adView.progressView;
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                View controllerView = adView.controllerView;
                if (controllerView != null) {
                    // Raised above its siblings before being made visible, so it is not shown
                    // beneath a view that was brought forward earlier.
                    controllerView.bringToFront();
                    controllerView.setVisibility(View.VISIBLE);
                }
                NbcPrerollAdView.log("Progress hidden and Controller brought to front");
                break;
            }
            default: {
                // Hides the controller.
                View controllerView = adView.controllerView;
                if (controllerView != null) {
                    controllerView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}

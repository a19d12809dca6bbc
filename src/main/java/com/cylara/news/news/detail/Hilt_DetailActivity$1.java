/*
 * Callback that Hilt_DetailActivity passes to r in its constructor. It keeps a reference to that
 * activity and shares the activity's injected flag, so injection through the activity's component
 * happens at most once.
 */
package com.cylara.news.news.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DetailActivity$1 implements OnContextAvailableListener {
          public final Hilt_DetailActivity activity;

          public Hilt_DetailActivity$1(Hilt_DetailActivity activity) {
            this.activity = activity;
          }

          // Injects the activity once its context becomes available.
          @Override
          public final void onContextAvailable(Context context) {
            if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback finds it true and skips
            // injection.
            activity.injected = true;
              ((DetailActivity_GeneratedInjector) activity.generatedComponent()).injectDetailActivity((DetailActivity) activity);
            }
          }
        }

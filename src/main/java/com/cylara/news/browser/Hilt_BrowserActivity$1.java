/*
 * Listener that performs the browser activity's one-time Hilt setup when a context becomes
 * available, using the activity's injected flag to skip repeat calls.
 */
package com.cylara.news.browser;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BrowserActivity$1 implements OnContextAvailableListener {
        public final Hilt_BrowserActivity activity;
        public Hilt_BrowserActivity$1(Hilt_BrowserActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onContextAvailable(Context context) {
            Hilt_BrowserActivity activity = this.activity;
            // Setting the flag first means every later callback skips this block; the cast fails
            // with ClassCastException if the component is not a BrowserActivity_GeneratedInjector.
            if (!activity.injected) {
                activity.injected = true;
                BrowserActivity_GeneratedInjector injector = (BrowserActivity_GeneratedInjector) activity.generatedComponent();
                BrowserActivity browserActivity = (BrowserActivity) activity;
                // the activity has no members to inject; only the component is resolved
                injector.getClass();
            }
        }
}

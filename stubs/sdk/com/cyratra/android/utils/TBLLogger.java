// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.utils;

import android.util.Log;

public final class TBLLogger {
    private TBLLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

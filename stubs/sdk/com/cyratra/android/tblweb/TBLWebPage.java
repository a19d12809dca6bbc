// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.tblweb;

import android.webkit.WebView;

import com.cyratra.android.listeners.TBLWebListener;

/** Builds the recommendation unit of a web page. */
public class TBLWebPage {
    public TBLWebUnit build(WebView webView, TBLWebListener listener) {
        return new TBLWebUnit(webView, listener);
    }
}

// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.tblweb;

import android.webkit.WebView;

import com.cyratra.android.listeners.TBLWebListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The recommendation unit of an article's web page. No recommendation service is reached: fetching
 * asks for nothing, and the page's web view is left as the app loaded it.
 */
public class TBLWebUnit {
    private WebView webView;
    private final TBLWebListener listener;
    private final Map<String, String> extraProperties = new HashMap<>();

    public TBLWebUnit(WebView webView, TBLWebListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    public void setUnitExtraProperties(HashMap<String, String> properties) {
        extraProperties.putAll(properties);
    }

    public void fetchContent() {
    }

    public void clear() {
        webView = null;
        extraProperties.clear();
    }
}

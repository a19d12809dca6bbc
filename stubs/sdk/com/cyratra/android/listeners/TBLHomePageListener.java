// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.listeners;

public interface TBLHomePageListener {
    void onHomePageError(String error, String unitName);
}

// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.homepage;

import com.cyratra.android.listeners.TBLHomePageListener;
import com.cyratra.android.listeners.TBLNativeListener;
import com.cyratra.android.tblnative.TBLPlacement;

/** One swapped-in home page slot and the recommendation placed in it. */
public class TBLHomePageItem {
    private TBLPlacement placement;
    private TBLNativeListener nativeListener;
    private TBLHomePageListener homePageListener;

    public TBLHomePageItem(TBLPlacement placement) {
        this.placement = placement;
    }

    public boolean isRecommendationSet() {
        return placement != null;
    }

    public void setNativeListener(TBLNativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    public void setHomePageListener(TBLHomePageListener homePageListener) {
        this.homePageListener = homePageListener;
    }

    public void clear() {
        placement = null;
        nativeListener = null;
        homePageListener = null;
    }
}

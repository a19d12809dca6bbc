// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.homepage;

import com.cyratra.android.tblnative.TBLRecommendationRequestCallback;

public interface TBLHomePageRecommendationRequestCallback extends TBLRecommendationRequestCallback {
    void onRequestCanceled();
}

// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.homepage;

import com.cyratra.android.TBLPublisherInfo;
import com.cyratra.android.tblnative.TBLRecommendationsResponse;
import com.cyratra.android.utils.TBLLogger;

/** Reports home page events; with no recommendation server to receive them they are logged. */
public class HomePageEventsHelper {
    private static final String TAG = "HomePageEventsHelper";

    public void sendDuplicationEvent(String reason, String requestId, String viewId) {
        TBLLogger.d(TAG, "duplication " + reason + " request " + requestId + " view " + viewId);
    }

    public void sendEventWhenLessRecommendationsAreReceived(TBLRecommendationsResponse response, TBLPublisherInfo publisherInfo,
                                                            String placementName, String requestId, String viewId, int reqCount) {
        if (response.getPlacementsMap().size() < reqCount) {
            TBLLogger.d(TAG, publisherInfo.getPublisherName() + ": " + placementName + " got " + response.getPlacementsMap().size()
                    + " of " + reqCount + " (request " + requestId + ", view " + viewId + ")");
        }
    }
}

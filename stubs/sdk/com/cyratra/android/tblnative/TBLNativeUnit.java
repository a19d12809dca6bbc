// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.tblnative;

import com.cyratra.android.listeners.TBLNativeListener;

/**
 * One placement's recommendation fetcher. The recommendation service cannot be reached, so every
 * fetch answers through the callback that no recommendations could be had.
 */
public class TBLNativeUnit {
    private final String placementName;
    private TBLRequestData requestData;
    private TBLNativeListener listener;

    public TBLNativeUnit(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }

    public void setRequestData(TBLRequestData requestData) {
        this.requestData = requestData;
    }

    public void setTBLNativeListener(TBLNativeListener listener) {
        this.listener = listener;
    }

    public void fetchRecommendations(TBLRecommendationRequestCallback callback) {
        callback.onRecommendationsFailed(new IllegalStateException(
                "No recommendation service for " + placementName + " " + requestData));
    }

    public void clear() {
        requestData = null;
        listener = null;
    }
}

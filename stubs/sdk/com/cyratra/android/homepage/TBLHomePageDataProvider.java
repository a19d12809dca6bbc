// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.homepage;

import com.cyratra.android.tblnative.TBLPlacement;
import com.cyratra.android.tblnative.TBLRecommendationsResponse;
import com.cyratra.android.utils.TBLLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Fetches each unit's recommendations and keeps the resulting home page items per unit. */
public class TBLHomePageDataProvider {
    private static final String TAG = "TBLHomePageDataProvider";
    private final Map<String, ArrayList<TBLHomePageItem>> itemsByUnit = new HashMap<>();
    private final int maxFetchingRetryAttempts;

    public TBLHomePageDataProvider(int maxFetchingRetryAttempts) {
        this.maxFetchingRetryAttempts = maxFetchingRetryAttempts;
    }

    public void downloadDataForUnit(final TBLHomePageUnit unit) {
        unit.fetchContent(false, new TBLHomePageRecommendationRequestCallback() {
            @Override
            public void onRecommendationsFetched(TBLRecommendationsResponse response) {
                ArrayList<TBLHomePageItem> items = new ArrayList<>();
                for (TBLPlacement placement : response.getPlacementsMap().values()) {
                    items.add(new TBLHomePageItem(placement));
                }
                itemsByUnit.put(unit.getUnitName(), items);
            }

            @Override
            public void onRecommendationsFailed(Throwable exception) {
                TBLLogger.d(TAG, "fetch failed for " + unit.getUnitName() + ": " + exception.getMessage());
            }

            @Override
            public void onRequestCanceled() {
                TBLLogger.d(TAG, "fetch canceled for " + unit.getUnitName());
            }
        });
    }

    public ArrayList<TBLHomePageItem> getAllHomePageItemsForPageUnit(TBLHomePageUnit unit) {
        ArrayList<TBLHomePageItem> items = itemsByUnit.get(unit.getUnitName());
        return items != null ? new ArrayList<>(items) : new ArrayList<TBLHomePageItem>();
    }

    public void clearHomePageItemsForUnitFromCache(String unitName, List<TBLHomePageItem> items) {
        ArrayList<TBLHomePageItem> cached = itemsByUnit.get(unitName);
        if (cached != null) cached.removeAll(items);
    }

    public TBLHomePageItem getHomePageItem(int relativePosition, TBLHomePageUnit unit) {
        ArrayList<TBLHomePageItem> items = itemsByUnit.get(unit.getUnitName());
        return items != null && relativePosition >= 0 && relativePosition < items.size() ? items.get(relativePosition) : null;
    }

    public int getMaxFetchingRetryAttempts() {
        return maxFetchingRetryAttempts;
    }

    public void notifyFailedToRetrieveNewData(String unitName) {
        TBLLogger.d(TAG, "no new data for " + unitName);
    }
}

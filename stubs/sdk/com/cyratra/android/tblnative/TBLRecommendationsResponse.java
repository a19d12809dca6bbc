// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.tblnative;

import java.util.HashMap;
import java.util.Map;

public class TBLRecommendationsResponse {
    private final Map<String, TBLPlacement> placementsMap = new HashMap<>();

    public Map<String, TBLPlacement> getPlacementsMap() {
        return placementsMap;
    }
}

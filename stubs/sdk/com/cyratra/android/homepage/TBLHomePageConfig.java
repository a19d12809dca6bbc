// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.homepage;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** Which positions of each unit are swapped for recommendations. */
public class TBLHomePageConfig {
    private final Map<String, Set<Integer>> swapPositions;

    public TBLHomePageConfig(Map<String, Set<Integer>> swapPositions) {
        this.swapPositions = swapPositions;
    }

    public boolean shouldWeSwapPosition(String unitName, int relativePosition) {
        Set<Integer> positions = swapPositions.get(unitName);
        return (positions != null ? positions : Collections.<Integer>emptySet()).contains(relativePosition);
    }
}

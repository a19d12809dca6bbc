/*
 * A tile filter whose kind selects the test and whose target holds the state it reads. Kind 0 asks
 * a LowResolutionLruCacheTiledTileManager whether a LayerTile matches, and any other kind asks a
 * TileCoverage whether a Tile is covered.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileCoverage;
import com.weather.pangea.util.Predicate;

public final class ManagedTilePredicate implements Predicate {

    public final Object target;
    public final int kind;

    public ManagedTilePredicate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public boolean test(Object obj) {
        boolean isCovered;
        // Target and item types are checked only by the casts below, when test runs.
        switch (this.kind) {
            case 0:
                isCovered = LowResolutionLruCacheTiledTileManager.matchesTile((LowResolutionLruCacheTiledTileManager) this.target, (LayerTile) obj);
                return isCovered;
            default:
                isCovered = ((TileCoverage) this.target).isCovered((Tile) obj);
                return isCovered;
        }
    }
}

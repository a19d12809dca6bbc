/*
 * Deduplicates features that come out of tile downloads. Kind 0 takes a TileResult and, only when
 * it is COMPLETE, rebuilds it with every feature passed through a kind-1 instance bound to the
 * mapping function's FeaturePool. Kind 1 returns the pooled feature equal to the given one, adding
 * the given feature when none is held. Equal features from different tiles therefore end up as one
 * shared object.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.CollectionUtils;
import com.weather.pangea.util.NullableFunction;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.WeakHashMap;

public final class FeatureCacheFunction implements NullableFunction {

    public final int kind;
    public final Object target;

    public FeatureCacheFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                TileResult tileResult = (TileResult) obj;
                FeatureMappingFunction featureMappingFunction = (FeatureMappingFunction) this.target;
                featureMappingFunction.getClass();
                // Only complete results carry feature data to map, so any other status returns the
                // same TileResult object.
                if (tileResult.getStatus() != TileResult.Status.COMPLETE) {
                    return tileResult;
                }
                TileDownloadParameters tileDownloaded = tileResult.getTileDownloaded();
                TileResult.Status status = tileResult.getStatus();
                Collection collection = (Collection) tileResult.getTileData();
                FeaturePool featurePool = featureMappingFunction.featurePool;
                featurePool.getClass();
                return new TileResult(tileDownloaded, status, CollectionUtils.mapList(collection, new FeatureCacheFunction(1, featurePool)));
            default:
                FeaturePool featurePool2 = (FeaturePool) this.target;
                Feature feature = (Feature) obj;
                WeakHashMap weakHashMap = featurePool2.cache;
                // WeakHashMap is not synchronized on its own. Locking the map makes the lookup and
                // the insert one step for every caller that locks the same map.
                synchronized (weakHashMap) {
                    WeakReference weakReference = (WeakReference) featurePool2.cache.get(feature);
                    // The value is a WeakReference to the key, so the map never keeps its own key
                    // alive, and a cleared reference counts as absent. For example, with two equal
                    // features from two tiles, the first is stored and returned and the second
                    // gets the first back.
                    Feature feature2 = weakReference == null ? null : (Feature) weakReference.get();
                    if (feature2 == null) {
                        featurePool2.cache.put(feature, new WeakReference(feature));
                    } else {
                        feature = feature2;
                    }
                }
                return feature;
        }
    }
}

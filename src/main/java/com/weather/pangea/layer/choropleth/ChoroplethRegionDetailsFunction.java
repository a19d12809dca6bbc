/*
 * Turns a region's bounds into ChoroplethRegionDetails. The region is looked up by its feature id
 * in the handler's region map, or replaced by an empty region when the id is unknown. One value is
 * then computed per requested feature id from that region's features. The handler and the id
 * collection are captured at construction and read on every call.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.NullableFunction;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public final class ChoroplethRegionDetailsFunction implements NullableFunction {

    public final ChoroplethFeatureHandler handler;
    public final Collection featureIds;

    public ChoroplethRegionDetailsFunction(ChoroplethFeatureHandler choroplethFeatureHandler, Collection collection) {
        this.handler = choroplethFeatureHandler;
        this.featureIds = collection;
    }

    @Override
    public Object apply(Object t) {
        ChoroplethRegionBounds choroplethRegionBounds = (ChoroplethRegionBounds) t;
        ChoroplethFeatureHandler choroplethFeatureHandler = this.handler;
        // Throws NullPointerException here if no handler was given, before any lookup.
        choroplethFeatureHandler.getClass();
        String regionFeatureId = choroplethRegionBounds.getRegionFeatureId();
        ChoroplethRegion choroplethRegion = (ChoroplethRegion) choroplethFeatureHandler.regions.get(regionFeatureId);
        if (choroplethRegion == null) {
            // An unknown id gets an empty region with zero and false values, so details are still
            // returned instead of null.
            choroplethRegion = new ChoroplethRegion(regionFeatureId, Collections.emptyList(), 0, false, Collections.emptyList());
        }
        Collection collection = this.featureIds;
        // The map is sized for every requested id. Ids whose computed value is null are left out,
        // so it can hold fewer entries. Duplicate ids collapse into one entry.
        HashMap hashMap = new HashMap(collection.size());
        for (Object next : collection) {
            Collection<Feature> collection2 = (Collection) choroplethRegion.getFeatures();
            choroplethFeatureHandler.converter.getClass();
            Double value = ChoroplethConverter.computeValue(collection2, (String) next);
            if (value != null) {
                hashMap.put(next, value);
            }
        }
        return new ChoroplethRegionDetails(choroplethRegion, hashMap, choroplethRegionBounds.getBounds());
    }
}

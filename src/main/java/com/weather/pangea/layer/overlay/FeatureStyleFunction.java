/*
 * Kind 0 turns clustering results into one overlay list using a FeatureStylePipeline's stylers,
 * screen bounds and cluster cache. Every non-zero kind in apply instead starts the on-screen
 * filter as a deferred observable. test ignores the kind and needs LatLngBounds as its target.
 */
package com.weather.pangea.layer.overlay;

import android.util.Pair;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Styles clustered features into overlays, filters on-screen features and tests features against bounds.
 */

public final class FeatureStyleFunction implements Function, Predicate {

    public final int kind;
    public final Object target;

    public FeatureStyleFunction(int kind, Object o) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public Object apply(Object featuresAndClusters) {
        switch (this.kind) {
            case 0: {
                FeatureClusterer.ClusterResults results = (FeatureClusterer.ClusterResults) featuresAndClusters;
                FeatureStylePipeline pipeline = (FeatureStylePipeline) this.target;
                // The stylers need screen bounds, so results that arrive before the pipeline has
                // bounds fail this check with the given message.
                Preconditions.checkState(pipeline.screenBounds != null, "Cannot style before screen bounds has been set");
                Collection features = results.features;
                Collection clusters = results.clusters;
                // Sized for every feature and cluster. Feature overlays are added first, so they
                // always come before cluster overlays in the returned list.
                ArrayList overlays = new ArrayList<>(clusters.size() + features.size());
                ScreenBounds featureScreenBounds = pipeline.screenBounds;
                ArrayList featureOverlays = new ArrayList<>(features.size());
                for (Feature feature : (Collection<Feature>) features) {
                    Overlay overlay = feature.getOverlay();
                    // A styled feature keeps its overlay, so it is styled only the first time it
                    // appears. Later passes reuse that overlay even if the screen bounds have
                    // changed since.
                    if (overlay == null) {
                        overlay = pipeline.featureStyler.style(feature, featureScreenBounds);
                        feature.setOverlay(overlay);
                        overlay.setData(feature);
                    }
                    featureOverlays.add(overlay);
                }
                overlays.addAll(featureOverlays);
                ScreenBounds clusterScreenBounds = pipeline.screenBounds;
                ArrayList clusterOverlays = new ArrayList<>(clusters.size());
                HashMap clusterOverlayCache = pipeline.clusterOverlays;
                for (Cluster cluster : (Collection<Cluster>) clusters) {
                    // Reuse the overlay styled for this cluster last time, if any
                    Overlay overlay = (Overlay) clusterOverlayCache.get(cluster);
                    if (overlay == null) {
                        overlay = pipeline.clusterStyler.style(cluster, clusterScreenBounds);
                    }
                    // The data is set on every pass, for reused and new overlays alike, because
                    // the cache rebuild below reads the cluster back from getData.
                    overlay.setData(cluster);
                    clusterOverlays.add(overlay);
                }
                // The cache is rebuilt from this pass only, so clusters that are now gone are
                // dropped. For example, if clusters A and B are followed by B and C, then B reuses
                // its overlay, C is styled fresh and A is forgotten.
                clusterOverlayCache.clear();
                for (Overlay overlay : (ArrayList<Overlay>) clusterOverlays) {
                    clusterOverlayCache.put((Cluster) overlay.getData(), overlay);
                }
                overlays.addAll(clusterOverlays);
                return overlays;
            }
            default: {
                // The pipeline and pair are captured in an OnScreenFilterCallable.
                // ObservableFromCallable runs it once per subscription, and ObservableSubscribeOn
                // makes that subscription happen on the given scheduler.
                Pair pair = (Pair) featuresAndClusters;
                OnScreenFeatureFilterPipeline onScreenFeatureFilterPipeline = (OnScreenFeatureFilterPipeline) this.target;
                onScreenFeatureFilterPipeline.getClass();
                OnScreenFilterCallable onScreenFilterCallable = new OnScreenFilterCallable(onScreenFeatureFilterPipeline, pair);
                ObservableFromCallable observableFromCallable = new ObservableFromCallable(onScreenFilterCallable);
                Scheduler scheduler = Schedulers.b;
                ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                return new ObservableSubscribeOn(observableFromCallable, scheduler);
            }
        }
    }

    @Override
    public boolean test(Object o) {
        // Ignores kind, so the target must be LatLngBounds whenever this is used as a predicate,
        // as it is for the kind-2 instances built in OverlayEventFunctions.
        return ((Feature) o).getBounds().intersects((LatLngBounds) this.target);
    }
}

/*
 * Bundles the overlay layer's small stream steps into one class that implements four RxJava
 * interfaces, with the kind chosen at construction selecting the behaviour. The one-argument test
 * and apply filter touch events and map them into overlay and feature events, take cluster results
 * out of pairs, and turn tiles into feature streams. The two-argument forms pair a value with
 * ScreenBounds and compare such pairs.
 */
package com.weather.pangea.layer.overlay;

import android.util.Pair;

import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.data.managed.LayerTileWithPlaceholder;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableFilter;

import java.util.List;

public final class OverlayEventFunctions implements Function, Predicate, BiFunction, BiPredicate {

    public final int kind;

    public OverlayEventFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o, Object o2) {
        // Kind 5 pairs a List with the screen bounds, and every other kind pairs any value with
        // them. Both throw ClassCastException if the second item is not ScreenBounds.
        switch (kind) {
            case 5:
                return new Pair((List) o, (ScreenBounds) o2);
            default:
                return new Pair(o, (ScreenBounds) o2);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Odd kinds 1 to 13 keep only events that hit an overlay or feature. The next even kind in
        // the one-argument apply then reads that overlay or feature, for example 1 with 2 or 13
        // with 14.
        switch (this.kind) {
            case 1:
                return ((MapLongTouchedResultEvent) obj).getOverlay() != null;
            case 3:
                return ((MapTouchedResultEvent) obj).getOverlay() != null;
            case 7:
                return ((MapLongTouchedResultEvent) obj).getOverlay() != null;
            case 9:
                return ((MapLongTouchedResultEvent) obj).getFeature() != null;
            case 11:
                return ((MapTouchedResultEvent) obj).getOverlay() != null;
            case 13:
                return ((MapTouchedResultEvent) obj).getFeature() != null;
            case 15:
                LayerTileWithPlaceholder layerTileWithPlaceholder = (LayerTileWithPlaceholder) obj;
                // Passes only tiles whose available tile exists and holds data. The default
                // mapping in apply, which kind 15 reaches, dereferences both without checking.
                return (layerTileWithPlaceholder.getAvailableTile() == null || layerTileWithPlaceholder.getAvailableTile().getData() == null) ? false : true;
            default:
                // The item is a Pair whose first element is itself a Pair with ScreenBounds
                // second, and it passes when both zoom levels are equal. For example, ((x, zoom
                // 5), zoom 5) passes, but ((x, zoom 6), zoom 5) does not.
                Pair pair = (Pair) obj;
                return ((ScreenBounds) ((Pair) pair.first).second).getZoom() == ((ScreenBounds) pair.second).getZoom();
        }
    }

    @Override
    public Object apply(Object t) {
        switch (this.kind) {
            case 0:
                // Kind 0 unwraps the first element of a pair, which must be ClusterResults.
                return (FeatureClusterer.ClusterResults) ((Pair) t).first;
            case 2:
                MapLongTouchedResultEvent mapLongTouchedResultEvent = (MapLongTouchedResultEvent) t;
                return new OverlayLongTouchedEvent(mapLongTouchedResultEvent.getOverlay(), mapLongTouchedResultEvent.getTouchEvent());
            case 4:
                MapTouchedResultEvent mapTouchedResultEvent = (MapTouchedResultEvent) t;
                return new OverlayTouchedEvent(mapTouchedResultEvent.getOverlay(), mapTouchedResultEvent.getTouchEvent());
            default:
                // Any kind not listed, such as 15, streams the features held by the available
                // tile. When the tile is not the real one, a kind-2 FeatureStyleFunction keeps
                // only features whose bounds intersect the expected tile's bounds.
                LayerTileWithPlaceholder layerTileWithPlaceholder = (LayerTileWithPlaceholder) t;
                Observable observable = Observable.g((Iterable) layerTileWithPlaceholder.getAvailableTile().getData());
                if (!layerTileWithPlaceholder.isRealTile()) {
                    LatLngBounds bounds = layerTileWithPlaceholder.getExpectedTile().getCoordinate().getBounds();
                    FeatureStyleFunction featureStyleFunction = new FeatureStyleFunction(2, bounds);
                    observable = new ObservableFilter(observable, featureStyleFunction);
                }
                return observable;
            // Kinds 8 and 2 build the same OverlayLongTouchedEvent, and kinds 12 and 4 build the
            // same OverlayTouchedEvent.
            case 8:
                MapLongTouchedResultEvent mapLongTouchedResultEvent2 = (MapLongTouchedResultEvent) t;
                return new OverlayLongTouchedEvent(mapLongTouchedResultEvent2.getOverlay(), mapLongTouchedResultEvent2.getTouchEvent());
            case 10:
                MapLongTouchedResultEvent mapLongTouchedResultEvent3 = (MapLongTouchedResultEvent) t;
                return new FeatureLongTouchedEvent(mapLongTouchedResultEvent3.getFeature(), mapLongTouchedResultEvent3.getTouchEvent());
            case 12:
                MapTouchedResultEvent mapTouchedResultEvent2 = (MapTouchedResultEvent) t;
                return new OverlayTouchedEvent(mapTouchedResultEvent2.getOverlay(), mapTouchedResultEvent2.getTouchEvent());
            case 14:
                MapTouchedResultEvent mapTouchedResultEvent3 = (MapTouchedResultEvent) t;
                return new FeatureTouchedEvent(mapTouchedResultEvent3.getFeature(), mapTouchedResultEvent3.getTouchEvent());
        }
    }

    @Override
    public boolean test(Object obj, Object obj2) {
        Pair pair = (Pair) obj;
        Pair pair2 = (Pair) obj2;
        // Ignores kind. Two pairs count as equal only when their first elements are the same
        // object, not merely equal, and their screen bounds share a zoom, so a new list at the
        // same zoom counts as a change.
        return pair.first == pair2.first && ((ScreenBounds) pair.second).getZoom() == ((ScreenBounds) pair2.second).getZoom();
    }
}

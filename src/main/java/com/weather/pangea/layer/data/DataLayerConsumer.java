/*
 * Routes each emitted item to one of four AbstractDataLayer handlers, chosen by the kind given at
 * construction. This lets one consumer class serve the layer's loading-state, data-map,
 * animation-time and layer-time streams.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.layer.LayerLoadingState;

import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Map;

public final class DataLayerConsumer implements Consumer {

    public final int kind;
    public final AbstractDataLayer layer;

    public DataLayerConsumer(AbstractDataLayer abstractDataLayer, int i) {
        this.kind = i;
        this.layer = abstractDataLayer;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 0, 1 and 2 go to static handlers that take the layer as their first argument. Any
        // other kind calls onLayerTimesChange on the layer itself and needs a Collection.
        switch (this.kind) {
            case 0:
                AbstractDataLayer.handleLoadingState(this.layer, (LayerLoadingState) obj);
                return;
            case 1:
                AbstractDataLayer.handleDataMap(this.layer, (Map) obj);
                return;
            case 2:
                AbstractDataLayer.handleAnimationTimes(this.layer, (AnimationTimes) obj);
                return;
            default:
                this.layer.onLayerTimesChange((Collection) obj);
                return;
        }
    }
}

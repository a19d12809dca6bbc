/*
 * A function whose kind picks one of three conversions and whose context object, captured at
 * construction, supplies the second argument. The context is a LayerTile combined with an incoming
 * Tile, offline product info used to turn a ProductDownloadUnit into an offline unit, or a map
 * layer renderer that maps a TileDownloadUnit.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.layer.data.managed.offline.OfflineTileHelper;
import com.weather.pangea.model.offline.OfflineProductInfo;
import com.weather.pangea.render.map.AbstractMapLayerRenderer;
import com.weather.pangea.util.NullableFunction;

public final class ManagedLayerFunction implements NullableFunction {

    public final Object context;
    public final int kind;

    public ManagedLayerFunction(int i, Object obj) {
        this.kind = i;
        this.context = obj;
    }

    @Override
    public Object apply(Object obj) {
        Object result;
        // The context must match the kind: kind 0 needs a LayerTile, kind 1 an OfflineProductInfo,
        // and any other kind an AbstractMapLayerRenderer. A mismatch is not caught at construction
        // and fails with ClassCastException on the first call.
        switch (this.kind) {
            case 0:
                result = LayerTile.applyTile((LayerTile) this.context, (Tile) obj);
                break;
            case 1:
                ProductDownloadUnit productDownloadUnit = (ProductDownloadUnit) obj;
                result = OfflineTileHelper.toOfflineUnit((OfflineProductInfo) this.context, productDownloadUnit);
                break;
            default:
                AbstractMapLayerRenderer abstractMapLayerRenderer = (AbstractMapLayerRenderer) this.context;
                TileDownloadUnit tileDownloadUnit = (TileDownloadUnit) obj;
                result = AbstractMapLayerRenderer.mapDownloadUnit(abstractMapLayerRenderer, tileDownloadUnit);
                break;
        }
        return result;
    }
}

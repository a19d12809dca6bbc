/*
 * Packs many small stream steps into one class. The kind chosen at construction selects a mapping
 * in apply or a filter in test, and the two sets of kinds never overlap. For touch events the
 * filter and mapping kinds sit next to each other: 7 with 8, 9 with 10, and so on up to 25 with
 * 26. Each filter drops events that the following mapping could not convert. Apart from kind 1,
 * which builds a new instance of this class, every case holds no state and calls a static helper
 * or a constructor.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.event.GeoImageLongTouchEvent;
import com.weather.pangea.event.GeoImageTouchEvent;
import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.layer.data.managed.TileRequester;
import com.weather.pangea.layer.data.map.MapDataLayer;
import com.weather.pangea.layer.grid.DefaultDataGridLayerBuilder;
import com.weather.pangea.layer.image.DataGeoImageLayer;
import com.weather.pangea.layer.internal.ProductInfoRefresher;
import com.weather.pangea.mapbox.layer.vector.DataVectorLayer;
import com.weather.pangea.mapbox.layer.vector.SimpleVectorLayer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDistinct;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

public final class DataLayerFunctions implements Function, Predicate {

    public final int kind;

    public DataLayerFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        // Any kind without a case here falls to the default and maps with
        // SimpleVectorLayer.toTouchEvent. That includes every kind that only test handles, such as
        // 7, so the item must then be a MapTouchedResultEvent.
        switch (this.kind) {
            case 0:
                return AbstractDataLayer.handleTimesError((Throwable) o);
            case 1:
                // Emits the download units of the LayerTimeInfo and maps each one to its tile
                // request time through a kind-3 instance. The mapped stream is passed to
                // ObservableDistinct, so a request time shared by several units is emitted once.
                ObservableFromIterable observableFromIterable = Observable.g(((LayerTimeInfo) o).getDownloadUnits());
                DataLayerFunctions requestTimeFunction = new DataLayerFunctions(3);
                ObservableMap observableMap = new ObservableMap(observableFromIterable, requestTimeFunction);
                Callable collectionSupplier = Functions.c();
                ObjectHelper.requireNonNull(collectionSupplier, "collectionSupplier is null");
                return new ObservableDistinct(observableMap, collectionSupplier).p();
            case 2:
                LayerTimeInfo layerTimeInfo = (LayerTimeInfo) o;
                return new AnimationTimes(layerTimeInfo, layerTimeInfo, null);
            case 3:
                return ((TileDownloadUnit) o).getTileRequestTime();
            case 4:
                return TileRequester.mapUnits((Collection) o);
            case 5:
                return MapDataLayer.mapValue(o);
            case 6:
                return DefaultDataGridLayerBuilder.fromMap((Map) o);
            case 8:
                // Keeps the touched geo image and the original touch event. Kind 7 drops events
                // whose geo image is null, so that filter placed first guarantees a non-null image
                // here.
                MapTouchedResultEvent mapTouchedResultEvent = (MapTouchedResultEvent) o;
                return new GeoImageTouchEvent(mapTouchedResultEvent.getGeoImage(), mapTouchedResultEvent.getTouchEvent());
            case 10:
                // The long-touch counterpart of kind 8, paired with the null check in kind 9.
                MapLongTouchedResultEvent mapLongTouchedResultEvent = (MapLongTouchedResultEvent) o;
                return new GeoImageLongTouchEvent(mapLongTouchedResultEvent.getGeoImage(), mapLongTouchedResultEvent.getTouchEvent());
            case 12:
                return DataGeoImageLayer.toLongTouchEvent((MapLongTouchedResultEvent) o);
            case 14:
                return DataGeoImageLayer.toTouchEvent((MapTouchedResultEvent) o);
            case 15:
                return ProductInfoRefresher.handleError((Throwable) o);
            case 16:
                return ProductInfoRefresher.handleRetries((Flowable) o);
            case 18:
                return DataVectorLayer.toPrimaryTouchEvent((MapTouchedResultEvent) o);
            case 20:
                return DataVectorLayer.toPrimaryLongTouchEvent((MapLongTouchedResultEvent) o);
            case 22:
                return DataVectorLayer.toSecondaryLongTouchEvent((MapLongTouchedResultEvent) o);
            case 24:
                return DataVectorLayer.toSecondaryTouchEvent((MapTouchedResultEvent) o);
            case 26:
                return SimpleVectorLayer.toLongTouchEvent((MapLongTouchedResultEvent) o);
            default:
                return SimpleVectorLayer.toTouchEvent((MapTouchedResultEvent) o);
        }
    }

    @Override
    public boolean test(Object t) {
        boolean predicate;
        // Any kind without a case falls to the default and tests
        // SimpleVectorLayer.isSecondaryLongTouch. That includes every kind that apply handles, so
        // the item must then be a MapLongTouchedResultEvent.
        switch (this.kind) {
            case 7:
                // Passes only touches that resolved to a geo image. Kind 9 does the same for long
                // touches.
                predicate = ((MapTouchedResultEvent) t).getGeoImage() != null;
                return predicate;
            case 9:
                predicate = ((MapLongTouchedResultEvent) t).getGeoImage() != null;
                return predicate;
            case 11:
                predicate = DataGeoImageLayer.isLongTouch((MapLongTouchedResultEvent) t);
                return predicate;
            case 13:
                predicate = DataGeoImageLayer.isTouch((MapTouchedResultEvent) t);
                return predicate;
            case 17:
                predicate = DataVectorLayer.isPrimaryTouch((MapTouchedResultEvent) t);
                return predicate;
            case 19:
                predicate = DataVectorLayer.isPrimaryLongTouch((MapLongTouchedResultEvent) t);
                return predicate;
            case 21:
                predicate = DataVectorLayer.isSecondaryLongTouch((MapLongTouchedResultEvent) t);
                return predicate;
            case 23:
                predicate = DataVectorLayer.isSecondaryTouch((MapTouchedResultEvent) t);
                return predicate;
            case 25:
                predicate = SimpleVectorLayer.isLongTouch((MapLongTouchedResultEvent) t);
                return predicate;
            case 27:
                predicate = SimpleVectorLayer.isTouch((MapTouchedResultEvent) t);
                return predicate;
            default:
                predicate = SimpleVectorLayer.isSecondaryLongTouch((MapLongTouchedResultEvent) t);
                return predicate;
        }
    }
}

/*
 * Acts as the subscribe step for two observables over one MapTouchResultEventStream. Kind 0
 * connects each new emitter to touch events and any other kind to long-touch events, and each
 * subscription passes its own emitter to the stream's static method.
 */
package com.weather.pangea.layer.internal;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MapTouchEventSubscriber implements ObservableOnSubscribe {

    public final int kind;
    public final MapTouchResultEventStream stream;

    public MapTouchEventSubscriber(MapTouchResultEventStream mapTouchResultEventStream, int i) {
        this.kind = i;
        this.stream = mapTouchResultEventStream;
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        switch (this.kind) {
            case 0:
                MapTouchResultEventStream.subscribeTouchEvents(this.stream, observableEmitter);
                return;
            default:
                MapTouchResultEventStream.subscribeLongTouchEvents(this.stream, observableEmitter);
                return;
        }
    }
}

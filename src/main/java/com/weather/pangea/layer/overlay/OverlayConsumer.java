/*
 * A consumer whose kind picks the sink for each item. Kind 0 pushes cluster results into a
 * Subject, kind 1 gives an overlay list to an OverlayRenderer, and kind 2 and any other kind pass
 * collections to StreamingFeatureLayer and StreamingOverlayLayer handlers. The target object must
 * match the kind, or a ClassCastException is raised when the first item arrives.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.List;

public final class OverlayConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public OverlayConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((Subject) this.target).onNext((FeatureClusterer.ClusterResults) obj);
                return;
            case 1:
                ((OverlayRenderer) this.target).setOverlays((List) obj);
                return;
            case 2:
                StreamingFeatureLayer.handleFeatures((StreamingFeatureLayer) this.target, (Collection) obj);
                return;
            default:
                StreamingOverlayLayer.handleOverlays((StreamingOverlayLayer) this.target, (Collection) obj);
                return;
        }
    }
}

// Stand-in for the Pangea map SDK (served by no registry); see README "Stand-ins".
package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLng;

/** Where the map camera looks and how close. */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;

    CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

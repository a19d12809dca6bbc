// Stand-in for the Pangea map SDK (served by no registry); see README "Stand-ins".
package com.weather.pangea.model.overlay;

/** Which point of an icon sits on its map position. */
public enum Anchor {
    CENTER, BOTTOM
}

// Stand-in for the Pangea map SDK (served by no registry); see README "Stand-ins".
package com.weather.pangea.event;

/** Posted on the map's event bus; carries no data the app reads. */
public final class CameraMoveStartedEvent {
}

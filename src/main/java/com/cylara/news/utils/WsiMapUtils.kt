/*
 * Extension helpers for the WSI map SDK: one places a marker for a saved Location, and the other
 * turns a stored map-type title back into a WSIMapType.
 */
package com.cylara.news.utils

import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isCurrentLocation
import com.weather.pangea.model.overlay.IconBuilder
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.markers.WSIMarkerView
import com.wsi.mapsdk.markers.WSIMarkerViewOptions
import com.wsi.mapsdk.utils.WLatLng

fun WSIMap.addLocationMarker(location: Location): WSIMarkerView {
    // The current location gets the blue-dot drawable and every other location gets the generic
    // map icon.
    val iconId = if (location.isCurrentLocation()) com.cylara.news.R.drawable.blue_dot_marker else com.cylara.news.R.drawable.map_icon
    // getDrawable can return null, and the !! makes that case throw instead of adding a marker
    // without an icon.
    val icon = context.getDrawable(iconId)!!
    
    return addMarker(
        WSIMarkerViewOptions()
            .position(WLatLng(location.latitude, location.longitude))
            .icon(IconBuilder(icon).build())
    )
}

fun mapTypeForTitle(mapTitle: String?): WSIMapType {
    // Titles are compared to the titles of three map types; null or any other string falls through
    // to LIGHT.
    return when (mapTitle) {
        WSIMapType.LIGHT.title -> WSIMapType.LIGHT
        WSIMapType.DARK.title -> WSIMapType.DARK
        WSIMapType.SATELLITE_DARK.title -> WSIMapType.SATELLITE_DARK
        else -> WSIMapType.LIGHT
    }
}

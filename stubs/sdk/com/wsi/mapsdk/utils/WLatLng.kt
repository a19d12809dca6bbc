// Stand-in for the WSI map SDK's coordinate type (not served by any registry).
package com.wsi.mapsdk.utils

data class WLatLng(val latitude: Double, val longitude: Double)

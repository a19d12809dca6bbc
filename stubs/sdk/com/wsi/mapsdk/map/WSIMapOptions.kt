// Stand-in for the WSI map SDK's map options and settings (not served by any registry): the options a
// map view is created with, and the gesture switches the app sets.
package com.wsi.mapsdk.map

class WSIMapOptions

class WSIMapSettings {
    var isScrollEnabled = true
    var isZoomEnabled = true
}

// Stand-in for the WSI map SDK's radar types (not served by any registry): a radar site's status,
// a status message and the sweep arm speed of a smart radar layer.
package com.wsi.mapsdk.radar

data class RadarStatus(val site: String?, val isOnline: Boolean)

data class StatusMsg(val message: String?)

data class SweepArmSpeed(val lapseTimeMilli: Long)

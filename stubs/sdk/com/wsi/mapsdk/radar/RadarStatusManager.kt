// Stand-in for the WSI map SDK's radar status poller (not served by any registry): polls nothing.
package com.wsi.mapsdk.radar

class RadarStatusManager {
    fun stop() {}
}

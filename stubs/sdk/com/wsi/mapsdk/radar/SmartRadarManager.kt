// Stand-in for the WSI map SDK's smart radar manager (not served by any registry): keeps the
// listener and the enabled flag the app sets; no radar station is ever contacted.
package com.wsi.mapsdk.radar

class SmartRadarManager {
    var listener: OnSmartRadarListener? = null
        private set
    var isEnabled = false
        private set

    fun setOnSmartRadarListener(listener: OnSmartRadarListener?) {
        this.listener = listener
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun stop() {
        isEnabled = false
    }

    interface OnSmartRadarListener
}

// Stand-in for the WSI map SDK's map view (not served by any registry): keeps the API key the
// app sets before the map is created; it draws no map.
package com.wsi.mapsdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class WSIMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        var apiKey: String? = null
            private set
        var initialized = false
            private set

        @JvmStatic
        fun setApiKey(context: Context, key: String) {
            apiKey = key
        }

        @JvmStatic
        fun initBeforeCreate(context: Context) {
            initialized = true
        }
    }
}

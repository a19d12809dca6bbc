/*
 * Returned from a DisposableEffect: on disposal it marks the radar as no longer in the foreground
 * and takes both the screen's map delegate and the view model's own one out of the manager's
 * delegate list.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.cylara.news.viewmodel.MapViewModel
import com.wsi.mapsdk.map.WSIMapDelegate

/** Undoes the radar delegate registration when the radar leaves the screen. */
class RadarDisposeEffect(
    val activity: Activity,
    val isViewInForeground: MutableState<Boolean>,
    val viewModel: MapViewModel,
    val wsiMapDelegate: WSIMapDelegate,
) : DisposableEffectResult {
    override fun dispose() {
        isViewInForeground.value = false
        viewModel.wsiMapDelegateManager.delegates.remove(wsiMapDelegate)
        viewModel.wsiMapDelegateManager.delegates.remove(viewModel.delegate)
    }
}

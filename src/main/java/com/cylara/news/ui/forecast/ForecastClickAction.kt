/*
 * Dispatches on kind to one of four click actions, casting owner and arg to the values each needs.
 * Kinds 0 to 2 pick the radar navigation, author click and drag-state branches; any other value
 * runs the activity branch.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.network.model.Author
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.navigation.WeatherTab

class ForecastClickAction(val owner: Any?, val kind: Int, val arg: Any?) : Function0<Unit> {
    override fun invoke() { when (kind) {
        0 -> {
            val navController = owner as NavController
            val radar = WeatherTab.RADAR.value
            // The radar tab value replaces the filter placeholder, and navigation happens before
            // the analytics action is tracked.
            val route = "tab/weather?filter={filter}".replace("{filter}", radar)
            navController.navigate(route)
            val mapViewModel = arg as MapViewModel
            mapViewModel.trackAction(ActionModule.RADAR_MAP_DETAILS, WeatherActionName.OPEN_RADAR, "weather")
        }
        1 -> {
            val onAuthorClick = owner as (Author) -> Unit
            val author = arg as Author
            onAuthorClick(author)
        }
        2 -> { val onMapGalleryDragging = owner as (Boolean) -> Unit
            val isParentScrollEnabled = arg as State<Boolean?>
            // Only an exact false counts as dragging; true or null both report not dragging.
            val isDragging = isParentScrollEnabled.value == false
            onMapGalleryDragging(isDragging) }
        else -> { val onClick = owner as (Activity) -> Unit
            val activity = arg as Activity
            onClick(activity) }
    } }
}

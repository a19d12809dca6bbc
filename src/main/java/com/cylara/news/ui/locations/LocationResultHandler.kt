/*
 * Handles a location choice or a launcher request depending on mode. Mode 0 selects the location
 * through the weather view model unless ten or more locations are already saved and this one is
 * not among them, in which case it raises the limit flag held in the payload state instead. Any
 * other mode clears the pending "result_ok" fragment result and then launches the launcher with
 * the payload string array.
 */
package com.cylara.news.ui.locations

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import com.cylara.news.model.room.Location
import com.cylara.news.viewmodel.ComposeWeatherViewModel

class LocationResultHandler(
    private val mode: Int,
    private val owner: Any?,
    private val handler: Any?,
    private val payload: Any?,
) : (Any?, Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(selectedLocation: Any?, hasLocationSaved: Any?): Any {
        when (mode) {
            0 -> {
                val location = selectedLocation as Location
                // Both arguments must be non-null and of these types, or the casts throw.
                val isSaved = hasLocationSaved as Boolean
                // A null saved list makes savedCount null, which counts as below the limit.
                val savedCount = ((owner as State<*>).value as List<*>?)?.size
                // At 10 or more saved locations the limit flag is raised instead of navigating
                if ((savedCount ?: 0) >= 10 && !isSaved) {
                    (payload as MutableState<Boolean>).value = true
                } else {
                    (handler as ComposeWeatherViewModel).selectLocation(location)
                }
            }
            else -> {
                (owner as Fragment).clearFragmentResult("result_ok")
                (handler as ActivityResultLauncher<Array<String>>).launch(payload as Array<String>)
            }
        }
        // Unit is returned for every mode.
        return Unit
    }
}

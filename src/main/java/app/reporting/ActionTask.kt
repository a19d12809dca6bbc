/*
 * Wraps a zero-argument action whose behaviour is picked by kind, so one class can serve many
 * callbacks. Each branch casts target and argument to the types that kind needs, then returns a
 * computed value (a formatted string or a divider) or the result of calling a stored function. A
 * mismatched pair fails with ClassCastException only when invoked.
 */
package app.reporting

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.cylara.news.MapType
import com.cylara.news.Overlay
import com.cylara.news.R
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.ReportingUtils
import com.cylara.news.model.room.Location
import com.cylara.news.news.ui.atoms.UpNextAccordionView
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import com.cylara.news.ui.radar.RadarChipInfo
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.navigation.MapSettingsTab
import androidx.recyclerview.widget.DividerItemDecoration

class ActionTask(val target: Any?, val kind: Int, val argument: Any) : Function0<Any> {
    override fun invoke(): Any {
        val target: Any? = target
        val argument: Any = argument
        when (kind) {
            0 -> {
                val target = target as ConfigUtils
                val argument = argument as ReportingUtils

                // Falls back to 0 when the config is not loaded or any step of the chain is null;
                // with notifications missing, "0" is put into the string.
                val maxCount =
                    if (target.isConfigLoaded) target.getConfig().configurations?.weather?.notifications?.maxCount ?: 0 else 0
                return argument.context.getString(
                    R.string.splunk_rum_file_download_size_info,
                    maxCount.toString()
                )
            }
            1 -> {
                val context = target as Context
                val orientation = (argument as UpNextAccordionView).orientation

                // The divider takes the accordion's orientation.
                return DividerItemDecoration(context, orientation)
            }
            2 -> {
                return (target as Function1<HourlyGraphType, kotlin.Unit>).invoke(
                    argument as HourlyGraphType
                )
            }
            3 -> {
                target as Context
                (argument as MutableState<Boolean>).value = false
                // Builds a "package:" URI for this app, which the application details settings
                // screen needs to show this app.
                val fromParts = Uri.fromParts("package", (target as Context).packageName, null)
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(fromParts)
                return target.startActivity(intent)
            }
            4 -> {
                target as MutableState<Boolean>
                val value = target.value as Boolean
                // Focus is requested only while the state is true; false does nothing.
                if (value) {
                    (argument as FocusRequester).requestFocus()
                }
                return Unit
            }
            5 -> {
                (target as LocationViewModel).getClickedLocation(argument as Location)
                return Unit
            }
            6 -> {
                // A null callback makes this a no-op that returns Unit; otherwise the location is
                // passed with false as the flag.
                val invoke = target as Function2<Location, Boolean, Unit>?
                if (invoke != null) {
                    return invoke.invoke((argument as Location), false)
                }
                return Unit
            }
            7 -> {
                // Kinds 7 to 10 hand the argument straight to a one-argument callback and return
                // its Unit result.
                return (target as Function1<RadarChipInfo, kotlin.Unit>).invoke(
                    argument as RadarChipInfo
                )
            }
            8 -> {
                return (target as Function1<TimeFrame, kotlin.Unit>).invoke(argument as TimeFrame)
            }
            9 -> {
                return (target as Function1<MapSettingsTab, kotlin.Unit>).invoke(
                    argument as MapSettingsTab
                )
            }
            10 -> {
                return (target as Function1<MapType, kotlin.Unit>).invoke(argument as MapType)
            }
            else -> {
                // Covers every other kind; a null callback returns Unit and skips the overlay.
                val invoke = target as Function1<String, Unit>?
                if (invoke != null) {
                    return invoke.invoke((argument as Overlay).wsiLayerName)
                }
                return Unit
            }
        }
    }
}

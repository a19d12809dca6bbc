/*
 * Three click callbacks share one class and are picked by kind. primary and secondary hold
 * whatever callback, context, state or view model that kind needs, and they are cast unchecked at
 * click time.
 */
package com.cylara.news.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName

/** Click actions of the settings screens, selected by [kind]. */
class SettingsClickAction(
    @JvmField val primary: Any?,
    @JvmField val kind: Int,
    @JvmField val secondary: Any?,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Closes the location drop-down and reports it.
                (primary as Function0<*>).invoke()
                val viewModel = secondary as SettingsViewModel
                viewModel.analyticsManager.trackAction(
                    ActionModule.LOCATION_DROP_DOWN,
                    WeatherActionName.CLOSE,
                )
                return Unit
            }
            1 -> {
                // Hides the prompt and opens the app's system settings page.
                (secondary as MutableState<Boolean>).value = false
                val activity = primary as Context
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package-scheme URI is built from this app's own package name, so the
                        // system opens this app's details page and not some other entry.
                        data = Uri.fromParts("package", activity.packageName, null)
                    },
                )
                return Unit
            }
            else -> {
                // Only the pair's second component is forwarded. For a pair (a, b), the callback
                // receives b and a is ignored.
                val value = (secondary as Pair<*, *>).second
                (primary as Function1<Any?, Any?>).invoke(value)
                return Unit
            }
        }
    }
}

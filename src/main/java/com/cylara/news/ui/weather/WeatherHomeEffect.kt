/*
 * Ties a navigation listener to the life of a composition effect. On entry it creates a boolean
 * ref that the listener and weatherHomeBody share, registers the listener and launches
 * weatherHomeBody. On dispose it unregisters that same listener.
 */
package com.cylara.news.ui.weather

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavController

import com.cylara.news.viewmodel.ComposeWeatherViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class WeatherHomeEffect(
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val viewModel: ComposeWeatherViewModel,
    private val onEvent: (WeatherHomeViewEvent) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // A fresh ref for each effect run starts as false, so nothing carries over from an earlier
        // run.
        val isFirstDestinationEvent = Ref.BooleanRef()

        val listener = DestinationChangeListener(scope, isFirstDestinationEvent)
        // NavController calls a newly added listener at once for its current destination, so a
        // listener coroutine may be launched before the weatherHomeBody coroutine below.
        navController.addOnDestinationChangedListener(listener)

        scope.launch {
            weatherHomeBody(
                viewModel = viewModel,
                isFirstDestinationEvent = isFirstDestinationEvent,
                onEvent = onEvent,
                navController = navController
            )
        }

        // The same listener instance must be removed here, or the controller keeps launching
        // coroutines after the effect leaves.
        return effectScope.onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
}

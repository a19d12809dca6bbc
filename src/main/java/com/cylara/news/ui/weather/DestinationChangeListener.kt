/*
 * Turns navigation events into coroutines. Each destination change launches
 * weatherHomeListenerBody in the given scope and passes it the boolean ref shared with whoever
 * created this listener.
 */
package com.cylara.news.ui.weather

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DestinationChangeListener(
    private val scope: CoroutineScope,
    private val isFirstDestinationEvent: Ref.BooleanRef
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Controller, destination and arguments go unused. Only the fact that a change happened
        // matters.
        scope.launch {
            weatherHomeListenerBody(isFirstDestinationEvent)
        }
    }
}

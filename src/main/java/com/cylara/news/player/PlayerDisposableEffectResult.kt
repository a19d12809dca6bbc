/*
 * Cleanup run when the Compose effect leaves composition: it pauses the player fragment, then
 * unregisters the lifecycle observer from its owner.
 */
package com.cylara.news.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class PlayerDisposableEffectResult(private val fragment: PlayerFragment, private val owner: LifecycleOwner, private val observer: PlayerLifecycleObserver) :
    DisposableEffectResult {
    override fun dispose() {
        fragment.pausePlayback()
        owner.lifecycle.removeObserver(observer)
    }
}

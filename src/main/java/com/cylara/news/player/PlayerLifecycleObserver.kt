/*
 * Follows the host lifecycle: pausing the host pauses the fragment held in the shared state, and
 * destruction clears that state so later pauses do nothing.
 */
package com.cylara.news.player

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PlayerLifecycleObserver(private val mFragment: MutableState<PlayerFragment?>) :
    DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        mFragment.value?.pausePlayback()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mFragment.value = null
    }
}

/*
 * Hosts a player fragment inside Compose at a 16:9 aspect ratio. A one-time effect stores the
 * fragment in shared state and registers a lifecycle observer; its cleanup pauses playback and
 * unregisters the observer. The container gets a fresh view id, the fragment is attached on
 * update, and on release the fragment is removed and the state cleared.
 */
package com.cylara.news.player

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

@Composable
fun PlayerView(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, newRoot: PlayerFragment, wordKey: String) {
    // Shared with the observer, so lifecycle events reach whichever fragment is currently
    // attached.
    val mFragment = remember { mutableStateOf<PlayerFragment?>(null) }
    DisposableEffect(Unit) {
        mFragment.value = newRoot
        val observer = PlayerLifecycleObserver(mFragment)
        lifecycleOwner.lifecycle.addObserver(observer)
        PlayerDisposableEffectResult(newRoot, lifecycleOwner, observer)
    }
    Box(
        modifier = Modifier.aspectRatio(16f / 9f)
    ) {
        AndroidView(factory = { context ->
            FragmentContainerView(context).apply { id = View.generateViewId() }
        }, modifier = Modifier.fillMaxSize(), update = { view ->
            // attach the player fragment to the container under the given tag
            if (!newRoot.isAdded) {
                // commitNow attaches synchronously, so isAdded is already true on the next update
                // and the fragment is not added twice across recompositions.
                fragmentManager.beginTransaction().replace(view.id, newRoot, wordKey).commitNow()
            }
            mFragment.value = newRoot
        }, onRelease = {
            if (mFragment.value?.isAdded == true) {
                fragmentManager.beginTransaction().remove(mFragment.value!!).commitNow()
            }
            mFragment.value = null
        })
    }
}

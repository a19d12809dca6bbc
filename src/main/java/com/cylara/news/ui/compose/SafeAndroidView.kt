/*
 * Hosts a classic View in Compose the way AndroidView does, but wraps the factory so each created
 * view calls onDetach when it leaves its window. Update, reset and release are passed straight
 * through.
 */
package com.cylara.news.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate

/**
 * The remember call has no keys, so the first factory and onDetach passed in stay in use for the
 * whole composition.
 */
@Composable
fun SafeAndroidView(
    factory: (Context) -> View,
    modifier: Modifier,
    update: (View) -> Unit,
    onReset: ((View) -> Unit)? = null,
    onDetach: (View) -> Unit,
    onRelease: (View) -> Unit = NoOpUpdate,
) {
    // Wraps the factory so the created view reports when it is detached from its window
    val factoryWithDetach = remember {
        { context: Context ->
            val view = factory(context)
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    // The listener removes itself before calling onDetach, so onDetach runs at
                    // most once per view, even if the view is attached again.
                    view.removeOnAttachStateChangeListener(this)
                    onDetach.invoke(v)
                }
            })
            view
        }
    }
    AndroidView(
        factory = factoryWithDetach,
        modifier = modifier,
        update = update,
        onReset = onReset,
        onRelease = onRelease
    )
}

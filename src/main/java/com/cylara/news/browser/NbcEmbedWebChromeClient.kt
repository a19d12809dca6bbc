/*
 * Holds the shown view and the WebView's callback between show and hide, so hiding removes that
 * same view and releases the callback once.
 */
package com.cylara.news.browser

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Shows a page's full-screen content (an embedded video) over the activity and reports
 * entering and leaving full screen to [onFullScreen].
 */
open class NbcEmbedWebChromeClient(
    private val activity: Activity? = null,
    private val onFullScreen: (Boolean) -> Unit = {}
) : WebChromeClient() {

    var customViewCallback: CustomViewCallback? = null
    private var customView: View? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // With no activity or decor view, the request is ended at once through the callback, so
        // the page is not left waiting in full screen.
        val decor = activity?.window?.decorView as? ViewGroup ?: return callback.onCustomViewHidden()
        customView = view
        customViewCallback = callback
        decor.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        onFullScreen(true)
    }

    override fun onHideCustomView() {
        (activity?.window?.decorView as? ViewGroup)?.removeView(customView)
        customView = null
        // Tells the WebView full screen has ended; clearing the callback afterwards keeps a second
        // hide from calling it again.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        onFullScreen(false)
    }
}

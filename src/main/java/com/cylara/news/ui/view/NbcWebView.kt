package com.cylara.news.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * The app's web view: pages run their scripts and keep DOM storage.
 */
class NbcWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /** Set for an embed inside a scrolling page: its touches stay with it (an embedded player). */
    private var canIntercept = false

    @SuppressLint("SetJavaScriptEnabled")
    fun configure() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    fun setCanIntercept(canIntercept: Boolean) {
        this.canIntercept = canIntercept
    }

    /** Loads [url]; [onLoaded] runs once the page's content is first drawn. */
    fun load(url: String, onLoaded: () -> Unit) {
        loadUrl(url)
        postVisualStateCallback(0, object : VisualStateCallback() {
            override fun onComplete(requestId: Long) = onLoaded()
        })
    }

    /** Shows an HTML fragment (a downloaded page body). */
    fun loadData24(html: String) = loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (canIntercept) parent?.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }
}

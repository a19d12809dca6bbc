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

    /** Set by [load]; runs once the new page's content is drawn. */
    private var onLoaded: (() -> Unit)? = null

    /** Loads [url]; [onLoaded] runs once the page's content is first drawn. */
    fun load(url: String, onLoaded: () -> Unit) {
        this.onLoaded = onLoaded
        loadUrl(url)
    }

    /** The loading page is committed (the app's web view client tells it), so its first draw is waited for. */
    fun onPageCommitVisible() {
        val loaded = onLoaded ?: return
        onLoaded = null
        postVisualStateCallback(0, object : VisualStateCallback() {
            override fun onComplete(requestId: Long) = loaded()
        })
    }

    /** Shows an HTML fragment (a downloaded page body). */
    fun loadHtml(html: String) = loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (canIntercept) parent?.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }
}

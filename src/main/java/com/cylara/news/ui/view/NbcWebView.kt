package com.cylara.news.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's web view: pages run their scripts and keep DOM storage.
 */
class NbcWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    @SuppressLint("SetJavaScriptEnabled")
    fun configure() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}

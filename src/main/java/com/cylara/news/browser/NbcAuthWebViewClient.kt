package com.cylara.news.browser

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.cylara.news.core.other.UrlHelper
import com.cylara.news.ui.view.NbcWebView

import java.io.IOException
import java.nio.charset.StandardCharsets

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

/**
 * Web view client that adds basic authentication to requests for the
 * app's own hosts, using the credentials supplied by [UrlHelper].
 * Other requests, or requests without configured credentials, are
 * handled as usual.
 */
open class NbcAuthWebViewClient(
    private val urlHelper: UrlHelper
) : WebViewClient() {

    companion object {
        /**
         * One client is shared by every instance so its connection pool is reused across requests.
         */
        private val client = OkHttpClient()
    }

    final override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        @Suppress("NAME_SHADOWING")
        val request = request ?: return null
        return try {
            // Trimming removes spaces and control characters (every char up to ' ') that would
            // otherwise break host parsing.
            val url = Uri.parse(request.url.toString().trim { it <= ' ' })
            val host = url.host
            val isHostEligible = host != null &&
                (isHostOrSubdomain(host, urlHelper.lazyUrl2.value) || isHostOrSubdomain(host, "citystation.example"))
            // Credentials are added only to a GET (the request body of other methods is not
            // available here) when the host matches and both user and password are non-empty;
            // otherwise the default loading applies.
            if (!isHostEligible || request.method != "GET" || urlHelper.lazyUrl3.value.isEmpty() || urlHelper.lazyUrl4.value.isEmpty()) {
                super.shouldInterceptRequest(view, request)
            } else {
                val newRequest = Request.Builder()
                    .url(url.toString())
                    // The page's own headers and the web view's cookies go along with the request.
                    .apply { request.requestHeaders?.forEach { (name, value) -> addHeader(name, value) } }
                    .apply { CookieManager.getInstance().getCookie(url.toString())?.let { addHeader("Cookie", it) } }
                    .addHeader(
                        "Authorization",
                        Credentials.basic(urlHelper.lazyUrl3.value, urlHelper.lazyUrl4.value, StandardCharsets.ISO_8859_1)
                    )
                    .build()
                // This runs synchronously on the web view's request thread, which
                // shouldInterceptRequest allows.
                val response = client.newCall(newRequest).execute()
                val contentType = response.body?.contentType()
                WebResourceResponse(
                    contentType?.let { "${it.type}/${it.subtype}" },
                    contentType?.charset()?.name(),
                    response.body?.byteStream()
                )
            }
        } catch (exception: IOException) {
            Timber.e(exception, request.url.toString())
            // On a network failure the request falls back to the web view's own loading instead of
            // returning no response.
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun onPageCommitVisible(view: WebView, url: String?) {
        super.onPageCommitVisible(view, url)
        (view as? NbcWebView)?.onPageCommitVisible()
    }

    private fun isHostOrSubdomain(host: String, domain: String): Boolean {
        val base = domain.trim().trimStart('.')
        if (base.isEmpty()) return false
        // The dot prefix keeps "evilexample.com" from matching "example.com" while "a.example.com"
        // still matches.
        return host.equals(base, ignoreCase = true) || host.endsWith(".$base", ignoreCase = true)
    }
}

/*
 * Extends the authenticated loading of NbcAuthWebViewClient in two ways. At page start it injects
 * the consent script from OTPublishersHeadlessSDK when the host equals configUtils.assetVersion.
 * It also decides where a user-tapped link goes. shouldOverrideUrlLoading first stores the web
 * view and then hands deep links to AppDeepLinkHelper. The helper reports back through
 * deepLinkListener, which uses the stored view's context to open the home screen, a content detail
 * or a custom tab.
 */
package com.cylara.news.browser

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri

import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.deeplink.AppDeepLinkListener
import com.cylara.news.utils.IntentUtils
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import java.net.URI

import timber.log.Timber

open class NbcDeeplinkWebViewClient(
    urlHelper: UrlHelper,
    private val configUtils: ConfigUtils?,
    private val fromWeatherAlerts: Boolean
) : NbcAuthWebViewClient(urlHelper) {

    /**
     * Stays null until shouldOverrideUrlLoading runs; while it is null, the listener has no
     * context and does nothing.
     */
    private var webView: WebView? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        try {
            // A null or malformed url throws here and is only logged, and super.onPageStarted
            // still runs in the finally block.
            val host = URI(url).host
            if (host == configUtils?.assetVersion) {
                val context = view?.context
                val consentJs = OTPublishersHeadlessSDK(context!!).getOTConsentJSForWebView()
                Timber.d("WebView: $consentJs")
                // The script is prefixed with "javascript:" and its result is ignored.
                view.evaluateJavascript("javascript:$consentJs", null)
            }
        } catch (e: Exception) {
            Timber.d("WebView: " + e.message)
        } finally {
            super.onPageStarted(view, url, favicon)
        }
    }

    final override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        @Suppress("NAME_SHADOWING")
        val webView = view
        this.webView = webView
        // Navigations without a user gesture, such as redirects, return false so the web view
        // loads them itself.
        if (!request.hasGesture()) return false

        val urlToLaunch = request.url

        // Deep links, and every link when opened from weather alerts, go through the deep link helper
        if (urlToLaunch.host == "tab" ||
            AppDeepLinkHelper.isAppDeepLink(urlToLaunch) ||
            urlToLaunch.host == "content" || fromWeatherAlerts
        ) {
            // The link counts as handled (true below), so the web view does not load it; the
            // result comes back through deepLinkListener.
            AppDeepLinkHelper.handleDeepLink(view.context, urlToLaunch, deepLinkListener)
        } else if (urlToLaunch.host == configUtils?.assetVersion) {
            // A link to the assetVersion host is loaded explicitly in this same web view.
            this.webView?.loadUrl(urlToLaunch.toString())
        } else {
            // User clicked on a link to another host, so let an app outside this one handle it.
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, urlToLaunch))
            } catch (ex: Exception) {
                Timber.w(
                    ex,
                    "Failed to start activity with uri:\n Root Url: ${view.url} \n Clicked Url: $urlToLaunch"
                )
                // If no activity can take the link, returning false lets the web view load it
                // instead.
                return false
            }
        }
        return true
    }

    /**
     * results.first selects the action and results.second carries the target URI.
     */
    private val deepLinkListener = AppDeepLinkListener { results ->
        val context = webView?.context
        when (results.first) {
            AppDeepLinkAction.SECTION, AppDeepLinkAction.TAB -> {
                if (context != null) {
                    val intent = IntentUtils.createHomeIntent(context).apply {
                        // The home intent carries the target as its data, for example the section
                        // or tab link.
                        data = results.second.toString().toUri()
                    }
                    context.startActivity(intent)
                }
            }

            AppDeepLinkAction.CONTENT -> {
                if (context != null) {
                    AppDeepLinkHelper.openDetailByContentId(
                        context,
                        (results.second as Uri).pathSegments.getOrNull(0) ?: ""
                    )
                }
            }

            AppDeepLinkAction.HTTP -> {
                if (context != null) {
                    // The controller is fetched through a Hilt entry point because this client is
                    // created directly rather than injected.
                    val controller = EntryPointAccessors.fromApplication(
                        context,
                        WebViewClientEntryPoint::class.java
                    ).getCustomTabServiceController()
                    var activity: Activity? = null
                    var clientContext = context
                    // The loop unwraps nested ContextWrappers until it finds an Activity; if there
                    // is none, no tab is opened.
                    while (clientContext is ContextWrapper) {
                        if (clientContext is Activity) {
                            activity = clientContext
                            break
                        }
                        clientContext = clientContext.baseContext
                    }
                    if (activity != null) {
                        controller.openCustomTab(
                            activity,
                            CustomTabsIntent.Builder().build(),
                            results.second as Uri
                        )
                    }
                }
            }

            else -> {
                // not handled
            }
        }
    }

    /**
     * Gives the listener access to CustomTabServiceController from the application-level Hilt
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WebViewClientEntryPoint {
        fun getCustomTabServiceController(): CustomTabServiceController
    }
}

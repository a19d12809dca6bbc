/*
 * For each test, a fresh activity gets an NbcDeeplinkWebViewClient built over a UrlHelper, with
 * preference storage backed by shared preferences named "t". The client is handed a main-frame GET
 * request made with a gesture for a single link, and must take over loading it. The test then
 * reads the intent that the client started through the activity, using Robolectric's shadow.
 */
package com.cylara.news.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.other.UrlHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Links tapped in an article's web body: one to another article opens the article pager
// by content id (the extras the pager reads), one to another site leaves the app.
@RunWith(RobolectricTestRunner::class)
class NbcDeeplinkWebViewClientTest {

    private fun tap(link: String): Intent {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val storage = SharedPreferenceStorage(activity.application, lazy { activity.application.getSharedPreferences("t", 0) })
        val client = NbcDeeplinkWebViewClient(UrlHelper(activity, storage), null, false)
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // True means the WebView does not load the link itself; the started intent shows what
        // happens instead.
        assertTrue(client.shouldOverrideUrlLoading(WebView(activity), request))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun contentLinkOpensTheArticlePagerById() {
        val started = tap("cylaranews://content/a1002")
        assertEquals("com.cylara.news.news.detail.DetailActivity", started.component?.className)
        assertEquals("a1002", started.getStringExtra("contentId"))
        // The read defaults to false, so true can only come from the client setting the extra.
        assertTrue(started.getBooleanExtra("isDeepLink", false))
    }

    @Test
    fun contentLinkWithNoIdStillOpensThePager() {
        val started = tap("cylaranews://content")
        assertEquals("com.cylara.news.news.detail.DetailActivity", started.component?.className)
        // getStringExtra gives null for a missing extra, so an empty string shows the client still
        // puts contentId when the link has no path.
        assertEquals("", started.getStringExtra("contentId"))
    }

    @Test
    fun linkToAnotherSiteLeavesTheApp() {
        // The host is not one of the app's, so the expected result is a plain VIEW intent carrying
        // the same URL.
        val started = tap("https://otro.example/nota")
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://otro.example/nota", started.dataString)
    }
}

/*
 * Runs AppDeepLinkHelper against a bare Activity. openArticle is checked through the intent
 * Robolectric records as started. handleDeepLink is checked by collecting the action each link
 * produces in its callback.
 */
package com.cylara.news.deeplink

import android.app.Activity
import android.net.Uri
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.model.Article
import com.cylara.news.network.model.Attributes
import com.cylara.news.network.model.Post
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A story flagged to open in the app goes to the in-app browser with its tracking
// parameters; the app's own links are sorted into the actions the screens switch on.
@RunWith(RobolectricTestRunner::class)
class AppDeepLinkHelperTest {

    @Test
    fun flaggedPostOpensTheInAppBrowserWithItsParameters() {
        // setup drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val post = Post(attributes = Attributes(externalLink = true, openInApp = true))
        val article = Article(post, title = "Elecciones", url = "https://example.org/a1", urlParam = "?cid=app", kind = "POST")

        AppDeepLinkHelper.openArticle(activity, CustomTabServiceController(), article)

        // Robolectric records the intent instead of launching another activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component?.className)
        assertEquals("https://example.org/a1?cid=app", started.getStringExtra("args_url"))
        // The share URL is the plain article URL, without urlParam.
        assertEquals("https://example.org/a1", started.getStringExtra("args_share_url"))
    }

    @Test
    fun appLinksAreSortedByHost() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val actions = listOf("cylaranews://tab/video", "cylaranews://term/economia", "cylaranews://content/a1",
            "cylaranews://search", "cylaranews://otra", "https://example.org/x").map { link ->
            var action: AppDeepLinkAction? = null
            // If the callback is never called, the action stays null and the list comparison
            // fails.
            AppDeepLinkHelper.handleDeepLink(activity, Uri.parse(link)) { action = it.first }
            action
        }
        // The hosts tab, term, content and search map to their own actions, the unknown host
        // "otra" maps to OTHER, and a web link maps to HTTP.
        assertEquals(listOf(AppDeepLinkAction.TAB, AppDeepLinkAction.SECTION, AppDeepLinkAction.CONTENT,
            AppDeepLinkAction.SEARCH, AppDeepLinkAction.OTHER, AppDeepLinkAction.HTTP), actions)
    }
}

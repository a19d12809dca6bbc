package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.R
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.NetworkModule
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.Post
import com.cylara.news.stubs.StandInServerTest
import com.cylara.news.utils.IntentUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The news widget's rows, read from the widget feed that the widget worker's fetch caches; a
// row's tap opens the app on that story's article, and the app reports the widget click.
@RunWith(RobolectricTestRunner::class)
class NewsWidgetTest : StandInServerTest() {
    private val app: Context = ApplicationProvider.getApplicationContext()

    private fun cachedRows(): Pair<List<Post>, NewsWidgetRemoteViewsFactory> {
        val cache = NetworkModule.newsFeedCache()
        val repository = NewsRepository(ApiClient(app, server.url, "", ""), cache, NetworkModule.configUtils(NetworkModule.configDataStore(app), app))
        runBlocking { repository.getNewsWidgetFeed(NewsWidgetWorker.WIDGET_FEED_URL) }
        val posts = cache[NewsWidgetWorker.WIDGET_FEED_URL]!!.data!!.items!!.filterIsInstance<Post>()
        val factory = NewsWidgetRemoteViewsFactory(app, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7), cache)
        factory.onCreate()
        return posts to factory
    }

    @Test
    fun rowsShowTheCachedWidgetFeedHeadlines() {
        val (posts, factory) = cachedRows()
        assertTrue(posts.size > 1)
        assertEquals(posts.size, factory.count)
        val row = factory.getViewAt(1).apply(app, FrameLayout(app))
        assertEquals(posts[1].title, row.findViewById<TextView>(R.id.tvArticleTitle)!!.text.toString())
    }

    @Test
    fun aRowsTapOpensTheAppOnItsStoryAndReportsTheClick() {
        val (posts, factory) = cachedRows()
        // applied as a list's row (the hidden FLAG_WIDGET_IS_COLLECTION_CHILD the widget host sets), which keeps its fill-in intent
        val views = factory.getViewAt(1).also { RemoteViews::class.java.getMethod("addFlags", Int::class.java).invoke(it, 2) }
        val row = views.apply(app, FrameLayout(app)).findViewById<View>(R.id.listItem)!!
        // the row's fill-in intent, as the launcher merges it into the widget's template (the home intent)
        val response = row.getTag(Resources.getSystem().getIdentifier("fillInIntent", "id", "android"))
        val fillIn = response.javaClass.getDeclaredField("mFillIntent").apply { isAccessible = true }.get(response) as Intent
        MobileCore.hits.clear()
        openHome(IntentUtils.createHomeIntent(app).apply { fillIn(fillIn, 0) })

        val click = MobileCore.hits.single { it.isAction && it.name == "news - m - 2" }
        assertEquals(posts[1].title, click.contextData["nbcuots.headline"])
        // the story's link, resolved by the server, opens its article
        awaitArticle(posts[1].id!!)
    }
}

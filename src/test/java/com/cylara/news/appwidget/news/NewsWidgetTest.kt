package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.R
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.NetworkModule
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.Post
import com.cylara.news.stubs.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J20: the news widget's rows, read from the widget feed that the widget worker's fetch caches.
@RunWith(RobolectricTestRunner::class)
class NewsWidgetTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val server = ContentServer()

    @After
    fun stop() = server.close()

    @Test
    fun rowsShowTheCachedWidgetFeedHeadlines() {
        val cache = NetworkModule.newsFeedCache()
        val repository = NewsRepository(ApiClient(app, server.url, "", ""), cache, NetworkModule.configUtils(NetworkModule.configDataStore(app), app))
        runBlocking { repository.getNewsWidgetFeed(NewsWidgetWorker.WIDGET_FEED_URL) }
        val posts = cache[NewsWidgetWorker.WIDGET_FEED_URL]!!.data!!.items!!.filterIsInstance<Post>()
        assertTrue(posts.size > 1)

        val factory = NewsWidgetRemoteViewsFactory(app, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7), cache)
        factory.onCreate()
        assertEquals(posts.size, factory.count)
        val row = factory.getViewAt(1).apply(app, FrameLayout(app))
        assertEquals(posts[1].title, row.findViewById<TextView>(R.id.tvArticleTitle)!!.text.toString())

    }
}

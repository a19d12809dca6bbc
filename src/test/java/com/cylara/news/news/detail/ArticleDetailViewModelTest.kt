/*
 * Builds an ArticleDetailViewModel over a NewsRepository and ConfigUtils whose data comes from a
 * local ContentServer, after saving the served config so ConfigUtils reports it as loaded. Each
 * test calls downloadContent or loadContent and then polls the view model's LiveData while running
 * the main looper. One test uses ArticleMapper alone on the top-news feed to check the list that
 * the detail pager is built from.
 */
package com.cylara.news.news.detail

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.deeplink.DeeplinkAssist
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.news.detail.article.Resource
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.stubs.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A feed story's pages, and the detail screens' content by id (a deep link's article, an article page's body, a
// gallery) from the stand-in content server, through the config's content endpoint.
@RunWith(RobolectricTestRunner::class)
class ArticleDetailViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ContentServer()

    @After
    fun stop() = server.close()

    /**
     * Fails with the awaited name once 10 s pass, running the main looper before each 20 ms sleep
     * so posted results can arrive.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun viewModel(): ArticleDetailViewModel {
        val apiClient = ApiClient(context, server.url, "", "")
        val dataStore = ConfigDataStore(context)
        // The config is fetched and saved synchronously first; the cast throws if the fetch did
        // not succeed, which ends the test at once.
        runBlocking { dataStore.saveConfig((apiClient.apiService.fetchConfig() as ApiResult.Success).data) }
        val configUtils = ConfigUtils(dataStore, context)
        // The view model is built only after ConfigUtils has read the saved config, since the
        // repository is built on that ConfigUtils.
        waitFor("the config") { configUtils.isConfigLoaded }
        // A fresh in-memory cache per view model keeps one test's feeds out of another.
        val repository = NewsRepository(apiClient, InMemoryCache<String, NewsFeed>(), configUtils)
        return ArticleDetailViewModel(repository, configUtils, DeeplinkAssist(), ArticleMapper(context))
    }

    @Test
    fun contentIdGivesTheArticleAndItsBody() {
        val viewModel = viewModel()
        // Empty observers keep both LiveData active, so their values are set and can be read.
        viewModel.resultLiveData.observeForever {}
        viewModel.pageContent.observeForever {}
        viewModel.downloadContent("a1002")
        waitFor("the article") { viewModel.resultLiveData.value != null }

        // The cast throws if the result is any other Event, so the cast alone checks the kind of
        // result.
        val article = (viewModel.resultLiveData.value as ArticleDetailViewModel.Event.ContentDownloaded).article
        assertEquals("Cumbre climática termina con acuerdo", article.title)
        assertEquals("POST", article.kind)
        val page = viewModel.pageContent.value as Resource.Success
        assertEquals("<p>Los países firmaron metas nuevas de emisiones.</p>", page.data.body)
    }

    @Test
    fun aTopNewsStoryPagesThroughItsFeed() {
        val mapper = ArticleMapper(context)
        val feed = runBlocking { ApiClient(context, server.url, "", "").apiService.getTopNews(server.url + "apps/mobile/v12/feeds/top-news") }
        // Picks the second Article after non-article feed items are dropped, which is the story
        // the pager should open on.
        val story = mapper.toArticles((feed as ApiResult.Success).data.data, "Lo último", "").filterIsInstance<Article>()[1]

        // For this story the pages are its feed's four items in feed order, so the story sits at
        // index 1 and index 2 is the next story.
        val pages = mapper.mapArticles(story)
        assertEquals(listOf("a1001", "a1002", "v2001", "g3001"), pages.map { it.networkObjectID })
        // The pager opens at the story, and a swipe shows the next one.
        assertEquals(1, pages.indexOfFirst { it.networkObjectID == story.networkObjectID })
        assertEquals("Frente frío llega al noreste", pages[2].title)
        // A story from no mapped feed pages alone.
        assertEquals(listOf("solo"), mapper.mapArticles(Article(null, networkObjectID = "solo", path = "otra")).map { it.networkObjectID })
    }

    @Test
    fun galleryLoadsWithItsSlidesAndAnUnknownIdFails() {
        val viewModel = viewModel()
        viewModel.contentResult.observeForever {}
        viewModel.loadContent("g3001")
        waitFor("the gallery") { viewModel.contentResult.value != null }
        assertEquals(3, viewModel.contentResult.value!!.getOrThrow()!!.slides!!.size)

        // A second view model is used, so the failure cannot come from the gallery's earlier
        // result.
        val missing = viewModel()
        missing.contentResult.observeForever {}
        missing.loadContent("nada")
        waitFor("the failure") { missing.contentResult.value != null }
        // An unknown id gives a failed Result instead of a thrown exception or a value that is
        // never set.
        assertTrue(missing.contentResult.value!!.isFailure)
    }
}

package com.cylara.news.news

import android.content.Context
import android.os.Looper
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.R
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.news.latest.LatestViewModel
import com.cylara.news.news.section.SectionViewModel
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.news.videohub.VideoHubViewModel
import com.cylara.news.stubs.ContentServer
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J8 to J12: the news feeds through the app's repository, mapper and view models, against the
// stand-in content server on loopback.
@RunWith(RobolectricTestRunner::class)
class NewsFeedsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ContentServer()
    private val api = server.url + "apps/mobile/v12/"
    private val repository = NewsRepository(ApiClient(context, server.url, "", ""), InMemoryCache<String, NewsFeed>(), ConfigUtils(ConfigDataStore(context), context))
    private val mapper = ArticleMapper(context)
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        server.close()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Collects a paged feed as a list would show it. */
    private fun present(feed: Flow<PagingData<ListItemModel>>): PagingDataPresenter<ListItemModel> {
        val presenter = object : PagingDataPresenter<ListItemModel>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ListItemModel>) {}
        }
        scope.launch { feed.collectLatest { presenter.collectFrom(it) } }
        return presenter
    }

    private fun List<ListItemModel>.titles() = filterIsInstance<Article>().map { it.title }

    @Test
    fun topNewsListsTheServersStoriesInOrderUnderItsHeader() = runBlocking {
        val result = repository.getTopNews(TopNavItem(title = "Lo último", url = api + "feeds/top-news"))
        val items = mapper.toArticles((result as ApiResult.Success).data.data, "Lo último", "")

        assertEquals("Lo último", (items[0] as SectionHeader).title)
        assertEquals(listOf("Aprueban presupuesto para escuelas", "Cumbre climática termina con acuerdo",
            "Frente frío llega al noreste", "Las mejores fotos del clásico"), items.titles())
        assertEquals(R.layout.content_card_large, items[1].layoutId)
        assertEquals(R.layout.content_card_video_large, items[3].layoutId)
    }

    @Test
    fun latestNewsPagesPastItsFirstPage() {
        val viewModel = LatestViewModel(repository, ConfigUtils(ConfigDataStore(context), context), mapper)
        val presenter = present(viewModel.getLatestNews(api + "feeds/latest"))

        waitFor("the first page") { presenter.size == ContentServer.PAGE_SIZE }
        assertEquals("feeds/latest?page=1", viewModel.newsLiveData.value?.first?.pageName)
        assertEquals(12, viewModel.newsLiveData.value?.second?.totalCount)
        // Reaching the end of what is loaded brings the next pages.
        waitFor("all pages") { presenter.get(presenter.size - 1); presenter.size == 12 }
        val titles = presenter.snapshot().items.titles()
        assertEquals("Aprueban presupuesto para escuelas", titles.first())
        assertEquals("Récord de turistas en la costa", titles.last())
        assertEquals(12, titles.distinct().size)
    }

    @Test
    fun videoHubListsTheVideosFeed() {
        val viewModel = VideoHubViewModel(repository, ConfigUtils(ConfigDataStore(context), context), mapper)
        viewModel.getTopVideos(TopNavItem(title = "Videos", url = api + "feeds/videos"))
        waitFor("the videos") { viewModel.topVideos.value is ApiResult.Success }

        @Suppress("UNCHECKED_CAST")
        val items = (viewModel.topVideos.value as ApiResult.Success<*>).data as List<ListItemModel>
        assertEquals(listOf("Frente frío llega al noreste", "Entrevista con la alcaldesa", "Resumen de la jornada"), items.titles())
        assertEquals(R.layout.content_card_video_large, items[0].layoutId)
        assertEquals(R.layout.content_card_video_latest, items[1].layoutId)
        assertEquals("feeds/videos?page=1", viewModel.meta?.pageName)
    }

    @Test
    fun sectionFeedListsTheSectionsStories() {
        val viewModel = SectionViewModel(repository, mapper)
        val presenter = present(viewModel.getSectionNews(api + "feeds/sports", "sports"))

        waitFor("the section") { presenter.size == 3 }
        assertEquals(listOf("Las mejores fotos del clásico", "Equipo local gana el campeonato", "Resumen de la jornada"),
            presenter.snapshot().items.titles())
        assertEquals("feeds/sports?page=1", viewModel.metaLiveData.value?.first?.pageName)
    }

    @Test
    fun searchListsTheMatchingStories() {
        val dataStore = ConfigDataStore(context)
        runBlocking {
            val config = ApiClient(context, server.url, "", "").apiService.fetchConfig()
            dataStore.saveConfig((config as ApiResult.Success).data)
        }
        val configUtils = ConfigUtils(dataStore, context)
        waitFor("the config") { configUtils.isConfigLoaded }
        val viewModel = SearchViewModel(repository, configUtils, mapper)
        val presenter = present(viewModel.getSearchNews("para"))

        waitFor("the results") { presenter.snapshot().items.titles().size == 2 }
        assertEquals(listOf("Aprueban presupuesto para escuelas", "Cómo prepararse para una helada"), presenter.snapshot().items.titles())
        assertEquals(2, viewModel.metaPagination.value?.second?.totalCount)
    }
}

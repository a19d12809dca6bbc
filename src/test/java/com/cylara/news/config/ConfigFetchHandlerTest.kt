/*
 * Tests the splash's config fetch path: a ConfigFetchHandler is built over a ConfigRepository and
 * ApiClient pointed at ContentServer on loopback, a ConfigDataStore, and a PreferenceStorage proxy
 * that records writes into a map. The fetch helper builds the handler, registers one listener,
 * then pumps the main looper until the listener reports an outcome or ten seconds pass. The
 * success test then reads the stored config back through the data store and through ConfigUtils.
 * The failure test uses a base URL the server does not serve. The last test calls the API service
 * directly to check how a feed is parsed. The server is closed after each test.
 */
package com.cylara.news.config

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.PreferenceStorage
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.repository.ConfigRepository
import com.cylara.news.stubs.ContentServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The splash's config fetch through ConfigFetchHandler and the app's own client,
// against the stand-in content server on loopback.
@RunWith(RobolectricTestRunner::class)
class ConfigFetchHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server, and
     * stop closes it.
     */
    private val server = ContentServer()
    /**
     * Keys are property names with the get or set prefix removed. For example, a
     * lastUpdatedConfigTime write arrives as setLastUpdatedConfigTime(value) and is stored under
     * "LastUpdatedConfigTime", which the success test reads.
     */
    private val saved = HashMap<String, Any?>()

    // Records what the handler writes (SharedPreferenceStorage needs the market source that NbcNews sets at start).
    private val preferenceStorage = Proxy.newProxyInstance(
        PreferenceStorage::class.java.classLoader, arrayOf(PreferenceStorage::class.java)
    ) { _, method, args -> if (args?.size == 1) saved.put(method.name.removePrefix("set"), args[0]) else saved[method.name.removePrefix("get")] } as PreferenceStorage

    @After
    fun stop() = server.close()

    /**
     * The helper never calls a fetch method itself. The request starts from building the handler
     * or from adding the listener, and every outcome reported within the deadline is returned.
     */
    private fun fetch(baseUrl: String, dataStore: IConfigDataStore): List<Boolean> {
        val outcomes = ArrayList<Boolean>()
        val handler = ConfigFetchHandler(ConfigRepository(ApiClient(context, baseUrl, "", "")), dataStore, preferenceStorage)
        handler.addListener(object : ConfigChangeListener {
            override fun onConfigFetched(success: Boolean) {
                outcomes.add(success)
            }
        })
        // If no outcome arrives within 10 s, the helper returns an empty list, so the assertEquals
        // fails instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (outcomes.isEmpty() && System.currentTimeMillis() < deadline) {
            // Sleeping gives the network call time to finish, and idling the paused main looper
            // runs any callback it posted there.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return outcomes
    }

    @Test
    fun fetchedConfigIsStoredAndReachesTheListenerAsSuccess() = runBlocking {
        val dataStore = ConfigDataStore(context)
        // Comparing against listOf(true) also checks that the listener was called exactly once.
        assertEquals(listOf(true), fetch(server.url, dataStore))

        // The non-null assertion fails if the handler stored nothing.
        val config = dataStore.configFlow().first()!!
        // The expected URL is built from server.url, so the config the server returns must carry
        // the server's own address.
        assertEquals(server.url + "apps/mobile/v12/feeds/weather-news", config.configurations?.endpoints?.newsUrl)
        // The timestamp's value is not checked, only that the handler wrote a positive one.
        assertTrue(saved["LastUpdatedConfigTime"] as Long > 0)
        // ConfigUtils reads the stored config.
        val configUtils = ConfigUtils(dataStore, context)
        // ConfigUtils loads the stored config asynchronously, and isConfigLoaded turns true once
        // it has.
        while (!configUtils.isConfigLoaded) Thread.sleep(10)
        // The coordinates are filled into the weather template as written: 40.7 and -74.0 give
        // "geocode=40.7,-74.0".
        assertEquals(server.url + "apps/mobile/v12/weather?geocode=40.7,-74.0", configUtils.formatWeatherUrl(40.7, -74.0))
        assertEquals("cylaranews://tab/news", configUtils.getNavigationItems()!![0].deeplink)
    }

    @Test
    fun failedFetchReachesTheListenerAsFailureAndStoresNothing() = runBlocking {
        val dataStore = ConfigDataStore(context)
        // With "missing/" appended, the config request goes to a path the server does not serve,
        // so the listener gets false.
        assertEquals(listOf(false), fetch(server.url + "missing/", dataStore))
        // The data store's first emission stays null because nothing was written.
        assertNull(dataStore.configFlow().first())
    }

    @Test
    fun topNewsFeedParsesIntoItsItemSubtypes() = runBlocking {
        // This test uses the API service directly, without the handler or the data store.
        val service = ApiClient(context, server.url, "", "").apiService
        // The cast throws if the config request did not succeed.
        val config = (service.fetchConfig() as ApiResult.Success).data
        val topNews = config.configurations!!.navigation!!.items!![0].topNavItems!![0]
        // fullLink() gives the URL of the first top-nav item's feed.
        val feed = (service.getTopNews(topNews.fullLink()) as ApiResult.Success).data
        val items = feed.data!!.items!!
        // Each item is parsed into its concrete subtype, in the order the server sends them.
        assertEquals(listOf(Header::class, Post::class, Post::class, Video::class, Gallery::class), items.map { it::class })
        assertEquals(1, feed.data!!.pagination!!.page)
        // The first page's next link points to page 2 of the same feed.
        assertTrue(feed.data!!.pagination!!.next!!.endsWith("feeds/top-news?page=2"))
    }
}

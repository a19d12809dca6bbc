/*
 * Starts HomeActivity, waits until its navigation reaches the locale screen, then adds news pages
 * straight into android.R.id.content with their navigation item in the arguments. It checks them
 * against ContentServer's feeds: story order, in-app cards, paging, failure and retry, search
 * history, and pull to refresh. server and idleUntil come from StandInServerTest. server.requested
 * lists the feed paths asked for, and the retry and refresh tests count entries in it.
 */
package com.cylara.news.news

import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.cylara.news.HomeActivity
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.ui.view.RetryView
import com.cylara.news.home.R
import com.cylara.news.model.Article
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.alertinbox.timeAgo
import com.cylara.news.news.discover.search.RecentSearchAdapter
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.section.SectionFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.news.ui.model.SearchResultsHeader
import com.cylara.news.news.videohub.VideoHubFragment
import com.cylara.news.stubs.ContentData
import com.cylara.news.stubs.ContentServer
import com.cylara.news.stubs.StandInServerTest
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The news tab's pager, the news and video tabs' pages, a section's page and the news search (top news, latest, video hub), opened as the tabs' pager
// opens them, fed by the stand-in server after the app's config fetch.
@RunWith(RobolectricTestRunner::class)
class NewsPagesTest : StandInServerTest() {

    /**
     * This is a getter, so server.url is read again each time feeds is used.
     */
    private val feeds get() = server.url + "apps/mobile/v12/feeds/"

    /**
     * The page the news tab's pager (NewsViewPagerAdapter) opens for [page], in the started app.
     */
    private fun <T : Fragment> open(page: T, key: String, item: Parcelable, home: HomeActivity = startHome()): T {
        // The arguments are set before the commit so the page can read them when it is created.
        page.arguments = bundleOf(key to item)
        // commitNow runs the transaction synchronously, so the page's view exists when open
        // returns.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    private fun startHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Reaching localeFragment is taken as the sign that the app's start-up, including the
        // config fetch, has finished.
        idleUntil("the config") {
            (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
                .navController.currentDestination?.id == R.id.localeFragment
        }
        return home
    }

    /**
     * By default each call starts a new HomeActivity. pullingAFeedDownAsksForItAgain passes one in
     * so all its pages share the same activity.
     */
    private fun topNews(feed: String, home: HomeActivity = startHome()) = open(TopNewsFragment(), "args_top_nav",
        TopNavItem("Lo último", null, "cylaranews://tab/news?filter=top-news", feeds + feed), home)

    /**
     * Every page checked here uses this same RecyclerView id, so list() works for each page type.
     */
    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.fragment_latest_news_view5)!!

    /** Drags [page]'s list down from its top, as a finger pulls a feed to refresh it. */
    private fun pullDown(page: Fragment) {
        val x = page.list().width / 2f
        val start = SystemClock.uptimeMillis()
        // All events share the down time start, and each event gets the current time as its event
        // time.
        val touch = { action: Int, y: Float -> page.requireView().dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0)) }
        // Down at y 10, nine moves from 50 to 450 in steps of 50, then up at 450: a 440 px
        // downward drag.
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (y in 50..450 step 50) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 450f)
        // Robolectric draws no frames, so the spinner never hears that its settling animation ended,
        // which is when the refresh starts: it is told as a drawn frame would tell it.
        val spinner = page.requireView().findViewById<ViewGroup>(R.id.swipe_refresh_layout)!!.children.first { it != page.list() }
        // The spinner is the swipe layout's child that is not the list. Its onAnimationEnd is
        // called by reflection because it is not public.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    private fun TopNewsFragment.cardTitles(): List<String> {
        val cards = requireView().findViewById<RecyclerView>(R.id.in_app_messages_list) ?: return emptyList()
        // Only attached rows are counted, and a row without a title_view is skipped.
        return (0 until cards.childCount).mapNotNull { cards.getChildAt(it).findViewById<TextView>(R.id.title_view)?.text?.toString() }
    }

    @Test
    fun topNewsShowsTheStoriesInOrderUnderABreakingCardThatStaysClosed() {
        val topNews = topNews("top-news")
        // The wait ends when the breaking card heads the adapter's list and its row shows a title.
        idleUntil("the breaking card") { topNews.newsFeedAdapter.currentList.firstOrNull() is InAppMessage && topNews.cardTitles().isNotEmpty() }

        val stories = topNews.newsFeedAdapter.currentList.filterIsInstance<Article>().map { it.networkObjectID }
        assertEquals(listOf("a1001", "a1002", "v2001", "g3001"), stories)
        assertEquals(listOf("Aprueban presupuesto para escuelas", "Noticiero matutino"), topNews.cardTitles())
        // the feed's WAR_TOP story opens full screen
        val warTop = { topNews.childFragmentManager.fragments.filterIsInstance<WarTopDialogFragment>() }
        // single() fails unless exactly one dialog is open.
        assertEquals("a1002", warTop().single().requireArguments().getParcelable<Article>("args")!!.networkObjectID)
        // dismissNow removes the dialog synchronously, so the checks after the refresh start from
        // no dialog.
        warTop().single().dismissNow()
        // each row is as tall as its content, so the header and the cards below it show
        val list = topNews.list()
        // More than two rows attached, each shorter than the list, shows the rows are not
        // stretched to the list's full height.
        assertTrue(list.childCount > 2 && (0 until list.childCount).all { list.getChildAt(it).height < list.height })
        // a card shows the time since its story was published, as the alerts inbox shows it (the lead
        // story's card: the cards under it are below the screen)
        val published = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(ContentData.posts[0].date)!!.time
        assertTrue(list.allViews.any { (it as? TextView)?.text?.toString() == list.context.timeAgo(published) })

        topNews.requireView().findViewById<RecyclerView>(R.id.in_app_messages_list)!!.getChildAt(0)
            .findViewById<View>(R.id.close_button)!!.performClick()
        idleUntil("the card to close") { topNews.cardTitles().size == 1 }

        // loadHomePage requests the feed again.
        topNews.loadHomePage()
        idleUntil("the refreshed feed") { topNews.newsFeedAdapter.currentList.filterIsInstance<Article>().isNotEmpty() }
        // Running two seconds of delayed main-thread work gives a reopened card or dialog time to
        // show before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // the closed card stays out, and the WAR_TOP story does not open again
        assertEquals(listOf("Noticiero matutino"), topNews.cardTitles())
        assertEquals(emptyList<WarTopDialogFragment>(), warTop())
    }

    @Test
    fun theNewsTabsPagerShowsTheConfiguredPages() {
        val home = startHome()
        // ConfigUtils reads the config that the app stored at start-up.
        val config = ConfigUtils(ConfigDataStore(home), home)
        idleUntil("the stored config") { config.isConfigLoaded }
        // The first navigation item from the config is passed under the "args" key that
        // NewsFragment reads.
        val news = open(NewsFragment(), "args", config.getNavigationItems()!!.first(), home)
        val tabs = news.requireView().findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(listOf("Lo último", "Recientes", "Alertas"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        idleUntil("the top news page") { news.childFragmentManager.fragments.any { it is TopNewsFragment && it.isResumed } }

        // Tab 1 is "Recientes". The wait ends once its latest page is resumed and has rows.
        tabs.getTabAt(1)!!.view.performClick()
        idleUntil("the latest page's stories") { news.childFragmentManager.fragments.any { it is LatestNewsFragment && it.isResumed && it.list().childCount > 0 } }
    }

    @Test
    fun aSectionListsItsOwnFeed() {
        val home = startHome()
        // The section screen's destination as the home screen's graph declares it.
        val host = NavHostFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The graph has one destination, the section screen, which receives the section's id
        // "sports" and its title as start arguments.
        host.navController.setGraph(host.navController.createGraph(startDestination = R.id.sub_section) {
            fragment<SectionFragment>(R.id.sub_section)
        }, bundleOf(SectionFragment.ID to "sports", SectionFragment.TITLE to "Deportes"))
        // The primary navigation fragment is set only after the host has navigated to the start
        // destination.
        idleUntil("the section") { host.childFragmentManager.primaryNavigationFragment is SectionFragment }
        val section = host.childFragmentManager.primaryNavigationFragment as SectionFragment

        idleUntil("the section's stories") { section.pagedAdapter.itemCount > 0 }
        val ids = section.pagedAdapter.snapshot().items.filterIsInstance<Article>().map { it.networkObjectID }
        assertEquals(listOf("g3001", "a1004", "v2003"), ids)
        assertEquals("Deportes", section.binding.toolbar.title.toString())
        // The request to the sports feed shows that the page asked for the section named in its
        // arguments.
        assertTrue(server.requested.contains("feeds/sports"))
    }

    @Test
    fun aSearchListsTheMatchingStoriesAndKeepsTheLastThreeQueries() {
        val home = startHome()
        val search = SearchNewsFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, search).commitNow()
        val input = search.binding.searchBarBinding.searchInput
        // Each term matches exactly one story.
        val searches = listOf("escuelas" to listOf("a1001"), "acuerdo" to listOf("a1002"), "frío" to listOf("v2001"), "helada" to listOf("a1005"))
        for ((term, stories) in searches) {
            input.setText(term)
            // The search action on the input runs the search.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            idleUntil("the stories matching $term") {
                search.resultAdapter.snapshot().items.filterIsInstance<Article>().map { it.networkObjectID } == stories
            }
            // the results header, counting them, heads the list and shows the count
            assertEquals(SearchResultsHeader(stories.size), search.resultAdapter.snapshot().items.first())
            // Every term here matches one story, so the header reads "1 resultado" each time.
            idleUntil("the header's count") { search.binding.recyclerView.allViews.any { (it as? TextView)?.text?.toString() == "1 resultado" } }
        }

        search.binding.searchBarBinding.icon.performClick()
        val recent = search.binding.recyclerView2.adapter as RecentSearchAdapter
        // Only the last three queries are kept, newest first, so "escuelas" is gone.
        idleUntil("the recent searches") { recent.recentSearches.map { it.text } == listOf("helada", "frío", "acuerdo") }
        assertEquals(View.VISIBLE, search.binding.linearLayout.visibility)
        // Idling lays out the rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, search.binding.recyclerView2.childCount)
    }

    @Test
    fun theLatestPagePagesPastItsFirstPage() {
        val latest = open(LatestNewsFragment(), "args_top_nav",
            TopNavItem("Recientes", null, "cylaranews://tab/news?filter=latest", feeds + "latest"))
        val list = latest.requireView().findViewById<RecyclerView>(R.id.fragment_latest_news_view5)!!

        // The first page is loaded once the adapter holds at least a page's worth of items.
        idleUntil("the first page") { latest.adapter.itemCount >= ContentServer.PAGE_SIZE }
        idleUntil("all pages") {
            // Scrolling to the last item on each poll makes the list ask for the next page, until
            // 12 items are loaded.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            latest.adapter.itemCount == 12
        }
        val ids = latest.adapter.snapshot().items.filterIsInstance<Article>().map { it.networkObjectID }
        assertEquals("a1001", ids.first())
        assertEquals("a1008", ids.last())
        // Twelve distinct ids show that no page was added twice.
        assertEquals(12, ids.distinct().size)
    }

    @Test
    fun aTopNewsFeedThatFailsShowsTheRetryView() {
        // The "missing" feed path is not served, so the page's first request fails.
        val retry = topNews("missing").requireView().findViewById<View>(R.id.retry_view)!!
        idleUntil("the retry view") { retry.visibility == View.VISIBLE && server.requested.contains("feeds/missing") }

        retry.performClick()
        // A count of exactly 2 shows that one click on retry makes exactly one more request.
        idleUntil("the second request") { server.requested.count { it == "feeds/missing" } == 2 }
    }

    @Test
    fun aLatestFeedThatFailsShowsTheRetryViewWhichAsksAgain() {
        val latest = open(LatestNewsFragment(), "args_top_nav",
            TopNavItem("Recientes", null, "cylaranews://tab/news?filter=latest", feeds + "missing"))
        val retry = latest.requireView().findViewById<View>(R.id.retry_view)!!
        idleUntil("the retry view") { retry.visibility == View.VISIBLE && server.requested.contains("feeds/missing") }
        assertEquals("No se pudieron cargar las noticias", (retry as RetryView).binding.retryMessage.text.toString())

        retry.performClick()
        idleUntil("the second request") { server.requested.count { it == "feeds/missing" } == 2 }
    }

    @Test
    fun theVideoTabListsTheVideosFeedOnceARetryLoadsIt() {
        // the server goes away after the app's start, before the video tab asks for its feed
        val home = startHome()
        // The port is kept so a new server can later listen at the address the app already uses.
        val port = java.net.URI(server.url).port
        val videos = TopNavItem("Videos", null, "cylaranews://tab/video?filter=video", feeds + "videos")
        // The server is closed before the hub page exists, so the page's first request fails.
        server.close()
        val hub = open(VideoHubFragment(), VideoHubFragment.ARG_NAV_ITEM, videos, home)
        val retry = hub.requireView().findViewById<View>(R.id.retry_view)!!
        idleUntil("the retry view") { retry.visibility == View.VISIBLE }

        val list = hub.list()
        // use closes the new server when the block ends, after the videos have loaded.
        ContentServer(port).use {
            retry.performClick()
            // The wait ends only when the videos are listed and the retry view has gone.
            idleUntil("the videos, without the retry view") { (list.adapter?.itemCount ?: 0) > 0 && retry.visibility != View.VISIBLE }
        }
        val ids = (list.adapter as com.cylara.news.adapter.NewsFeedAdapter).currentList.filterIsInstance<Article>().map { it.networkObjectID }
        assertEquals(listOf("v2001", "v2002", "v2003"), ids)
        assertTrue(list.allViews.any { (it as? TextView)?.text?.toString() == "1:30" }) // a video card shows its 90 s
    }

    @Test
    fun pullingAFeedDownAsksForItAgain() {
        val home = startHome()
        // Each page gets its own feed, and the latest page reads the sports feed, so each pull can
        // be matched to its path.
        val pages = listOf(
            topNews("top-news", home) to "feeds/top-news",
            open(LatestNewsFragment(), "args_top_nav", TopNavItem("Recientes", null, "cylaranews://tab/news?filter=latest", feeds + "sports"), home) to "feeds/sports",
            open(VideoHubFragment(), VideoHubFragment.ARG_NAV_ITEM, TopNavItem("Videos", null, "cylaranews://tab/video?filter=video", feeds + "videos"), home) to "feeds/videos",
        )
        for ((page, feed) in pages) {
            val list = page.list()
            idleUntil("$feed to show") { list.childCount > 0 }
            // The count is taken before the pull, so the wait below needs a new request, not the
            // page's first one.
            val asked = server.requested.count { it == feed }
            pullDown(page)
            idleUntil("$feed asked for again") { server.requested.count { it == feed } > asked }
        }
    }
}

package com.cylara.news.news

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.cylara.news.HomeActivity
import com.cylara.news.home.R
import com.cylara.news.model.Article
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.news.videohub.VideoHubFragment
import com.cylara.news.stubs.ContentServer
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J8, J9, J11: the news and video tabs' pages (top news, latest, video hub), opened as the tabs' pager
// opens them, fed by the stand-in server after the app's config fetch.
@RunWith(RobolectricTestRunner::class)
class NewsPagesTest {
    companion object {
        private var port = 0

        @BeforeClass
        @JvmStatic
        fun pointAtLoopback() {
            port = ContentServer().let { val port = java.net.URI(it.url).port; it.close(); port }
            System.setProperty("cylara.api.url", "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            System.clearProperty("cylara.api.url")
        }
    }

    private val server = ContentServer(port)

    @After
    fun stop() = server.close()

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private val feeds get() = server.url + "apps/mobile/v12/feeds/"

    /**
     * The page the news tab's pager (NewsViewPagerAdapter) opens for [page], in the started app.
     */
    private fun <T : Fragment> open(page: T, key: String, item: TopNavItem): T {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil("the config") {
            (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
                .navController.currentDestination?.id == R.id.localeFragment
        }
        page.arguments = bundleOf(key to item)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    private fun topNews(feed: String) = open(TopNewsFragment(), "args_top_nav",
        TopNavItem("Lo último", null, "cylaranews://tab/news?filter=top-news", feeds + feed))

    private fun TopNewsFragment.cardTitles(): List<String> {
        val cards = requireView().findViewById<RecyclerView>(R.id.in_app_messages_list) ?: return emptyList()
        return (0 until cards.childCount).mapNotNull { cards.getChildAt(it).findViewById<TextView>(R.id.title_view)?.text?.toString() }
    }

    @Test
    fun aTopNewsFeedThatFailsShowsTheRetryView() {
        val retry = topNews("missing").requireView().findViewById<View>(R.id.retry_view)!!
        idleUntil("the retry view") { retry.visibility == View.VISIBLE && server.requested.contains("feeds/missing") }

        retry.performClick()
        idleUntil("the second request") { server.requested.count { it == "feeds/missing" } == 2 }
    }

}

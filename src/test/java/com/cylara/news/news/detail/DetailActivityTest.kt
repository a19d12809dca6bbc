package com.cylara.news.news.detail

import android.app.Activity
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.HomeActivity
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.gallery.GalleryActivity
import com.cylara.news.home.R
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.video.RecommendedVideosAdapter
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.stubs.ContentData
import com.cylara.news.stubs.ContentServer
import com.cylara.news.stubs.StandInServerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

// A top-news story opened as the feed opens it (AppDeepLinkHelper.openArticle), after the app's start
// has fetched the config from the stand-in server: the article pager and its text size, a video page playing its video and counting
// down to the next one when it ends, and a gallery.
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest : StandInServerTest() {

    /** The app, started past its config fetch. */
    private val home by lazy {
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { home ->
            idleUntil("the config") {
                (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
                    .navController.currentDestination?.id == R.id.localeFragment
            }
        }
    }

    /** Opens the top-news story [id] from the app as the feed does; gives the screen opened. */
    private fun <T : Activity> open(id: String, screen: Class<T>): T {
        val feed = runBlocking {
            ApiClient(home, server.url, "", "").apiService.getTopNews(server.url + "apps/mobile/v12/feeds/top-news")
        }
        val story = ArticleMapper(ApplicationProvider.getApplicationContext())
            .toArticles((feed as ApiResult.Success).data.data, "Lo último", "")
            .filterIsInstance<Article>().first { it.networkObjectID == id }
        AppDeepLinkHelper.openArticle(home, CustomTabServiceController(), story)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun DetailActivity.pager() = findViewById<ViewPager2>(R.id.pager)!!

    private fun DetailActivity.page(position: Int): ArticleDetailFragment? =
        (supportFragmentManager.findFragmentById(R.id.fragment_container_view) as DetailFragment)
            .childFragmentManager.findFragmentByTag("f$position") as? ArticleDetailFragment

    private fun DetailActivity.headline(position: Int) =
        page(position)?.view?.findViewById<TextView>(R.id.headline)?.text?.toString()

    private fun DetailActivity.textZoom() =
        page(pager().currentItem)?.view?.findViewById<WebView>(R.id.article_web_view)?.settings?.textZoom

    @Test
    fun aStoryShowsItsHeadlineAndASwipeShowsTheNextStory() {
        val activity = open("a1001", DetailActivity::class.java)
        idleUntil("the first page") { activity.headline(0) != null }
        assertEquals("Aprueban presupuesto para escuelas", activity.headline(0))
        // its body is the story's web page
        val body = shadowOf(activity.page(0)!!.view!!.findViewById<WebView>(R.id.article_web_view)!!).lastLoadedUrl
        assertTrue(body, body.startsWith(server.url + "apps/mobile/v12/web/a1001"))
        assertTrue(java.net.URL(body).readText().contains("<h1>Aprueban presupuesto para escuelas</h1>"))

        activity.pager().currentItem = 1
        idleUntil("the next page") { activity.headline(1) != null }
        assertEquals("Cumbre climática termina con acuerdo", activity.headline(1))
    }

    @Test
    fun textSizeStepsUpAndStaysForTheNextArticle() {
        val activity = open("a1002", DetailActivity::class.java)
        idleUntil("the page") { activity.textZoom() != null }
        assertEquals(100, activity.textZoom())

        activity.findViewById<View>(R.id.textSize)!!.performClick()
        assertEquals(115, activity.textZoom())

        val next = open("a1001", DetailActivity::class.java)
        idleUntil("the next page") { next.textZoom() != null }
        assertEquals(115, next.textZoom())
    }

    /** Opens the video story and plays its video from the page's lead media; gives the page as it is now. */
    private fun playVideoPage(): () -> VideoDetailFragment? {
        val activity = open("v2001", DetailActivity::class.java)
        val page = { (activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as DetailFragment)
            .childFragmentManager.findFragmentByTag("f${activity.pager().currentItem}") as? VideoDetailFragment }
        // The page's list holds its video and the related ones once its content has loaded.
        idleUntil("the video page") { (page()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        // The page's first child is its lead media, which plays the page's video when clicked.
        (page()!!.view as ViewGroup).getChildAt(0).performClick()
        idleUntil("the player") { page()!!.playerFragment?.player != null }
        return page
    }

    @Test
    fun aVideoPagePlaysItsVideoAndReportsPlayAndPause() {
        val page = playVideoPage()
        val playerFragment = page()!!.playerFragment!!
        val player = playerFragment.player!!
        // The video asked for a preroll; the ad service filled none, so its view handed over to the content.
        assertTrue(playerFragment.viewModel.videoConfig.adConfig.hasPreroll && playerFragment.configUtils.advertising != null)
        assertNull(playerFragment.prerollAdView)
        assertEquals(server.url + "apps/mobile/v12/video/v2001/master.m3u8", player.currentMediaItem?.localConfiguration?.uri.toString())
        val events = (playerFragment.analyticsManager as AdobeAnalyticsManager).mediaTracker.events
        idleUntil("play reported") { "play" in events }
        playerFragment.pausePlayback()
        idleUntil("pause reported") { "pause" in events } // and the playhead at the pause after it
        // its list is laid out: its first row names the playing video, and its recommended videos follow
        val list = page()!!.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        val titles = { list.allViews.mapNotNull { (it as? TextView)?.text?.toString() }.toList() }
        assertTrue(list.height > 0 && ContentData.posts.first { it.id == "v2001" }.title in titles())
        val recommended = (list.adapter as RecommendedVideosAdapter).items.filterIsInstance<Article>()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        assertTrue(recommended.size > 1 && recommended.last().title in titles())
    }

    @Test
    @Config(instrumentedPackages = ["androidx.media3.common.util"]) // the player's clock follows the test's
    fun aVideoThatPlaysToItsEndCountsDownOnItsEndCardToTheNextVideo() {
        // Robolectric holds no AAC decoder: a shadow one turns each frame of the stream's silent audio into 1024 silent samples.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8_000, 1)).build()).build())
        ShadowMediaCodec.addDecoder("aac.decoder", ShadowMediaCodec.CodecConfig(2048, 2048) { _, output -> output.put(ByteArray(2048)) })
        // Frames are not drawn each 16 ms: the player's controls would lay out again on every one.
        ShadowChoreographer.setPaused(true)
        val page = playVideoPage()
        // The page's list: its video first, then the related ones.
        val items = { (page()!!.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as RecommendedVideosAdapter).items }
        val next = items().filterIsInstance<Article>()[1]
        val playerFragment = page()!!.playerFragment!!
        // The served stream plays to its end, and the page shows its end card.
        val deadline = System.currentTimeMillis() + 60_000
        while (playerFragment.endCardView.visibility != View.VISIBLE) {
            assertTrue("the stream played to ${playerFragment.player?.currentPosition} ms", System.currentTimeMillis() < deadline)
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertEquals(ContentServer.VIDEO_SECONDS * 1000L, playerFragment.player!!.duration / 1000 * 1000)

        // The countdown's ten seconds pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(next, items()[0])
    }

    @Test
    fun aGalleryOpensAtItsFirstPhotoAndCountsASwipe() {
        val activity = open("g3001", GalleryActivity::class.java)
        val counter = { activity.findViewById<TextView>(R.id.tv_page_counter)!!.text.toString() }
        idleUntil("the gallery") { counter() == "1 / 3" }
        assertEquals("Las mejores fotos del clásico", activity.findViewById<Toolbar>(R.id.toolbar)!!.title)

        activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 / 3", counter())
    }
}

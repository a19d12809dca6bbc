package com.cylara.news.news.live

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.home.R
import com.cylara.news.stubs.ContentData
import com.cylara.news.stubs.ContentServer
import com.cylara.news.stubs.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The home shell's watch tab opens the watch page, which shows the live channel's schedule
// from the stand-in server and tracks the load of its live video with the stream's address; left for another
// tab and picked again, it shows again; a failed page shows the retry, which loads it.
@RunWith(RobolectricTestRunner::class)
class WatchFragmentTest : StandInServerTest() {
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun watchTabShowsTheSchedule() {
        val home = openHome()

        home.binding.bottomNavigation.selectedItemId = R.id.watch
        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        idleUntil("the watch page") { (tabHost.childFragmentManager.primaryNavigationFragment as? WatchFragment)?.view != null }
        val watch = tabHost.childFragmentManager.primaryNavigationFragment as WatchFragment
        val root = { (watch.binding.watchContainer as ViewGroup).getChildAt(0) as? RootForTest }
        val titles = {
            root()?.let {
                it.measureAndLayoutForTest()
                it.semanticsOwner.getAllSemanticsNodes(true)
                    .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { text -> text.text } }
                    .filter { text -> text in ContentData.programmes }
            }.orEmpty()
        }
        idleUntil("the schedule") { titles().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ContentData.programmes, titles())

        // the live player's stream address goes on the channel's video, whose load is tracked
        val load = { MobileCore.hits.lastOrNull { it.isAction && it.name == "video load" }?.contextData }
        idleUntil("the live video's load") { load() != null }
        assertEquals("fast_player" to "fast", load()!!["nbcuots.playertype"] to load()!!["nbcuots.template"])
        assertEquals(watch.video!!.url, load()!!["nbcuots.url"])
        assertTrue(watch.video!!.url!!.startsWith("http"))

        // left for the news tab and picked again, the live tab shows its page again
        home.binding.bottomNavigation.selectedItemId = R.id.top_news
        newsTab(home)
        home.binding.bottomNavigation.selectedItemId = R.id.watch
        idleUntil("the watch page again") { (tabHost.childFragmentManager.primaryNavigationFragment as? WatchFragment)?.video?.url != null }
    }

    @Test
    fun aFailedWatchPageShowsRetryAndARetryLoadsIt() {
        val home = openHome()
        // the server goes away after the app's start, before the watch tab asks for its page
        val port = java.net.URI(server.url).port
        server.close()
        home.binding.bottomNavigation.selectedItemId = R.id.watch
        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val watch = { tabHost.childFragmentManager.primaryNavigationFragment as? WatchFragment }
        idleUntil("the retry") { watch()?.view != null && watch()!!.binding.retryView.isVisible }

        ContentServer(port).use {
            watch()!!.binding.retryView.performClick()
            idleUntil("the live video") { watch()!!.video != null }
            assertFalse(watch()!!.binding.retryView.isVisible)
        }
    }
}

package com.cylara.news.stubs

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.allViews
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.HomeActivity
import com.cylara.news.HomeFragment
import com.cylara.news.core.StorageModule
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.home.R
import com.cylara.news.model.room.Location
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.onboarding.NewsOnboardingFragment
import com.cylara.news.ui.PluginLandingFragment
import com.cylara.news.weather.WeatherScope
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A test of the started app against the stand-in server: the base URL setting points at a loopback
 * port before the app starts, and each test gets a fresh server on that port.
 */
abstract class StandInServerTest {
    companion object {
        // The app reads its API base URL when it starts, so the setting points at loopback first.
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

    protected val server = ContentServer(port)

    @After
    fun stop() = server.close()

    /** Runs the main looper until [done], failing after thirty seconds (a busy machine is slow). */
    protected fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Waits for the app to start the article page for the story [contentId], then for the page to show it. */
    protected fun awaitArticle(contentId: String) {
        var article: Intent? = null
        idleUntil("the article") { article = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity; article != null }
        assertEquals("com.cylara.news.news.detail.DetailActivity", article!!.component?.className)
        assertEquals(contentId, article!!.getStringExtra("contentId"))
        // the story, downloaded by its id, shows its headline
        val detail = Robolectric.buildActivity(DetailActivity::class.java, article).setup().get()
        val headline = ContentData.posts.first { it.id == contentId }.title
        idleUntil("the story's headline") { detail.window.decorView.allViews.any { (it as? TextView)?.text?.toString() == headline } }
    }

    /**
     * Starts the app (splash, onboarding's last page), with [intent] if given, into the home shell and
     * answers it once its bottom tabs show.
     */
    protected fun openHome(intent: Intent? = null): HomeFragment {
        // A device that already has its push token (Robolectric has no Firebase Messaging to ask).
        StorageModule.providePreferenceStorage(ApplicationProvider.getApplicationContext()).fcmToken = "device-token"
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        idleUntil("onboarding") { host.childFragmentManager.primaryNavigationFragment is NewsOnboardingFragment }
        val onboarding = host.childFragmentManager.primaryNavigationFragment as NewsOnboardingFragment
        val pager = onboarding.bindingFacade.viewPager
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        onboarding.bindingFacade.button.performClick()
        idleUntil("home") { host.childFragmentManager.primaryNavigationFragment is HomeFragment }
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        idleUntil("the tabs") { home.binding.bottomNavigation.menu.size() > 0 }
        return home
    }

    /** The news tab's page of the home shell [home], once it is resumed. */
    protected fun newsTab(home: HomeFragment): NewsFragment {
        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        idleUntil("the news tab") { (tabHost.childFragmentManager.primaryNavigationFragment as? NewsFragment)?.isResumed == true }
        return tabHost.childFragmentManager.primaryNavigationFragment as NewsFragment
    }

    /** Shows [content] over [activity] as a weather route shows it: on a back stack entry that holds the weather scope. */
    protected fun showWeatherRoute(activity: HomeActivity, content: @Composable (NavBackStackEntry) -> Unit): ComposeView =
        ComposeView(activity).apply {
            setContent {
                val navController = rememberNavController()
                NavHost(navController, startDestination = "weather") {
                    composable("weather") { entry ->
                        remember { WeatherScope(navController, entry.destination.id) }
                        content(entry)
                    }
                }
            }
            activity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

    /** The weather tab of the started app, with Miami saved. */
    protected fun weatherPage(beforeTheTab: () -> Unit = {}): Pair<NavHostFragment, PluginLandingFragment> {
        runBlocking(Dispatchers.IO) {
            NbcRoomDatabase.getInstance().locationDao().insert(
                Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", false, false, false, true, true, true, "saved", 1))
        }
        val home = openHome()
        beforeTheTab()
        home.binding.bottomNavigation.selectedItemId = R.id.weather_tab
        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        idleUntil("the weather page") { (tabHost.childFragmentManager.primaryNavigationFragment as? PluginLandingFragment)?.view != null }
        return tabHost to tabHost.childFragmentManager.primaryNavigationFragment as PluginLandingFragment
    }
}

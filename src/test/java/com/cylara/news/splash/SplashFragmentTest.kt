package com.cylara.news.splash

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.HomeActivity
import com.cylara.news.core.ui.view.RetryView
import com.cylara.news.home.R
import com.cylara.news.stubs.ContentServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The launcher activity (through NbcNews) starts at the splash, which fetches the config from the
// stand-in server and opens onboarding; a failed fetch shows the retry view, and a retry recovers.
@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {
    companion object {
        // The app reads its API base URL when it starts: the setting points at a loopback port
        // before the Application is made, and each test starts the stand-in server there or not.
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

    private var server: ContentServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }

    private fun HomeActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun firstLaunchFetchesTheConfigThenOpensOnboarding() {
        val server = ContentServer(port).also { server = it }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        assertTrue(idleUntil { activity.destination() == R.id.localeFragment })
        assertTrue(server.requested.any { it.contains("config") })
    }

    @Test
    fun failedConfigShowsRetryAndRetryRecovers() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val retryView = { activity.findViewById<View>(R.id.retry_view) }

        assertTrue(idleUntil { retryView()?.visibility == View.VISIBLE })
        assertEquals(R.id.splashFragment, activity.destination())
        // it shows its image and message, not a blank strip
        assertEquals("No se pudieron cargar las noticias", (retryView() as RetryView).binding.retryMessage.text.toString())
        assertNotNull((retryView() as RetryView).binding.root.findViewById<ImageView>(R.id.retry_view)?.drawable)

        server = ContentServer(port)
        retryView()!!.performClick()
        assertTrue(idleUntil { activity.destination() == R.id.localeFragment })
    }
}

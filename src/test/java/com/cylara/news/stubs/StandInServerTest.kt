package com.cylara.news.stubs

import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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
}

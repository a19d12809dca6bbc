/*
 * Connects a WatchRepository on a local ContentServer to two view models: WatchViewModel asks for
 * the watch page, and LiveViewModel exposes the schedule that LiveModule's daemon keeps in Room. A
 * collector on an IO scope records each successful schedule emission, and the test polls that
 * record. The test then inserts a programme that ends two seconds later straight into the
 * FastGuideItem table, watches it appear first and then disappear, and counts schedule requests on
 * the server. Because the scope and the server stay alive across these steps, stop cancels the
 * scope before closing the server.
 */
package com.cylara.news.news.live

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.data.repository.WatchRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.model.room.FastGuideItemModel
import com.cylara.news.network.ApiResult
import com.cylara.news.network.NetworkModule
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.stubs.ContentData
import com.cylara.news.stubs.ContentServer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The watch page's schedule, fetched for the watch id of the watch page answer through the
// schedule daemon into the FastGuideItem table, as the live view model hands it to the page.
@RunWith(RobolectricTestRunner::class)
class LiveViewModelTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val server = ContentServer()
    /**
     * This scope runs the collector and the database insert off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun stop() {
        scope.cancel()
        server.close()
    }

    /**
     * Runs the main looper and then sleeps 20 ms in each round, for up to 10 s; on timeout it
     * returns quietly and leaves the next assertion to fail.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun scheduleListsCurrentAndNextProgrammesAndIsRefetchedWhenItsFirstItemExpires() {
        val database = NbcRoomDatabase.getDatabase(app)
        val repository = WatchRepository(ApiClient(app, server.url, "", ""))
        val watchViewModel = WatchViewModel(repository, NetworkModule.configUtils(NetworkModule.configDataStore(app), app))
        val liveViewModel = LiveViewModel(LiveModule.watchScheduleDaemon(app, repository))
        // A copy-on-write list, because the IO collector adds to it while the test thread reads
        // it.
        val schedules = CopyOnWriteArrayList<List<FastGuideItemModel>>()
        // Only successful emissions are kept, so a loading or failed emission never appears in the
        // recorded lists.
        scope.launch { liveViewModel.scheduleFlow.collect { if (it is ApiResult.Success) schedules.add(it.data) } }

        watchViewModel.getWatchPage(TabBarItem(id = ContentData.WATCH_TAB_ID))
        waitFor { schedules.lastOrNull()?.isNotEmpty() == true }
        val schedule = schedules.last()
        assertEquals(ContentData.programmes, schedule.map { it.title })
        val now = System.currentTimeMillis()
        // The first programme must be the one on air now, and the next must start exactly when it
        // ends.
        assertTrue(schedule[0].timeStart <= now && now < schedule[0].timeEndInMillis)
        assertEquals(schedule[0].timeEndInMillis, schedule[1].timeStart)

        // A programme that ends in two seconds comes first: the schedule is fetched again at its
        // half-life, and the programme is gone once it has ended.
        val fetches = server.requested.count { it.startsWith("schedule/") }
        // A programme that ends two seconds from now, so it sorts before the served ones and is
        // the first to expire.
        val ending = DefaultFastGuideItemModel("ending", "Ending", 0, now + 2_000, 0, 0, 0)
        scope.launch { database.fastGuideItemDao().insertAll(arrayListOf(ending)) }
        waitFor { schedules.last().firstOrNull()?.id == "ending" }
        // Waits both for the programme to leave the list and for its end time to have passed.
        waitFor { schedules.last().firstOrNull()?.id != "ending" && System.currentTimeMillis() > now + 2_000 }
        // A higher count shows the schedule was requested again after the inserted programme.
        assertTrue(server.requested.count { it.startsWith("schedule/") } > fetches)
        assertEquals(ContentData.programmes, schedules.last().map { it.title })
    }
}

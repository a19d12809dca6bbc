/*
 * Tests the app's Room database through its location, tag, recent search and fast guide DAOs.
 * Queries run on one worker thread through io, which blocks until the result is ready. LiveData
 * results are read with await, which pumps the main looper until a check passes. Each test checks
 * the rules a DAO keeps: replacement on a duplicate key, ordering, and fallbacks. The last test
 * replaces the database file with a hand-built version 1 schema and clears the singleton, so
 * reopening the database runs the migrations on the legacy rows.
 */
package com.cylara.news.data.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.R
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.data.room.model.Tag
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.model.room.Location
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

// The app's Room database, opened as NbcNews opens it, through each DAO.
@RunWith(RobolectricTestRunner::class)
class NbcRoomDatabaseTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * A single thread runs DAO calls in the order they are submitted, so each io block sees the
     * writes of the blocks before it.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /** Room refuses queries on the main thread, as the app's DAO callers run on IO. */
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    /**
     * The empty forever-observer keeps the LiveData active so Room computes its value. The
     * observer is never removed. If the check never passes, the last value is returned, so the
     * caller's assertion shows what was actually there.
     */
    private fun <T> LiveData<T>.await(check: (T?) -> Boolean): T? {
        observeForever { }
        // 200 rounds with a 10 ms sleep each give roughly two seconds of waiting.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check(value)) return value
            Thread.sleep(10)
        }
        return value
    }

    /**
     * Every row gets the same coordinates and address fields, and the id is also used as the name.
     * Only the position, type, addedWhen and selected flag vary.
     */
    private fun place(id: String, type: String, position: Int = 0, addedWhen: Long = 0, selected: Boolean = false) =
        Location(id, position, 40.7, -74.0, id, "10001", "US", "NY", false, false, false, selected, true, true, type, addedWhen)

    @Test
    fun savedAndRecentLocationsAreStoredObservedReplacedAndDeleted() {
        val dao = NbcRoomDatabase.getDatabase(app).locationDao()
        io {
            dao.insert(place("home", "saved", position = 1))
            dao.insert(place("work", "saved", position = 2))
            // Same id "home" with a new name: the test expects two rows with the name "Home", so
            // an insert replaces the row with the same key.
            dao.insert(place("home", "saved", position = 1).copy(name = "Home"))
        }
        val saved = dao.observeFavoriteLocations().await { it?.size == 2 && it[0].name == "Home" }!!
        // The order follows the positions, 1 then 2.
        assertEquals(listOf("Home", "work"), saved.map { it.name })

        io {
            dao.replaceLocation(newLocation = place("r1", "recent", addedWhen = 1), oldestRecent = null)
            dao.replaceLocation(newLocation = place("r2", "recent", addedWhen = 2), oldestRecent = null)
            // Adding r3 with r1 as the oldest recent row removes r1, even though the r1 passed in
            // has addedWhen 0 rather than the stored 1. The remaining recent rows are r2 and r3.
            dao.replaceLocation(newLocation = place("r3", "recent", addedWhen = 3), oldestRecent = place("r1", "recent"))
        }
        val recent = dao.observeRecentLocations().await { it?.size == 2 }!!
        // Newest first by addedWhen: r3 (3) comes before r2 (2).
        assertEquals(listOf("r3", "r2"), recent.map { it.placeId })

        // The row passed in has position 0, not the stored 2, yet "work" is still deleted.
        io { dao.deleteLocation(place("work", "saved")) }
        // The list is sorted because the test does not assert the order of getAllLocations.
        assertEquals(listOf("home", "r2", "r3"), io { dao.getAllLocations() }.mapNotNull { it.placeId }.sorted())
        io { dao.deleteAllRecent() }
        assertEquals(listOf("home"), io { dao.getAllLocations() }.map { it.placeId })
        // The 99 given to updateLabel is later read back as addedWhen on the row that
        // getLocationByName("home") returns.
        io { dao.updateLabel(99L, "home") }
        assertEquals(99L, io { dao.getLocationByName("home") }!!.addedWhen)
    }

    @Test
    fun currentLocationIsTheEnabledDeviceRowOrElseTheStation() {
        val dao = NbcRoomDatabase.getDatabase(app).locationDao()
        // Of the two saved rows, only the first is marked selected.
        io { dao.insertAll(arrayListOf(place("TwcLocation 1", "saved", selected = true), place("TwcLocation 2", "saved"))) }
        assertEquals("TwcLocation 1", dao.observeCurrentLocation().await { it != null }!!.placeId)
        // The Flow query returns the same current row as the LiveData query.
        assertEquals("TwcLocation 1", runBlocking { dao.flowCurrentLocation().first() }!!.placeId)
        io { dao.clearCurrentLocation() }
        // Once clearCurrentLocation runs, the current location falls back to the row with id
        // TwcLocation 2.
        assertEquals("TwcLocation 2", dao.observeCurrentLocation().await { it?.placeId == "TwcLocation 2" }!!.placeId)
    }

    @Test
    fun tagsRecentSearchesAndScheduleKeepTheirRules() {
        val db = NbcRoomDatabase.getDatabase(app)
        val tags = db.tagDao()
        // The app seeds the push topics at start; the rules are checked on an empty table.
        tags.observeAllTags().await { !it.isNullOrEmpty() }
        io {
            // Clearing every table also removes the seeded tags, so only the rows inserted below
            // remain.
            db.clearAllTables()
            tags.insertAllTags(arrayListOf(Tag(2, "weather", true), Tag(1, "news", false)))
            // Id 1 is inserted again, now enabled, replacing the disabled "news" row. That is why
            // the enabled list holds both 1 and 2, and the table still has two rows.
            tags.insertTag(Tag(1, "news", true, true))
        }
        assertEquals(listOf(1, 2), io { tags.getEnabledTags() }.map { it.id })
        assertEquals("weather", io { tags.getWeatherTag() }!!.name)
        assertTrue(io { tags.getTagById(1) }!!.isUserPreferenceEnable)
        // An unknown id returns null.
        assertNull(io { tags.getTagById(3) })
        assertEquals(2, tags.observeAllTags().await { it?.size == 2 }!!.size)

        val searches = db.recentSearchDao()
        // Ids 0 to 4 get the texts a, b, c, b, d, so "b" is added a second time, with id 3.
        io { listOf("a", "b", "c", "b", "d").forEachIndexed { i, text -> searches.addSearch(RecentSearch(i.toLong(), text)) } }
        // Only three searches are kept, newest first, and each text once. With d at 4, b at 3 and
        // c at 2, the newer "b" replaces the older one, and "a" is left out.
        assertEquals(listOf("d", "b", "c"), io { searches.getAll() }.map { it.text })

        val schedule = db.fastGuideItemDao()
        io {
            schedule.insertAll(arrayListOf(DefaultFastGuideItemModel("old", "Old", 0, 1_000, 0, 0, 0),
                DefaultFastGuideItemModel("now", "Now", 1_000, 5_000, 0, 7, 1)))
            // The 1_000 of "old" and the 5_000 of "now" fall on either side of 2_000, so only
            // "now" remains.
            schedule.deleteEndedBefore(2_000)
        }
        assertEquals(listOf("now"), runBlocking { schedule.observeItemsEndingAfter(0).first() }.map { it.id })
        io { schedule.deleteAll() }
        // After deleteAll, the first emission is an empty list.
        assertEquals(0, runBlocking { schedule.observeItemsEndingAfter(0).first() }.size)
    }

    @Test
    fun legacyVersionOneLocationsSurviveTheMigrationToSix() {
        // The same resource name is used for the preferences file and, with "SQL" appended, for
        // the database file.
        val name = app.getString(R.string.shared_pref)
        // The app made its current database when it started; the legacy file takes its place, opened anew.
        // The app's instance is opened first, so app work still running on it cannot make the file again.
        io { NbcRoomDatabase.getInstance().openHelper.writableDatabase }
        app.deleteDatabase("${name}SQL")
        // Setting the static instance field to null makes getDatabase build a new database on the
        // legacy file instead of returning the earlier one.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // commit writes this flag synchronously, before the database is reopened below.
        app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean("com.cylara.news.utils.AlertUtilsALERT_NWS", true).commit()
        // The databases directory is created in case it does not exist before the legacy file is
        // written.
        val file = app.getDatabasePath("${name}SQL").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE TwcLocation(id TEXT, locationName TEXT, latitude REAL, longitude REAL, stateAbbr TEXT, countryName TEXT, preferredZipCode TEXT, isSelectedLocation INTEGER, isAlertOn INTEGER, addedWhen INTEGER)")
            it.execSQL("INSERT INTO TwcLocation VALUES('TwcLocation 2', 'Boston', 42.36, -71.06, 'MA', 'United States', '02101', 0, 1, 1)")
            it.execSQL("INSERT INTO TwcLocation VALUES('place-9', 'Miami', 25.76, -80.19, 'FL', 'Estados Unidos', '33101', 0, 0, 2)")
            it.execSQL("CREATE TABLE `Tag` (`id` INTEGER NOT NULL, `name` TEXT, `enabled` INTEGER NOT NULL, `isUserPreferenceEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // Setting the SQLite user_version to 1 makes Room treat the file as version 1 and run
            // its migrations when the database is next opened.
            it.version = 1
        }

        val locations = io { NbcRoomDatabase.getDatabase(app).locationDao().getAllLocations() }
        // Both legacy rows survive, in the order they were inserted.
        assertEquals(listOf("TwcLocation 2", "place-9"), locations.map { it.placeId })
        val boston = locations[0]
        assertEquals("Boston", boston.name)
        // The legacy countryName "United States" becomes the country code "US".
        assertEquals("US", boston.countryCode)
        assertEquals("saved", boston.locationType)
        // The Boston row ends up selected even though its legacy isSelectedLocation was 0. Its
        // legacy isAlertOn of 1 now reads as NWS alerts on, and the row cannot be deleted.
        assertTrue(boston.isSelected && boston.isNWSAlertOn && !boston.canDelete)
        // The second legacy row gets position 1.
        assertEquals(1, locations[1].position)
    }
}

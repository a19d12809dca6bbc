/*
 * Builds and caches the one Room database for locations, recent searches, tags and FastGuideItem
 * rows, and holds the migrations that bring older stores up to version 6. getDatabase must run
 * first: it stores the context that the version 1 and 2 migrations use to read and clear legacy
 * alert preferences, and it creates the instance that getInstance later returns. During those
 * migrations, migrateLocations loads the preference flags into companion fields and then copies
 * TwcLocation rows into Location through locationToContentValues, which reads those flags, so the
 * flags must be loaded before the copy loop.
 */
package com.cylara.news.data.room

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cylara.news.R
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.room.dao.FastGuideItemDao
import com.cylara.news.data.room.dao.RecentSearchDao
import com.cylara.news.data.room.dao.TagDao
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.data.room.model.Tag
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.model.room.Location
import timber.log.Timber

@Database(
    entities = [Location::class, RecentSearch::class, Tag::class, DefaultFastGuideItemModel::class],
    version = 6,
    exportSchema = false
)
abstract class NbcRoomDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDao
    abstract fun recentSearchDao(): RecentSearchDao
    abstract fun tagDao(): TagDao
    abstract fun fastGuideItemDao(): FastGuideItemDao

    companion object {
        /**
         * Set on every getDatabase call; migrateLocations reads preferences through it, so it must
         * be assigned before Room opens and migrates the store, or the lateinit access throws.
         */
        private lateinit var appContext: Context

        //alert flags read from the legacy preferences
        private var nwsAlertOn = false
        private var lightningAlertOn = false
        private var precipitationAlertOn = false

        /**
         * Drops the old weather tables, then rebuilds Location and RecentSearch. executeSafely
         * swallows errors for tables that are already gone, and an SQLException from
         * migrateLocations is only logged, so the migration still returns normally.
         */
        private val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.executeSafely("DROP TABLE currentObservation")
                    database.executeSafely("DROP TABLE day")
                    database.executeSafely("DROP TABLE hour")
                    database.executeSafely("DROP TABLE station")
                    database.executeSafely("DROP TABLE stationCurrentObservation")
                    migrateLocations(database)
                } catch (e: SQLException) {
                    Timber.e(e, "Error migrating v1 to v3")
                }
            }
        }

        /**
         * Same Location move for version 2 stores, without the table drops.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    migrateLocations(database)
                } catch (e: SQLException) {
                    Timber.e(e, "Error migrating v2 to v3")
                }
            }
        }

        /**
         * Built on first use, when getDatabase registers them; Room chains them after
         * MIGRATION_1_3 or MIGRATION_2_3, so a version 1 store runs 1→3, 3→4, 4→5 and 5→6 in turn.
         */
        private val MIGRATION_3_4 = lazy { Migration3To4(3, 4) }
        private val MIGRATION_4_5 = lazy { Migration4To5(4, 5) }
        private val MIGRATION_5_6 = lazy { Migration5To6(5, 6) }

        /**
         * Creates the version 3 tables, loads the three legacy alert flags into the companion
         * fields, removes those keys, copies TwcLocation rows into Location and drops the old
         * table.
         */
        private fun migrateLocations(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS Location(placeId TEXT NOT NULL,position INTEGER NOT NULL,latitude REAL NOT NULL,longitude REAL NOT NULL,name TEXT NOT NULL,postalCode TEXT NOT NULL,countryCode TEXT NOT NULL,state TEXT NOT NULL,isNWSAlertOn INTEGER NOT NULL,isLightningAlertOn INTEGER NOT NULL,isPrecipitationAlertOn INTEGER NOT NULL,isSelected INTEGER NOT NULL,isEnabled INTEGER NOT NULL,canDelete INTEGER NOT NULL,PRIMARY KEY(placeId))")
            database.execSQL("CREATE TABLE IF NOT EXISTS RecentSearch(addedWhen INTEGER NOT NULL,text TEXT NOT NULL,PRIMARY KEY(text))")
            //retrieve stored alerts
            val prefs =
                appContext.getSharedPreferences(
                    appContext.getString(R.string.shared_pref),
                    Context.MODE_PRIVATE
                )
            nwsAlertOn = prefs.getBoolean("com.cylara.news.utils.AlertUtilsALERT_NWS", false)
            lightningAlertOn = prefs.getBoolean("com.cylara.news.utils.AlertUtilsALERT_LIGHTNING", false)
            precipitationAlertOn = prefs.getBoolean("com.cylara.news.utils.AlertUtilsALERT_PRECIPITATION", false)

            //remove unused keys

            val prefsEditor: SharedPreferences.Editor = prefs.edit()
            prefsEditor.remove("com.cylara.news.utils.AlertUtilsALERT_NWS")
            prefsEditor.remove("com.cylara.news.utils.AlertUtilsALERT_LIGHTNING")
            prefsEditor.remove("com.cylara.news.utils.AlertUtilsALERT_PRECIPITATION")
            // The flags are already held in memory, so the copy below does not depend on this
            // asynchronous write finishing.
            prefsEditor.apply()

            //retrieve old table data and input to new tables
            var position = 0
            // Copies the oldest rows first, capped at ten: position starts at 0 and rises after
            // each insert, so after the tenth row it equals 10 and the loop stops, leaving
            // positions 0 to 9. CONFLICT_REPLACE keeps the last row for a repeated placeId.
            database.query("SELECT * FROM TwcLocation ORDER BY addedWhen ASC")
                .use { oldLocationsCursor ->
                    if (oldLocationsCursor.moveToFirst()) {
                        do {
                            appContext.locationToContentValues(
                                oldLocationsCursor,
                                position++
                            )
                                .also { database.insert("Location", SQLiteDatabase.CONFLICT_REPLACE, it) }
                        } while (oldLocationsCursor.moveToNext() && position < 10)
                    }
                }
            // Dropped only after the copy, because the query above reads from this table.
            database.executeSafely("DROP TABLE IF EXISTS TwcLocation")

            //Returns count of selected locations
            val selectedCursor = database.query("SELECT * FROM Location WHERE isSelected=1")
            val selectedCount = selectedCursor.count
            // Falls back to the row with placeId 'TwcLocation 2' when no copied row ended up
            // selected, for example when the old selected row had a 0.0 coordinate; if that row is
            // absent, no row is selected.
            if (selectedCount == 0) {
                database.execSQL("UPDATE Location SET isSelected='1' WHERE placeId='TwcLocation 2'")
            }
        }

        /**
         * Maps one TwcLocation cursor row to Location column values; missing text values become
         * empty strings.
         */
        private fun Context.locationToContentValues(
            cursor: Cursor,
            position: Int
        ): ContentValues =
            ContentValues().apply {
                val isAlertOn = cursor.getInt(cursor.getColumnIndex("isAlertOn")) == 1
                val id = cursor.getString(cursor.getColumnIndex("id"))
                val locationName = cursor.getString(cursor.getColumnIndex("locationName")).orEmpty()
                val latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                val longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                val stateAbbr = cursor.getString(cursor.getColumnIndex("stateAbbr")).orEmpty()
                val countryName = cursor.getString(cursor.getColumnIndex("countryName")).orEmpty()
                val zipCode = cursor.getString(cursor.getColumnIndex("preferredZipCode")).orEmpty()
                val isSelectedLocation =
                    cursor.getInt(cursor.getColumnIndex("isSelectedLocation")) == 1
                // Lightning and precipitation flags carry over only to the row with id
                // 'TwcLocation 1', and only when that row's old isAlertOn was also 1.
                val isLightningAlertOn =
                    id == "TwcLocation 1" && lightningAlertOn
                val isPrecipitationAlertOn =
                    id == "TwcLocation 1" && precipitationAlertOn
                // The two special ids become undeletable; every other row can be deleted.
                val canDelete = !(id == "TwcLocation 2" || id == "TwcLocation 1")
                // A 0.0 on either axis disables the row: latitude 40.7 with longitude 0.0 gives
                // isEnabled false, and then isSelected is false even if the old row was selected.
                val isEnabled = latitude != 0.0 && longitude != 0.0

                put("name", locationName)
                put("placeId", id)
                put("latitude", latitude)
                put("longitude", longitude)
                put("postalCode", zipCode)
                // Country names outside the listed spellings map to an empty code.
                put(
                    "countryCode",
                    when (countryName) {
                        "United States" -> "US"
                        "United States of America" -> "US"
                        "Estados Unidos" -> "US"
                        "Puerto Rico" -> "PR"
                        "Canada" -> "CA"
                        "Canadá" -> "CA"
                        else -> ""
                    }
                )
                put("state", stateAbbr)
                // NWS alerts apply to any row whose old isAlertOn was 1 while the legacy NWS flag
                // was true.
                put("isNWSAlertOn", nwsAlertOn && isAlertOn)
                put(
                    "isLightningAlertOn",
                    isLightningAlertOn && isAlertOn
                )
                put(
                    "isPrecipitationAlertOn",
                    isPrecipitationAlertOn && isAlertOn
                )
                put("position", position)
                put("isSelected", isSelectedLocation && isEnabled)
                put("isEnabled", isEnabled)
                put("canDelete", canDelete)
            }

        /**
         * Cached after the first getDatabase call and reused from then on.
         */
        private var instance: NbcRoomDatabase? = null

        /**
         * Throws until getDatabase has built the instance at least once.
         */
        fun getInstance(): NbcRoomDatabase =
            instance
                ?: throw RuntimeException("NbcRoomDatabase must be initialized with context prior to use")

        /**
         * Synchronized so two first callers cannot each build a database; later calls return the
         * cached instance but still replace appContext. The file name is the shared_pref string
         * with SQL appended.
         */
        @Synchronized
        fun getDatabase(context: Context): NbcRoomDatabase {
            appContext = context
            val secretDatabaseName =
                appContext.getString(R.string.shared_pref)

            return instance ?: Room.databaseBuilder(
                context, NbcRoomDatabase::class.java, "${secretDatabaseName}SQL"
            ).run {
                // Room picks the migration path from the store's current version; without a path
                // it cannot open an older store.
                addMigrations(
                    MIGRATION_1_3,
                    MIGRATION_2_3,
                    MIGRATION_3_4.value,
                    MIGRATION_4_5.value,
                    MIGRATION_5_6.value
                )
                build()
            }.also { instance = it }
        }
    }
}

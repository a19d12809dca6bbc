/*
 * Stores and reads place rows in one Location table through Room, and maps each row to a Location
 * built from sixteen columns. Blocking reads take a pooled RoomSQLiteQuery, walk the cursor by
 * column name and release the query in finally. The observe and flow methods instead hand a
 * long-lived query to a Callable that Room reruns after each change to the Location table. Writes
 * go through SharedSQLiteStatement fields or the insertion adapter, each inside its own
 * transaction. Compound methods wrap several of these calls in an outer transaction so the steps
 * commit or roll back as one, and the fixed placeIds 'TwcLocation 1' and 'TwcLocation 2' get
 * special handling in the current-location queries and cleanup methods.
 */
package com.cylara.news.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.lifecycle.LiveData
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.cylara.news.config.ConfigUtils
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isValidLocation
import com.cylara.news.network.api.ApiClient
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Implements LocationDao over the given RoomDatabase. Every statement field and callable below is
 * tied to this one database instance and is built once per DAO object.
 */
class LocationDao_Impl(val database: RoomDatabase) : LocationDao {

    /**
     * Deletes the row whose placeId is the fixed value 'TwcLocation 1' and is used by
     * clearTwcLocationOne. The id is written into the SQL text rather than bound, so acquire needs
     * no bindings before executing.
     */
    val clearTwcLocationOneStatement = object: SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM Location WHERE placeId = 'TwcLocation 1'"
    }

    init {
        // Created but never kept.
        object: SharedSQLiteStatement(database) {
            override fun createQuery() = "UPDATE Location SET isSelected=0 WHERE locationType ='recent'"
        }
    }

    /**
     * Unfiltered delete used by deleteAll. SQLite identifiers are case-insensitive, so 'location'
     * names the same table as 'Location' in the other statements.
     */
    val deleteAllStatement = object: SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM location"
    }
    /**
     * Parameterized delete for deleteByPlaceId. The single ? is bind index 1 and takes the placeId
     * to remove.
     */
    val deleteByPlaceIdStatement = object: SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM Location WHERE placeId = ?"
    }
    val clearRecentStatement = object: SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM Location WHERE locationType ='recent'"
    }
    /**
     * Runs the same delete as deleteByPlaceIdStatement but is a separate shared statement, so
     * deleteByPlaceId and removeByPlaceId each reuse their own compiled copy and never wait on
     * each other's acquire.
     */
    val removeByPlaceIdStatement = object: SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM Location WHERE placeId =?"
    }
    /**
     * Index 1 feeds the addedWhen column and index 2 the placeId filter, and updateLabel binds its
     * uid and label in that order.
     */
    val updateLabelStatement = object: SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE Location SET addedWhen =? WHERE placeId =?"
    }
    /**
     * Index 1 feeds the position column and index 2 the placeId filter, matching the order in
     * which updateName binds its id and name.
     */
    val updateNameStatement = object: SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE Location SET position =? WHERE placeId =?"
    }
    /**
     * Lists seven of the sixteen columns. On a uniqueness conflict SQLite's REPLACE deletes the
     * old row before inserting, so unlisted columns such as position, countryCode and locationType
     * get their column defaults rather than keeping their old values.
     */
    val insertCurrentLocationStatement = object: SharedSQLiteStatement(database) {
        override fun createQuery() = "" +
                    "INSERT OR REPLACE INTO Location(latitude,longitude,placeId,postalCode,name,isSelected,isEnabled)" +
                    "VALUES(?,?,?,?,?,?,?)"
    }
    /**
     * Takes six bound values in the order latitude, longitude, isSelected, isEnabled, name,
     * postalCode. The target row is fixed to 'TwcLocation 1', so when that row does not exist the
     * update changes nothing and raises no error.
     */
    val resetCurrentLocationStatement = object: SharedSQLiteStatement(database) {
        override fun createQuery() = "" +
                "UPDATE Location SET latitude=?, longitude=?, isSelected=?, isEnabled=?, name=?, postalCode=? WHERE placeId = 'TwcLocation 1'"
    }

    /**
     * Reads every row in ascending position order into a new list. An empty table gives an empty
     * list, never null.
     */
    override fun getAllLocations(): ArrayList<Location> {
        val sql = "SELECT * FROM Location ORDER BY position ASC"
        // RoomSQLiteQuery.acquire takes a pooled query object sized for zero bind arguments. It
        // has to be handed back with release, which the finally block below does after the cursor
        // is closed.
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        // Room's guard: it throws when this blocking call runs in a coroutine context inherited
        // from a withTransaction block while this thread holds no transaction.
        database.assertNotSuspendingTransaction()
        val cursor = dbQuery(database, statement, false)
        try {
            // Indices are looked up by name, so the order in which SELECT * returns columns does
            // not matter. A missing column throws IllegalArgumentException before any row is read.
            val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "placeId")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "position")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "latitude")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "longitude")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "name")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "postalCode")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "countryCode")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "state")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "isNWSAlertOn")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "isLightningAlertOn")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "isSelected")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "isEnabled")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "canDelete")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "locationType")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "addedWhen")
            // cursor.count only sets the starting capacity. The list then grows by one Location
            // per row visited by moveToNext.
            val arrayList = ArrayList<Location>(cursor.count)
            while (cursor.moveToNext()) {
                // Text columns map SQL NULL to a Kotlin null. Numeric and flag columns are read
                // without a null check, and Android's cursor returns 0 for a NULL read through
                // getInt, getDouble or getLong.
                val string = if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(columnIndexOrThrow)
                val i = cursor.getInt(columnIndexOrThrow2)
                val d = cursor.getDouble(columnIndexOrThrow3)
                val d2 = cursor.getDouble(columnIndexOrThrow4)
                val string2 = if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5)
                val string3 = if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6)
                val string4 = if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(columnIndexOrThrow7)
                val string5 = if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(columnIndexOrThrow8)
                // Flags are stored as integers and any non-zero value reads as true. For example 1
                // and 2 both give true, while 0 gives false.
                val z = cursor.getInt(columnIndexOrThrow9) != 0
                val z2 = cursor.getInt(columnIndexOrThrow10) != 0
                val z3 = cursor.getInt(columnIndexOrThrow11) != 0
                val z4 = cursor.getInt(columnIndexOrThrow12) != 0
                val z5 = cursor.getInt(columnIndexOrThrow13) != 0
                val z6 = cursor.getInt(columnIndexOrThrow14) != 0
                val string6 = if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(columnIndexOrThrow15)
                // The arguments are positional and several share a type: four nullable strings in
                // a row and six booleans in a row. This order must track Location's constructor
                // exactly, because a swap would still compile and quietly mix up fields.
                arrayList.add(
                    Location(
                        string,
                        i,
                        d,
                        d2,
                        string2,
                        string3,
                        string4,
                        string5,
                        z,
                        z2,
                        z3,
                        z4,
                        z5,
                        z6,
                        string6,
                        cursor.getLong(columnIndexOrThrow16)
                    )
                )
            }
            return arrayList
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled query is
            // returned on every path.
            cursor.close()
            statement.release()
        }
    }

    /**
     * Upserts one Location through the insertion adapter's INSERT OR REPLACE, so a row with a
     * conflicting key is replaced in full. When insert or replaceLocation calls it, this
     * transaction nests inside theirs. Android's SQLite treats an inner transaction ended without
     * setTransactionSuccessful as failing the whole outer one.
     */
    override fun updateLocation(location: Location) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(location)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Every row in position order. The callable is run again whenever the Location table changes.
     */
    override fun observeAllLocations(): LiveData<ArrayList<Location>> =
        run {
            val string = "SELECT * FROM Location ORDER BY position ASC"
            val query = RoomSQLiteQuery.acquire(string, 0)
            // The query is not released here, because the callable reuses it on every rerun and
            // releases it in its finalize. The false argument means Room runs the callable outside
            // a transaction.
            database.invalidationTracker.createLiveData(arrayOf("Location"), false, SavedLocationsCallable(this, query))
        }

    /**
     * Returns the largest position value, not a count of recent rows. MAX over an empty table
     * still yields one row holding NULL, which getInt reads as 0. An empty table and a table whose
     * highest position is 0 therefore both return 0.
     */
    override fun getRecentCount(): Int =
        run {
            val query = "SELECT MAX(position) FROM Location"
            val statement = RoomSQLiteQuery.acquire(query, 0)
            database.assertNotSuspendingTransaction()
            val cursor = dbQuery(database, statement, false)
            try {
                // The 0 fallback covers only a cursor with no row at all, since the aggregate
                // normally returns exactly one row.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                statement.release()
            }
        }

    /**
     * Gives a LiveData that re-emits the matched Twc row, or null, each time the Location table
     * changes while it is observed.
     */
    override fun observeCurrentLocation(): LiveData<Location?> =
        run {
            // AND binds tighter than OR, so the filter reads as ('TwcLocation 1' AND enabled) OR
            // ('TwcLocation 2' AND both coordinates non-zero). For example, an enabled
            // 'TwcLocation 1' at 0.0, 0.0 matches, while a 'TwcLocation 2' at 0.0, 12.5 does not.
            val string = "SELECT * FROM Location WHERE ((placeId ='TwcLocation 1' AND isEnabled =1) OR " +
                    "(placeId ='TwcLocation 2') AND latitude !=0.0 AND longitude !=0.0)"
            val query = RoomSQLiteQuery.acquire(string, 0)
            // The query has no ORDER BY. When both Twc rows match, SQLite decides which one
            // TwcLocationCallable sees first.
            database.invalidationTracker.createLiveData(arrayOf("Location"), false, TwcLocationCallable(this, query))
        }

    /**
     * The argument is compared with the placeId column. A null argument binds NULL, and because
     * placeId = NULL is never true in SQL, such a call returns null.
     */
    override fun getLocationByName(name: String?): Location? {
        val query = "SELECT * FROM Location WHERE placeId = ?"
        val statement = RoomSQLiteQuery.acquire(query, 1)
        if (name == null) statement.bindNull(1) else statement.bindString(1, name)
        database.assertNotSuspendingTransaction()
        val cursor = dbQuery(database, statement, false)
        return try {
            val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "placeId")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "position")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "latitude")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "longitude")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "name")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "postalCode")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "countryCode")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "state")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "isNWSAlertOn")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "isLightningAlertOn")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "isSelected")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "isEnabled")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "canDelete")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "locationType")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "addedWhen")
            // Only the first matching row is mapped and any further rows are ignored. No matching
            // row gives null.
            val location = if (cursor.moveToFirst())
                Location(
                    if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(columnIndexOrThrow),
                    cursor.getInt(columnIndexOrThrow2),
                    cursor.getDouble(columnIndexOrThrow3),
                    cursor.getDouble(columnIndexOrThrow4),
                    if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5),
                    if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6),
                    if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(columnIndexOrThrow7),
                    if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(columnIndexOrThrow8),
                    cursor.getInt(columnIndexOrThrow9) != 0,
                    cursor.getInt(columnIndexOrThrow10) != 0,
                    cursor.getInt(columnIndexOrThrow11) != 0,
                    cursor.getInt(columnIndexOrThrow12) != 0,
                    cursor.getInt(columnIndexOrThrow13) != 0,
                    cursor.getInt(columnIndexOrThrow14) != 0,
                    if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(columnIndexOrThrow15),
                    cursor.getLong(columnIndexOrThrow16)
                )
            else null
            location
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Removes every row in one statement, including both Twc rows and all saved and recent
     * entries.
     */
    override fun deleteAll() {
        database.assertNotSuspendingTransaction()
        // acquire hands out the shared compiled statement, or a fresh one if another caller holds
        // it. The outer finally always gives it back through release, even when the transaction
        // throws.
        val acquire = deleteAllStatement.acquire()
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteAllStatement.release(acquire)
        }
    }

    /**
     * Adds an outer transaction around updateLocation, which opens its own. Both must be marked
     * successful for the upsert to commit.
     */
    override fun insert(location: Location) {
        database.beginTransaction()
        try {
            updateLocation(location)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Forwards to deleteByPlaceId inside an outer transaction, so the argument is matched as a
     * placeId. For example, deleteByName("TwcLocation 2") removes that fixed row.
     */
    override fun deleteByName(name: String) {
        database.beginTransaction()
        try {
            deleteByPlaceId(name)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Runs the interface's default implementation inside a transaction.
    override suspend fun updateCurrentLocationFromBackground(location: android.location.Location, configUtils: ConfigUtils, sdk: ApiClient, isUpdatePositionOrSaveTwc: Boolean) =
        database.withTransaction {
            // withTransaction runs the default body as one suspending transaction, so whatever
            // writes it performs commit together. An exception thrown inside rolls them back and
            // propagates to the caller.
            super.updateCurrentLocationFromBackground(
                location,
                configUtils,
                sdk,
                isUpdatePositionOrSaveTwc
            )
        }

    /**
     * Uses the same mapping as observeAllLocations but is limited to rows whose locationType is
     * 'saved'. SavedLocationsCallable can serve both because it maps whatever rows its query
     * returns.
     */
    override fun observeFavoriteLocations(): LiveData<ArrayList<Location>> =
        run {
            val string = "SELECT * FROM Location WHERE locationType ='saved' ORDER BY position ASC"
            val query = RoomSQLiteQuery.acquire(string, 0)
            database.invalidationTracker.createLiveData(arrayOf("Location"), false, SavedLocationsCallable(this, query))
        }

    /**
     * Blocking, one-shot counterpart of observeFavoriteLocations, with the same filter and order,
     * returned as a new list.
     */
    override fun getSavedLocations(): ArrayList<Location> {
        val sql = "SELECT * FROM Location WHERE locationType ='saved' ORDER BY position ASC"
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        database.assertNotSuspendingTransaction()
        val cursor = dbQuery(database, statement, false)
        try {
            val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "placeId")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "position")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "latitude")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "longitude")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "name")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "postalCode")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "countryCode")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "state")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "isNWSAlertOn")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "isLightningAlertOn")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "isSelected")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "isEnabled")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "canDelete")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "locationType")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "addedWhen")
            // Presized from the row count. A result with no saved rows gives an empty list, not
            // null.
            val mutableList = ArrayList<Location>(cursor.count)
            while (cursor.moveToNext()) {
                val string = if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(columnIndexOrThrow)
                val i = cursor.getInt(columnIndexOrThrow2)
                val d = cursor.getDouble(columnIndexOrThrow3)
                val d2 = cursor.getDouble(columnIndexOrThrow4)
                val string2 = if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5)
                val string3 = if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6)
                val string4 = if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(columnIndexOrThrow7)
                val string5 = if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(columnIndexOrThrow8)
                val z = cursor.getInt(columnIndexOrThrow9) != 0
                val z2 = cursor.getInt(columnIndexOrThrow10) != 0
                val z3 = cursor.getInt(columnIndexOrThrow11) != 0
                val z4 = cursor.getInt(columnIndexOrThrow12) != 0
                val z5 = cursor.getInt(columnIndexOrThrow13) != 0
                val z6 = cursor.getInt(columnIndexOrThrow14) != 0
                val string6 = if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(columnIndexOrThrow15)
                // Uses the same positional mapping as getAllLocations, so both must be kept in
                // step with Location's constructor.
                mutableList.add(
                    Location(
                        string,
                        i,
                        d,
                        d2,
                        string2,
                        string3,
                        string4,
                        string5,
                        z,
                        z2,
                        z3,
                        z4,
                        z5,
                        z6,
                        string6,
                        cursor.getLong(columnIndexOrThrow16)
                    )
                )
            }
            return mutableList
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Recent rows come newest first by addedWhen, unlike the other list queries, which sort by
     * position ascending.
     */
    override fun observeRecentLocations(): LiveData<ArrayList<Location>> =
        run {
            val string = "SELECT * FROM Location WHERE locationType ='recent' ORDER BY addedWhen DESC"
            val query = RoomSQLiteQuery.acquire(string, 0)
            database.invalidationTracker.createLiveData(arrayOf("Location"), false, RecentLocationsCallable(this, query))
        }

    /**
     * Clears every 'recent' row in one transaction. If the selected row is itself recent,
     * removeInvalidTwcLocation runs first, so one Twc row is dropped along with the recent rows.
     */
    override fun deleteAllRecent() {
        database.beginTransaction()
        try {
            // getCurrentLocation is read inside the same transaction, before any delete. No
            // selected row, or a selected row of another type, skips the Twc cleanup.
            if (getCurrentLocation()?.locationType == "recent") {
                removeInvalidTwcLocation()
            }
            // Runs after the Twc cleanup. Each helper opens its own nested transaction, so a
            // failure in either one rolls back both.
            clearRecentLocations()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns true only when 'TwcLocation 1' was enabled and, after it is deleted, a selected row
     * passes isValidLocation; 'TwcLocation 2' is then deleted too. Enabled TwcLocation 1 plus a
     * valid selected row gives true with both Twc rows gone. Enabled TwcLocation 1 with no valid
     * selected row gives false, with only TwcLocation 1 gone. A disabled or missing TwcLocation 1
     * gives false and changes nothing.
     */
    override fun hasCurrentLocation(): Boolean {
        database.beginTransaction()
        var z = false
        try {
            if (getLocationByName("TwcLocation 1")?.isEnabled == true) {
                // The delete comes before getCurrentLocation, so the row just removed can never be
                // the selected row tested below.
                clearTwcLocationOne()
                if (getCurrentLocation()?.isValidLocation() == true) {
                    deleteByName("TwcLocation 2")
                    z = true
                }
            }
            // Marked successful on every path, including when z stays false. The deletion of
            // 'TwcLocation 1' therefore commits even when no valid selected row is found.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return z
    }

    /**
     * Keeps the 'TwcLocation 1' row but zeroes its coordinates, blanks name and postalCode, and
     * clears both isSelected and isEnabled. No row is deleted.
     */
    override fun clearCurrentLocation() {
        database.beginTransaction()
        try {
            resetCurrentLocation(isSelected = false, isEnabled = false)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * COUNT(*) always yields one row, so the 0 fallback applies only to an empty cursor.
     */
    override fun getCount(): Int {
        val query = "SELECT COUNT(*) FROM Location"
        val statement = RoomSQLiteQuery.acquire(query, 0)
        database.assertNotSuspendingTransaction()
        val cursor = dbQuery(database, statement, false)
        return try {
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Seeds the table only when it holds fewer than two rows. With 0 or 1 rows the whole list is
     * upserted, and with 2 or more the call writes nothing. A null list with fewer than two rows
     * reaches the !! in replaceAll and throws NullPointerException, and the transaction rolls
     * back.
     */
    override fun insertAll(locations: ArrayList<Location>?) {
        database.beginTransaction()
        try {
            if (getCount() < 2) {
                replaceAll(locations)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Removes the given location by placeId. The isSelected flag comes from the passed object, not
     * from the table, so the caller's copy decides whether removeInvalidTwcLocation runs first.
     */
    override fun deleteLocation(location: Location) {
        database.beginTransaction()
        try {
            if (location.isSelected) {
                removeInvalidTwcLocation()
            }
            // Runs after the Twc cleanup. If the passed location is itself one of the Twc rows,
            // that cleanup may already have removed it, and this delete then affects no row.
            removeByPlaceId(location.placeId)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns the first row with isSelected set, or null when none is. There is no ORDER BY, so
     * when several rows are selected SQLite decides which one comes first.
     */
    override fun getCurrentLocation(): Location? {
        val sql = "SELECT * FROM Location WHERE isSelected ='1'"
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        database.assertNotSuspendingTransaction()
        val cursor = dbQuery(database, statement, false)
        try {
            val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "placeId")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "position")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "latitude")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "longitude")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "name")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "postalCode")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "countryCode")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "state")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "isNWSAlertOn")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "isLightningAlertOn")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "isSelected")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "isEnabled")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "canDelete")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "locationType")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "addedWhen")
            val location = if (cursor.moveToFirst())
                Location(
                    if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(columnIndexOrThrow),
                    cursor.getInt(columnIndexOrThrow2),
                    cursor.getDouble(columnIndexOrThrow3),
                    cursor.getDouble(columnIndexOrThrow4),
                    if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5),
                    if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6),
                    if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(columnIndexOrThrow7),
                    if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(columnIndexOrThrow8),
                    cursor.getInt(columnIndexOrThrow9) != 0,
                    cursor.getInt(columnIndexOrThrow10) != 0,
                    cursor.getInt(columnIndexOrThrow11) != 0,
                    cursor.getInt(columnIndexOrThrow12) != 0,
                    cursor.getInt(columnIndexOrThrow13) != 0,
                    cursor.getInt(columnIndexOrThrow14) != 0,
                    if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(columnIndexOrThrow15),
                    cursor.getLong(columnIndexOrThrow16)
                )
            else null
            return location
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Flow counterpart of getCurrentLocation. CoroutinesRoom.createFlow runs
     * CurrentLocationCallable when the flow is collected and again after each change to the
     * Location table.
     */
    override fun flowCurrentLocation(): Flow<Location?> {
        // Every matched row has the same isSelected value, so ORDER BY isSelected sets no order
        // among them.
        val query = "SELECT * FROM Location WHERE isSelected ='1' ORDER BY isSelected ASC"
        val statement = RoomSQLiteQuery.acquire(query, 0)
        val stock = arrayOf("Location")
        // The query is not released here. CurrentLocationCallable keeps it for reruns and releases
        // it in its finalize.
        return CoroutinesRoom.createFlow(database, false, stock, CurrentLocationCallable(this, statement))
    }

    /**
     * Writes a row from seven fields in one transaction. The bind order below decides which
     * parameter reaches which column, so it must match the column list in
     * insertCurrentLocationStatement.
     */
    override fun insertCurrentLocation(
        latitude: Double,
        longitude: Double,
        id: String,
        placeId: String,
        name: String,
        isEnabled: Boolean
    ) {
        database.assertNotSuspendingTransaction()
        val acquire = insertCurrentLocationStatement.acquire()
        acquire.bindDouble(1, latitude)
        acquire.bindDouble(2, longitude)
        // Index 3 is the placeId column and index 4 is postalCode, so the id parameter is stored
        // in postalCode.
        acquire.bindString(3, placeId)
        acquire.bindString(4, id)
        acquire.bindString(5, name)
        // The written row is always marked selected, whatever isEnabled is.
        acquire.bindLong(6, 1)
        acquire.bindLong(7, if (isEnabled) 1L else 0L)
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            insertCurrentLocationStatement.release(acquire)
        }
    }

    /**
     * Writes id into position for the row whose placeId equals name. A null name binds NULL, which
     * matches no row, so nothing changes.
     */
    override fun updateName(id: Int, name: String?) {
        database.assertNotSuspendingTransaction()
        val acquire = updateNameStatement.acquire()
        acquire.bindLong(1, id.toLong())
        if (name == null) acquire.bindNull(2) else acquire.bindString(2, name)
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            updateNameStatement.release(acquire)
        }
    }

    /**
     * Handles "TwcLocation 1" when it is enabled, otherwise "TwcLocation 2" if it exists.
     */
    fun removeInvalidTwcLocation() {
        val item1: Location? = getLocationByName("TwcLocation 1")
        // At most one row is deleted per call. If 'TwcLocation 1' exists but is disabled, it stays
        // and 'TwcLocation 2' is removed instead. If neither row exists, nothing changes.
        if (item1?.isEnabled == true) {
            // deleteByPlaceId opens its own transaction, which nests inside the transactions of
            // deleteAllRecent and deleteLocation when they call this method.
            deleteByPlaceId(item1.placeId)
        } else {
            val item2: Location? = getLocationByName("TwcLocation 2")
            if (item2 != null) {
                deleteByPlaceId(item2.placeId)
            }
        }
    }

    /**
     * Writes uid into addedWhen for the row whose placeId equals label. A null label binds NULL
     * and matches no row.
     */
    override fun updateLabel(uid: Long, label: String?) {
        database.assertNotSuspendingTransaction()
        val acquire = updateLabelStatement.acquire()
        acquire.bindLong(1, uid)
        if (label == null) acquire.bindNull(2) else acquire.bindString(2, label)
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            updateLabelStatement.release(acquire)
        }
    }

    /**
     * Deletes the row whose placeId equals id inside its own transaction. A null id binds NULL,
     * matches nothing and deletes nothing. Used by deleteByName and removeInvalidTwcLocation.
     */
    fun deleteByPlaceId(id: String?) {
        database.assertNotSuspendingTransaction()
        val acquire = deleteByPlaceIdStatement.acquire()
        if (id == null) acquire.bindNull(1) else acquire.bindString(1, id)
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteByPlaceIdStatement.release(acquire)
        }
    }

    /**
     * Upserts every element in one transaction through the adapter. Each element replaces any row
     * it conflicts with, and rows not in the list are left as they are, since nothing is deleted
     * first.
     */
    override fun replaceAll(locations: ArrayList<Location>?) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The !! throws NullPointerException on a null list before anything is written. The
            // finally still ends the transaction, which then rolls back.
            insertionAdapter.insert(locations!!)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The order matters: the delete runs first, then the upsert. If both arguments share a
     * placeId, the row ends up holding previousLocation; reversed, the delete would remove the row
     * just written.
     */
    override fun replaceLocation(previousLocation: Location, locationToDelete: Location?) {
        database.beginTransaction()
        try {
            if (locationToDelete != null) removeByPlaceId(locationToDelete.placeId)
            updateLocation(previousLocation)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Deletes the fixed 'TwcLocation 1' row in its own transaction and is called by
     * hasCurrentLocation.
     */
    fun clearTwcLocationOne() {
        database.assertNotSuspendingTransaction()
        val acquire = clearTwcLocationOneStatement.acquire()
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            clearTwcLocationOneStatement.release(acquire)
        }
    }

    /**
     * Deletes every row whose locationType is 'recent' and is called by deleteAllRecent after its
     * Twc cleanup.
     */
    fun clearRecentLocations() {
        database.assertNotSuspendingTransaction()
        val acquire = clearRecentStatement.acquire()
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            clearRecentStatement.release(acquire)
        }
    }

    /**
     * Runs the same delete as deleteByPlaceId through its own shared statement and is used by
     * deleteLocation and replaceLocation.
     */
    fun removeByPlaceId(id: String?) {
        database.assertNotSuspendingTransaction()
        val acquire = removeByPlaceIdStatement.acquire()
        if (id == null) acquire.bindNull(1) else acquire.bindString(1, id)
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            removeByPlaceIdStatement.release(acquire)
        }
    }

    /**
     * The coordinates are set to 0.0. observeCurrentLocation filters out 0.0 coordinates only for
     * 'TwcLocation 2', not for this row.
     */
    fun resetCurrentLocation(isSelected: Boolean, isEnabled: Boolean) {
        database.assertNotSuspendingTransaction()
        val acquire = resetCurrentLocationStatement.acquire()
        acquire.bindDouble(1, 0.0)
        acquire.bindDouble(2, 0.0)
        acquire.bindLong(3, if (isSelected) 1L else 0L)
        acquire.bindLong(4, if (isEnabled) 1L else 0L)
        // name and postalCode get empty strings rather than NULL, so reads of this row return
        // non-null Strings for them.
        acquire.bindString(5, "")
        acquire.bindString(6, "")
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            resetCurrentLocationStatement.release(acquire)
        }
    }

    /**
     * Although it is declared after the methods, it is initialised during construction, before any
     * method can run. updateLocation passes it one entity and replaceAll passes it a whole list.
     */
    val insertionAdapter: EntityInsertionAdapter<Location> = LocationInsertAdapter(database)

    /**
     * Room adapter that compiles the insert query and calls bind for each entity before executing
     * the statement.
     */
    private class LocationInsertAdapter(
        database: RoomDatabase
    ) : EntityInsertionAdapter<Location>(database) {
        // The placeholder order here fixes the binding indices used in bind: placeId is 1 and
        // addedWhen is 16.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `Location` (`placeId`,`position`,`latitude`,`longitude`,`name`,`postalCode`,`countryCode`,`state`,`isNWSAlertOn`,`isLightningAlertOn`,`isPrecipitationAlertOn`,`isSelected`,`isEnabled`,`canDelete`,`locationType`,`addedWhen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binding uses 1-based indices that follow the column list in createQuery.
        override fun bind(statement: SupportSQLiteStatement, entity: Location) {
            // bindString returns Unit, which is non-null, so the elvis branch runs only when
            // placeId itself is null and binds SQL NULL.
            entity.placeId?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            statement.bindLong(2, entity.position.toLong())
            statement.bindDouble(3, entity.latitude)
            statement.bindDouble(4, entity.longitude)
            entity.name?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
            entity.postalCode?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
            entity.countryCode?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
            entity.state?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
            // Booleans are written as 1 or 0, which the readers turn back into true or false with
            // != 0.
            statement.bindLong(9, if (entity.isNWSAlertOn) 1L else 0L)
            statement.bindLong(10, if (entity.isLightningAlertOn) 1L else 0L)
            statement.bindLong(11, if (entity.isPrecipitationAlertOn) 1L else 0L)
            statement.bindLong(12, if (entity.isSelected) 1L else 0L)
            statement.bindLong(13, if (entity.isEnabled) 1L else 0L)
            statement.bindLong(14, if (entity.canDelete) 1L else 0L)
            entity.locationType?.let { statement.bindString(15, it) } ?: statement.bindNull(15)
            // addedWhen is a non-null Long and is bound as it is.
            statement.bindLong(16, entity.addedWhen)
        }
    }

    /**
     * Maps the first row of its query to a Location, or returns null for an empty result. The
     * cursor is closed after every call, while the query object stays alive so the callable can
     * run again.
     */
    private inner class TwcLocationOneCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<Location?> {

        override fun call(): Location? {
            val cursor = dbQuery(owner.database, query, false)
            try {
                val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "placeId")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "position")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "latitude")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "longitude")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "name")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "postalCode")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "countryCode")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "state")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "isSelected")
                val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "isEnabled")
                val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "canDelete")
                val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "locationType")
                val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "addedWhen")
                // Only the first row is used, and any others are ignored.
                return if (cursor.moveToFirst()) Location(
                    if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(
                        columnIndexOrThrow
                    ),
                    cursor.getInt(columnIndexOrThrow2),
                    cursor.getDouble(columnIndexOrThrow3),
                    cursor.getDouble(columnIndexOrThrow4),
                    if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(
                        columnIndexOrThrow5
                    ),
                    if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(
                        columnIndexOrThrow6
                    ),
                    if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(
                        columnIndexOrThrow7
                    ),
                    if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(
                        columnIndexOrThrow8
                    ),
                    cursor.getInt(columnIndexOrThrow9) != 0,
                    cursor.getInt(columnIndexOrThrow10) != 0,
                    cursor.getInt(columnIndexOrThrow11) != 0,
                    cursor.getInt(columnIndexOrThrow12) != 0,
                    cursor.getInt(columnIndexOrThrow13) != 0,
                    cursor.getInt(columnIndexOrThrow14) != 0,
                    if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(
                        columnIndexOrThrow15
                    ),
                    cursor.getLong(columnIndexOrThrow16)
                ) else null
            } finally {
                cursor.close()
            }
        }

        /**
         * The query cannot be released after call because Room may call again on the next
         * invalidation. It goes back to the pool only once this object is garbage collected.
         */
        protected fun finalize() {
            query.release()
        }
    }

    /**
     * Yields the first row matched by the Twc filter of observeCurrentLocation, or null when there
     * is none.
     */
    private inner class TwcLocationCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<Location?> {

        /**
         * Each invocation opens a new cursor on the same query object and closes it in finally, so
         * reruns do not pile up open cursors.
         */
        override fun call(): Location? {
            val cursor = dbQuery(owner.database, query, false)
            try {
                val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "placeId")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "position")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "latitude")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "longitude")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "name")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "postalCode")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "countryCode")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "state")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "isSelected")
                val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "isEnabled")
                val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "canDelete")
                val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "locationType")
                val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "addedWhen")
                return if (cursor.moveToFirst()) {
                    Location(
                        if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(
                            columnIndexOrThrow
                        ),
                        cursor.getInt(columnIndexOrThrow2),
                        cursor.getDouble(columnIndexOrThrow3),
                        cursor.getDouble(columnIndexOrThrow4),
                        if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(
                            columnIndexOrThrow5
                        ),
                        if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(
                            columnIndexOrThrow6
                        ),
                        if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(
                            columnIndexOrThrow7
                        ),
                        if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(
                            columnIndexOrThrow8
                        ),
                        cursor.getInt(columnIndexOrThrow9) != 0,
                        cursor.getInt(columnIndexOrThrow10) != 0,
                        cursor.getInt(columnIndexOrThrow11) != 0,
                        cursor.getInt(columnIndexOrThrow12) != 0,
                        cursor.getInt(columnIndexOrThrow13) != 0,
                        cursor.getInt(columnIndexOrThrow14) != 0,
                        if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(
                            columnIndexOrThrow15
                        ),
                        cursor.getLong(columnIndexOrThrow16)
                    )
                } else {
                    null
                }
            } finally {
                cursor.close()
            }
        }

        /**
         * Follows the same lifetime rule as the other callables: the query is released only when
         * the callable itself is collected.
         */
        protected fun finalize() {
            query.release()
        }
    }

    /**
     * Maps every row of its query into a list in cursor order. observeAllLocations and
     * observeFavoriteLocations both use it, so the order comes from each query's own ORDER BY.
     */
    private inner class SavedLocationsCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<ArrayList<Location>?> {

        /**
         * Never returns null despite the nullable type: a query with no rows gives an empty list.
         */
        override fun call(): ArrayList<Location>? {
            val cursor = dbQuery(owner.database, query, false)
            try {
                val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "placeId")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "position")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "latitude")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "longitude")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "name")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "postalCode")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "countryCode")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "state")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "isSelected")
                val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "isEnabled")
                val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "canDelete")
                val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "locationType")
                val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "addedWhen")
                val mutableList = ArrayList<Location>(cursor.count)
                while (cursor.moveToNext()) {
                    // Uses the same positional constructor order as the blocking readers, and all
                    // copies of this mapping must stay aligned.
                    mutableList.add(
                        Location(
                            if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(
                                columnIndexOrThrow
                            ),
                            cursor.getInt(columnIndexOrThrow2),
                            cursor.getDouble(columnIndexOrThrow3),
                            cursor.getDouble(columnIndexOrThrow4),
                            if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(
                                columnIndexOrThrow5
                            ),
                            if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(
                                columnIndexOrThrow6
                            ),
                            if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(
                                columnIndexOrThrow7
                            ),
                            if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(
                                columnIndexOrThrow8
                            ),
                            cursor.getInt(columnIndexOrThrow9) != 0,
                            cursor.getInt(columnIndexOrThrow10) != 0,
                            cursor.getInt(columnIndexOrThrow11) != 0,
                            cursor.getInt(columnIndexOrThrow12) != 0,
                            cursor.getInt(columnIndexOrThrow13) != 0,
                            cursor.getInt(columnIndexOrThrow14) != 0,
                            if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(
                                columnIndexOrThrow15
                            ),
                            cursor.getLong(columnIndexOrThrow16)
                        )
                    )
                }
                return mutableList
            } finally {
                cursor.close()
            }
        }

        /**
         * Returns the shared query to the pool only when the callable is collected, because every
         * LiveData rerun needs it.
         */
        protected fun finalize() {
            query.release()
        }
    }

    /**
     * Uses the same mapping as SavedLocationsCallable, as a separate class serving
     * observeRecentLocations, whose query orders by addedWhen descending.
     */
    private inner class RecentLocationsCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<ArrayList<Location>?> {

        /**
         * Returns an empty list, not null, when no recent rows exist.
         */
        override fun call(): ArrayList<Location>? {
            val cursor = dbQuery(owner.database, query, false)
            try {
                val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "placeId")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "position")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "latitude")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "longitude")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "name")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "postalCode")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "countryCode")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "state")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "isSelected")
                val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "isEnabled")
                val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "canDelete")
                val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "locationType")
                val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "addedWhen")
                // The capacity comes from the row count, and the list holds one Location per
                // recent row.
                val mutableList = ArrayList<Location>(cursor.count)
                while (cursor.moveToNext()) {
                    mutableList.add(Location(
                        if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(
                            columnIndexOrThrow
                        ),
                        cursor.getInt(columnIndexOrThrow2),
                        cursor.getDouble(columnIndexOrThrow3),
                        cursor.getDouble(columnIndexOrThrow4),
                        if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(
                            columnIndexOrThrow5
                        ),
                        if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(
                            columnIndexOrThrow6
                        ),
                        if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(
                            columnIndexOrThrow7
                        ),
                        if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(
                            columnIndexOrThrow8
                        ),
                        cursor.getInt(columnIndexOrThrow9) != 0,
                        cursor.getInt(columnIndexOrThrow10) != 0,
                        cursor.getInt(columnIndexOrThrow11) != 0,
                        cursor.getInt(columnIndexOrThrow12) != 0,
                        cursor.getInt(columnIndexOrThrow13) != 0,
                        cursor.getInt(columnIndexOrThrow14) != 0,
                        if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(
                            columnIndexOrThrow15
                        ),
                        cursor.getLong(columnIndexOrThrow16)
                    ))
                }
                return mutableList
            } finally {
                cursor.close()
            }
        }

        /**
         * Releases the query once the callable is unreachable, since reruns depend on it staying
         * valid until then.
         */
        protected fun finalize() {
            query.release()
        }
    }

    /**
     * Maps the first selected row for flowCurrentLocation. A null emission means no row currently
     * has isSelected set.
     */
    private inner class CurrentLocationCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<Location?> {

        override fun call(): Location? {
            val cursor = dbQuery(owner.database, query, false)
            try {
                val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "placeId")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "position")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "latitude")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "longitude")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "name")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "postalCode")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "countryCode")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "state")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "isSelected")
                val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "isEnabled")
                val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "canDelete")
                val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "locationType")
                val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "addedWhen")
                // Any second selected row is ignored, and only the first row the cursor returns is
                // emitted.
                return if (cursor.moveToFirst()) Location(
                    if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(
                        columnIndexOrThrow
                    ),
                    cursor.getInt(columnIndexOrThrow2),
                    cursor.getDouble(columnIndexOrThrow3),
                    cursor.getDouble(columnIndexOrThrow4),
                    if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(
                        columnIndexOrThrow5
                    ),
                    if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(
                        columnIndexOrThrow6
                    ),
                    if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(
                        columnIndexOrThrow7
                    ),
                    if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(
                        columnIndexOrThrow8
                    ),
                    cursor.getInt(columnIndexOrThrow9) != 0,
                    cursor.getInt(columnIndexOrThrow10) != 0,
                    cursor.getInt(columnIndexOrThrow11) != 0,
                    cursor.getInt(columnIndexOrThrow12) != 0,
                    cursor.getInt(columnIndexOrThrow13) != 0,
                    cursor.getInt(columnIndexOrThrow14) != 0,
                    if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(
                        columnIndexOrThrow15
                    ),
                    cursor.getLong(columnIndexOrThrow16)
                ) else null
            } finally {
                cursor.close()
            }
        }

        /**
         * Releases the query when the callable is collected, because the flow may call it again
         * after each change to the table.
         */
        protected fun finalize() {
            query.release()
        }
    }
}

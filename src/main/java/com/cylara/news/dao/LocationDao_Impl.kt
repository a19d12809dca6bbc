package com.cylara.news.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomTrackingLiveData
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.cylara.news.config.ConfigUtils
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isValidLocation
import com.cylara.news.network.api.ApiClient
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class LocationDao_Impl(val database: RoomDatabase) : LocationDao {

    val clearTwcLocationOneStatement = object: SharedSQLiteStatement(database) {
        override fun b() = "DELETE FROM Location WHERE placeId = 'TwcLocation 1'"
    }

    init {
        // Created but never kept.
        object: SharedSQLiteStatement(database) {
            override fun b() = "UPDATE Location SET isSelected=0 WHERE locationType ='recent'"
        }
    }

    val deleteAllStatement = object: SharedSQLiteStatement(database) {
        override fun b() = "DELETE FROM location"
    }
    val deleteByPlaceIdStatement = object: SharedSQLiteStatement(database) {
        override fun b() = "DELETE FROM Location WHERE placeId = ?"
    }
    val clearRecentStatement = object: SharedSQLiteStatement(database) {
        override fun b() = "DELETE FROM Location WHERE locationType ='recent'"
    }
    val removeByPlaceIdStatement = object: SharedSQLiteStatement(database) {
        override fun b() = "DELETE FROM Location WHERE placeId =?"
    }
    val updateLabelStatement = object: SharedSQLiteStatement(database) {
        override fun b() = "UPDATE Location SET addedWhen =? WHERE placeId =?"
    }
    val updateNameStatement = object: SharedSQLiteStatement(database) {
        override fun b() = "UPDATE Location SET position =? WHERE placeId =?"
    }
    /**
     * INSERT OR REPLACE removes a row that conflicts on a unique key before inserting. Columns not
     * named here, such as position, locationType and addedWhen, then take their defaults instead
     * of keeping their old values.
     */
    val insertCurrentLocationStatement = object: SharedSQLiteStatement(database) {
        override fun b() = "" +
                    "INSERT OR REPLACE INTO Location(latitude,longitude,placeId,postalCode,name,isSelected,isEnabled)" +
                    "VALUES(?,?,?,?,?,?,?)"
    }
    /**
     * Touches only the 'TwcLocation 1' row. If that row does not exist, the statement changes
     * nothing and raises no error.
     */
    val resetCurrentLocationStatement = object: SharedSQLiteStatement(database) {
        override fun b() = "" +
                "UPDATE Location SET latitude=?, longitude=?, isSelected=?, isEnabled=?, name=?, postalCode=? WHERE placeId = 'TwcLocation 1'"
    }

    /**
     * Returns every row ordered by position, lowest first. An empty table gives an empty list,
     * never null.
     */
    override fun getAllLocations(): ArrayList<Location> {
        val sql = "SELECT * FROM Location ORDER BY position ASC"
        val statement = RoomSQLiteQuery.c(0, sql)
        database.m()
        val cursor = DBUtil.b(database, statement, false)
        try {
            val columnIndexOrThrow = CursorUtil.b(cursor, "placeId")
            val columnIndexOrThrow2 = CursorUtil.b(cursor, "position")
            val columnIndexOrThrow3 = CursorUtil.b(cursor, "latitude")
            val columnIndexOrThrow4 = CursorUtil.b(cursor, "longitude")
            val columnIndexOrThrow5 = CursorUtil.b(cursor, "name")
            val columnIndexOrThrow6 = CursorUtil.b(cursor, "postalCode")
            val columnIndexOrThrow7 = CursorUtil.b(cursor, "countryCode")
            val columnIndexOrThrow8 = CursorUtil.b(cursor, "state")
            val columnIndexOrThrow9 = CursorUtil.b(cursor, "isNWSAlertOn")
            val columnIndexOrThrow10 = CursorUtil.b(cursor, "isLightningAlertOn")
            val columnIndexOrThrow11 = CursorUtil.b(cursor, "isPrecipitationAlertOn")
            val columnIndexOrThrow12 = CursorUtil.b(cursor, "isSelected")
            val columnIndexOrThrow13 = CursorUtil.b(cursor, "isEnabled")
            val columnIndexOrThrow14 = CursorUtil.b(cursor, "canDelete")
            val columnIndexOrThrow15 = CursorUtil.b(cursor, "locationType")
            val columnIndexOrThrow16 = CursorUtil.b(cursor, "addedWhen")
            // The list is sized from the cursor's row count, so it does not need to grow while
            // rows are added.
            val arrayList = ArrayList<Location>(cursor.count)
            while (cursor.moveToNext()) {
                // Text columns are checked with isNull first, so a stored NULL comes back as a
                // Kotlin null and not as an empty string.
                val string = if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(columnIndexOrThrow)
                // Numeric columns are read directly with no null check. The row must hold a value
                // there, or the cursor's default for NULL is used.
                val i = cursor.getInt(columnIndexOrThrow2)
                val d = cursor.getDouble(columnIndexOrThrow3)
                val d2 = cursor.getDouble(columnIndexOrThrow4)
                val string2 = if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5)
                val string3 = if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6)
                val string4 = if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getString(columnIndexOrThrow7)
                val string5 = if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(columnIndexOrThrow8)
                // Flags are stored as integers: any non-zero value reads as true, and 0 reads as
                // false.
                val z = cursor.getInt(columnIndexOrThrow9) != 0
                val z2 = cursor.getInt(columnIndexOrThrow10) != 0
                val z3 = cursor.getInt(columnIndexOrThrow11) != 0
                val z4 = cursor.getInt(columnIndexOrThrow12) != 0
                val z5 = cursor.getInt(columnIndexOrThrow13) != 0
                val z6 = cursor.getInt(columnIndexOrThrow14) != 0
                val string6 = if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(columnIndexOrThrow15)
                // The constructor arguments must stay in this order, the same order as the column
                // lookups above. Two values of the same type in swapped places would compile and
                // silently mix fields.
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
            cursor.close()
            statement.d()
        }
    }

    override fun updateLocation(location: Location) {
        database.m()
        database.n()
        try {
            insertionAdapter.e(location)
            database.C()
        } finally {
            database.w()
        }
    }

    /**
     * Watches only the 'TwcLocation 1' row. The callable is run again whenever the Location table
     * changes, and it yields null while that row is absent.
     */
    override fun observeAllLocations(): RoomTrackingLiveData<Any?> =
        run {
            val string = "SELECT * FROM Location WHERE placeId ='TwcLocation 1'"
            val query = RoomSQLiteQuery.c(0, string)
            // The table name passed here decides which writes trigger a refresh. A query that read
            // another table would need that table listed as well.
            database.e.b(arrayOf("Location"), TwcLocationOneCallable(this, query))
        }

    /**
     * Yields the highest position in the table, not the number of rows. With positions 0, 3 and 7
     * the result is 7.
     */
    override fun getRecentCount(): Int =
        run {
            val query = "SELECT MAX(position) FROM Location"
            val statement = RoomSQLiteQuery.c(0, query)
            database.m()
            val cursor = DBUtil.b(database, statement, false)
            try {
                // MAX over an empty table still returns one row, holding NULL. getInt reads that
                // NULL as 0, so an empty table gives 0, the same as the else branch.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                statement.d()
            }
        }

    override fun observeRecentLocations(): RoomTrackingLiveData<Any?> =
        run {
            // AND binds tighter than OR, so this reads as (TwcLocation 1 AND isEnabled = 1) OR
            // (TwcLocation 2 AND latitude != 0.0 AND longitude != 0.0). The coordinate check
            // applies only to the 'TwcLocation 2' row.
            val string = "SELECT * FROM Location WHERE ((placeId ='TwcLocation 1' AND isEnabled =1) OR " +
                    "(placeId ='TwcLocation 2') AND latitude !=0.0 AND longitude !=0.0)"
            val query = RoomSQLiteQuery.c(0, string)
            // Only the first matching row is mapped. If both Twc rows match, which one is returned
            // depends on the order SQLite yields them.
            database.e.b(arrayOf("Location"), TwcLocationCallable(this, query))
        }

    /**
     * The argument is bound to placeId, not to the name column. A null argument is bound as SQL
     * NULL, and "placeId = NULL" matches no row, so null always yields null.
     */
    override fun getLocationByName(name: String?): Location? {
        val query = "SELECT * FROM Location WHERE placeId = ?"
        val statement = RoomSQLiteQuery.c(1, query)
        if (name == null) statement.B2(1) else statement.C1(1, name)
        database.m()
        val cursor = DBUtil.b(database, statement, false)
        return try {
            val columnIndexOrThrow = CursorUtil.b(cursor, "placeId")
            val columnIndexOrThrow2 = CursorUtil.b(cursor, "position")
            val columnIndexOrThrow3 = CursorUtil.b(cursor, "latitude")
            val columnIndexOrThrow4 = CursorUtil.b(cursor, "longitude")
            val columnIndexOrThrow5 = CursorUtil.b(cursor, "name")
            val columnIndexOrThrow6 = CursorUtil.b(cursor, "postalCode")
            val columnIndexOrThrow7 = CursorUtil.b(cursor, "countryCode")
            val columnIndexOrThrow8 = CursorUtil.b(cursor, "state")
            val columnIndexOrThrow9 = CursorUtil.b(cursor, "isNWSAlertOn")
            val columnIndexOrThrow10 = CursorUtil.b(cursor, "isLightningAlertOn")
            val columnIndexOrThrow11 = CursorUtil.b(cursor, "isPrecipitationAlertOn")
            val columnIndexOrThrow12 = CursorUtil.b(cursor, "isSelected")
            val columnIndexOrThrow13 = CursorUtil.b(cursor, "isEnabled")
            val columnIndexOrThrow14 = CursorUtil.b(cursor, "canDelete")
            val columnIndexOrThrow15 = CursorUtil.b(cursor, "locationType")
            val columnIndexOrThrow16 = CursorUtil.b(cursor, "addedWhen")
            // Only the first row is used. A missing placeId gives null rather than an exception.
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
            statement.d()
        }
    }

    override fun deleteAll() {
        database.m()
        val acquire = deleteAllStatement.a()
        try {
            database.n()
            try {
                acquire.U()
                database.C()
            } finally {
                database.r()
            }
        } finally {
            deleteAllStatement.c(acquire)
        }
    }

    override fun deleteLocation(location: Location) {
        database.n()
        try {
            deleteAll()
            updateLocation(location)
            database.C()
        } finally {
            database.w()
        }
    }

    override fun deleteByName(name: String) {
        database.n()
        try {
            deleteAll()
            deleteByPlaceId(name)
            database.C()
        } finally {
            database.r()
        }
    }

    // Runs the interface's default implementation inside a transaction.
    override suspend fun updateCurrentLocationFromBackground(location: android.location.Location, configUtils: ConfigUtils, sdk: ApiClient, isUpdatePositionOrSaveTwc: Boolean) =
        database.withTransaction {
            super.updateCurrentLocationFromBackground(
                location,
                configUtils,
                sdk,
                isUpdatePositionOrSaveTwc
            )
        }

    /**
     * Emits the rows whose locationType is 'saved', in position order. A new list is emitted after
     * every change to the Location table.
     */
    override fun observeFavoriteLocations(): RoomTrackingLiveData<Any?> =
        run {
            val string = "SELECT * FROM Location WHERE locationType ='saved' ORDER BY position ASC"
            val query = RoomSQLiteQuery.c(0, string)
            database.e.b(arrayOf("Location"), SavedLocationsCallable(this, query))
        }

    /**
     * This is the one-shot form of the saved-locations query. It uses the same filter and order as
     * observeFavoriteLocations, so the two stay consistent.
     */
    override fun getSavedLocations(): ArrayList<Location> {
        val sql = "SELECT * FROM Location WHERE locationType ='saved' ORDER BY position ASC"
        val statement = RoomSQLiteQuery.c(0, sql)
        database.m()
        val cursor = DBUtil.b(database, statement, false)
        try {
            val columnIndexOrThrow = CursorUtil.b(cursor, "placeId")
            val columnIndexOrThrow2 = CursorUtil.b(cursor, "position")
            val columnIndexOrThrow3 = CursorUtil.b(cursor, "latitude")
            val columnIndexOrThrow4 = CursorUtil.b(cursor, "longitude")
            val columnIndexOrThrow5 = CursorUtil.b(cursor, "name")
            val columnIndexOrThrow6 = CursorUtil.b(cursor, "postalCode")
            val columnIndexOrThrow7 = CursorUtil.b(cursor, "countryCode")
            val columnIndexOrThrow8 = CursorUtil.b(cursor, "state")
            val columnIndexOrThrow9 = CursorUtil.b(cursor, "isNWSAlertOn")
            val columnIndexOrThrow10 = CursorUtil.b(cursor, "isLightningAlertOn")
            val columnIndexOrThrow11 = CursorUtil.b(cursor, "isPrecipitationAlertOn")
            val columnIndexOrThrow12 = CursorUtil.b(cursor, "isSelected")
            val columnIndexOrThrow13 = CursorUtil.b(cursor, "isEnabled")
            val columnIndexOrThrow14 = CursorUtil.b(cursor, "canDelete")
            val columnIndexOrThrow15 = CursorUtil.b(cursor, "locationType")
            val columnIndexOrThrow16 = CursorUtil.b(cursor, "addedWhen")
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
            statement.d()
        }
    }

    /**
     * Recent rows come newest first, because a larger addedWhen sorts earlier.
     */
    override fun observeCurrentLocation(): RoomTrackingLiveData<Any?> =
        run {
            val string = "SELECT * FROM Location WHERE locationType ='recent' ORDER BY addedWhen DESC"
            val query = RoomSQLiteQuery.c(0, string)
            database.e.b(arrayOf("Location"), RecentLocationsCallable(this, query))
        }

    /**
     * The current row is checked before the recent rows are cleared. Once clearRecentLocations has
     * run, a recent current location could no longer be found.
     */
    override fun deleteAllRecent() {
        database.n()
        try {
            // Only a current location whose type is exactly "recent" triggers the Twc cleanup. A
            // null current location or any other type skips it.
            if (getCurrentLocation()?.locationType == "recent") {
                removeInvalidTwcLocation()
            }
            clearRecentLocations()
            database.C()
        } finally {
            database.w()
        }
    }

    /**
     * Returns true only when three things hold: 'TwcLocation 1' exists and is enabled, it is
     * deleted, and a selected row that passes isValidLocation still remains afterwards. Every
     * other path returns false.
     */
    override fun hasCurrentLocation(): Boolean {
        database.n()
        var z = false
        try {
            // Enabled is checked before the row is deleted, because afterwards getLocationByName
            // would find nothing.
            if (getLocationByName("TwcLocation 1")?.isEnabled == true) {
                clearTwcLocationOne()
                // This lookup runs after 'TwcLocation 1' is gone, so that row cannot be the one
                // found here.
                if (getCurrentLocation()?.isValidLocation() == true) {
                    deleteByName("TwcLocation 2")
                    z = true
                }
            }
            database.C()
        } finally {
            database.w()
        }
        return z
    }

    /**
     * Does not delete the 'TwcLocation 1' row. It keeps the row but zeroes its coordinates, blanks
     * its name and postal code, and clears its selected and enabled flags.
     */
    override fun clearCurrentLocation() {
        database.n()
        try {
            resetCurrentLocation(isSelected = false, isEnabled = false)
            database.C()
        } finally {
            database.w()
        }
    }

    /**
     * Counts every row of any type. An empty table gives 0.
     */
    override fun getCount(): Int {
        val query = "SELECT COUNT(*) FROM Location"
        val statement = RoomSQLiteQuery.c(0, query)
        database.m()
        val cursor = DBUtil.b(database, statement, false)
        return try {
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            statement.d()
        }
    }

    /**
     * Rows are written only while the table holds fewer than two rows. With two or more rows the
     * call does nothing, whatever the argument.
     */
    override fun insertAll(locations: ArrayList<Location>?) {
        database.n()
        try {
            // The count and the write run between the same surrounding calls as the rest of this
            // method, so the check and the insert are grouped together.
            if (getCount() < 2) {
                replaceAll(locations)
            }
            database.C()
        } finally {
            database.w()
        }
    }

    override fun insert(location: Location) {
        database.n()
        try {
            if (location.isSelected) {
                removeInvalidTwcLocation()
            }
            removeByPlaceId(location.placeId)
            database.C()
        } finally {
            database.w()
        }
    }

    /**
     * Returns the first row whose isSelected matches '1', or null when none does. Any further
     * selected rows are ignored.
     */
    override fun getCurrentLocation(): Location? {
        val sql = "SELECT * FROM Location WHERE isSelected ='1'"
        val statement = RoomSQLiteQuery.c(0, sql)
        database.m()
        val cursor = DBUtil.b(database, statement, false)
        try {
            val columnIndexOrThrow = CursorUtil.b(cursor, "placeId")
            val columnIndexOrThrow2 = CursorUtil.b(cursor, "position")
            val columnIndexOrThrow3 = CursorUtil.b(cursor, "latitude")
            val columnIndexOrThrow4 = CursorUtil.b(cursor, "longitude")
            val columnIndexOrThrow5 = CursorUtil.b(cursor, "name")
            val columnIndexOrThrow6 = CursorUtil.b(cursor, "postalCode")
            val columnIndexOrThrow7 = CursorUtil.b(cursor, "countryCode")
            val columnIndexOrThrow8 = CursorUtil.b(cursor, "state")
            val columnIndexOrThrow9 = CursorUtil.b(cursor, "isNWSAlertOn")
            val columnIndexOrThrow10 = CursorUtil.b(cursor, "isLightningAlertOn")
            val columnIndexOrThrow11 = CursorUtil.b(cursor, "isPrecipitationAlertOn")
            val columnIndexOrThrow12 = CursorUtil.b(cursor, "isSelected")
            val columnIndexOrThrow13 = CursorUtil.b(cursor, "isEnabled")
            val columnIndexOrThrow14 = CursorUtil.b(cursor, "canDelete")
            val columnIndexOrThrow15 = CursorUtil.b(cursor, "locationType")
            val columnIndexOrThrow16 = CursorUtil.b(cursor, "addedWhen")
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
            statement.d()
        }
    }

    /**
     * Emits the selected row, or null, again after each change to the Location table.
     */
    override fun flowCurrentLocation(): Flow<Any?> {
        val query = "SELECT * FROM Location WHERE isSelected ='1' ORDER BY isSelected ASC"
        val statement = RoomSQLiteQuery.c(0, query)
        val stock = arrayOf("Location")
        return CoroutinesRoom.a(database, stock, CurrentLocationCallable(this, statement))
    }

    /**
     * The placeId argument is bound to the placeId column and id to postalCode, following the
     * column list of the statement.
     */
    override fun insertCurrentLocation(
        latitude: Double,
        longitude: Double,
        id: String,
        placeId: String,
        name: String,
        isEnabled: Boolean
    ) {
        database.m()
        val acquire = insertCurrentLocationStatement.a()
        // The argument order of A2 is value first, then index. This is the reverse of C1 and X1,
        // which take the index first.
        acquire.A2(latitude, 1)
        acquire.A2(longitude, 2)
        acquire.C1(3, placeId)
        acquire.C1(4, id)
        acquire.C1(5, name)
        // isSelected is always written as 1, whatever the caller passes.
        acquire.X1(6, 1)
        acquire.X1(7, if (isEnabled) 1L else 0L)
        try {
            database.n()
            try {
                acquire.U()
                database.C()
            } finally {
                database.w()
            }
        } finally {
            insertCurrentLocationStatement.c(acquire)
        }
    }

    override fun updateName(id: Int, name: String?) {
        database.m()
        val acquire = updateNameStatement.a()
        acquire.X1(1, id.toLong())
        if (name == null) acquire.B2(2) else acquire.C1(2, name)
        try {
            database.n()
            try {
                acquire.U()
                database.C()
            } finally {
                database.w()
            }
        } finally {
            updateNameStatement.c(acquire)
        }
    }

    /**
     * Handles "TwcLocation 1" when it is enabled, otherwise "TwcLocation 2" if it exists.
     */
    fun removeInvalidTwcLocation() {
        // At most one Twc row is removed. 'TwcLocation 1' is chosen when it exists and is enabled;
        // otherwise 'TwcLocation 2' is chosen when present.
        val item1: Location? = getLocationByName("TwcLocation 1")
        // A disabled 'TwcLocation 1' is kept, and the code falls through to the 'TwcLocation 2'
        // branch.
        if (item1?.isEnabled == true) {
            deleteByPlaceId(item1.placeId)
        } else {
            val item2: Location? = getLocationByName("TwcLocation 2")
            if (item2 != null) {
                deleteByPlaceId(item2.placeId)
            }
        }
    }

    override fun updateLabel(uid: Long, label: String?) {
        database.m()
        val acquire = updateLabelStatement.a()
        acquire.X1(1, uid)
        if (label == null) acquire.B2(2) else acquire.C1(2, label)
        try {
            database.n()
            try {
                acquire.U()
                database.C()
            } finally {
                database.w()
            }
        } finally {
            updateLabelStatement.c(acquire)
        }
    }

    /**
     * A null id binds SQL NULL, which equality never matches, so nothing is deleted.
     */
    fun deleteByPlaceId(id: String?) {
        database.m()
        val acquire = deleteByPlaceIdStatement.a()
        if (id == null) acquire.B2(1) else acquire.C1(1, id)
        try {
            database.n()
            try {
                acquire.U()
                database.C()
            } finally {
                database.w()
            }
        } finally {
            deleteByPlaceIdStatement.c(acquire)
        }
    }

    /**
     * The list must not be null. A null argument throws NullPointerException before anything is
     * written, and insertAll can pass that null on.
     */
    override fun replaceAll(locations: ArrayList<Location>?) {
        database.m()
        database.n()
        try {
            // Each entity goes through the INSERT OR REPLACE of the insertion adapter, so a row
            // already stored under the same key is overwritten, not duplicated.
            insertionAdapter.f(locations!!)
            database.C()
        } finally {
            database.w()
        }
    }

    override fun replaceLocation(previousLocation: Location, locationToDelete: Location?) {
        database.n()
        try {
            if (locationToDelete != null) removeByPlaceId(locationToDelete.placeId)
            deleteAll()
            updateLocation(previousLocation)
            database.C()
        } finally {
            database.w()
        }
    }

    fun clearTwcLocationOne() {
        database.m()
        val acquire = clearTwcLocationOneStatement.a()
        try {
            database.n()
            try {
                acquire.U()
                database.C()
            } finally {
                database.r()
            }
        } finally {
            clearTwcLocationOneStatement.c(acquire)
        }
    }

    fun clearRecentLocations() {
        database.m()
        val acquire = clearRecentStatement.a()
        try {
            database.n()
            try {
                acquire.U()
                database.C()
            } finally {
                database.r()
            }
        } finally {
            clearRecentStatement.c(acquire)
        }
    }

    fun removeByPlaceId(id: String?) {
        database.m()
        val acquire = removeByPlaceIdStatement.a()
        if (id == null) acquire.B2(1) else acquire.C1(1, id)
        try {
            database.n()
            try {
                acquire.U()
                database.C()
            } finally {
                database.w()
            }
        } finally {
            removeByPlaceIdStatement.c(acquire)
        }
    }

    /**
     * The coordinates are set to 0.0. observeRecentLocations filters out 0.0 coordinates only for
     * 'TwcLocation 2', not for this row.
     */
    fun resetCurrentLocation(isSelected: Boolean, isEnabled: Boolean) {
        database.m()
        val acquire = resetCurrentLocationStatement.a()
        acquire.A2(0.0, 1)
        acquire.A2(0.0, 2)
        acquire.X1(3, if (isSelected) 1L else 0L)
        acquire.X1(4, if (isEnabled) 1L else 0L)
        // Name and postal code are set to empty strings, not NULL, so readers get "" rather than
        // null for this row.
        acquire.C1(5, "")
        acquire.C1(6, "")
        try {
            database.n()
            try {
                acquire.U()
                database.C()
            } finally {
                database.w()
            }
        } finally {
            resetCurrentLocationStatement.c(acquire)
        }
    }

    val insertionAdapter: EntityInsertionAdapter<Location> = LocationInsertAdapter(database)

    /**
     * Writes all sixteen columns. An entity with the same key as a stored row replaces that row
     * completely.
     */
    private class LocationInsertAdapter(
        database: RoomDatabase
    ) : EntityInsertionAdapter<Location>(database) {
        // The placeholder order here fixes the binding indices used in d: placeId is 1 and
        // addedWhen is 16.
        override fun b(): String = "INSERT OR REPLACE INTO `Location` (`placeId`,`position`,`latitude`,`longitude`,`name`,`postalCode`,`countryCode`,`state`,`isNWSAlertOn`,`isLightningAlertOn`,`isPrecipitationAlertOn`,`isSelected`,`isEnabled`,`canDelete`,`locationType`,`addedWhen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun d(statement: SupportSQLiteStatement, entity: Location) {
            // A null placeId is bound as NULL, not skipped, so every placeholder always receives a
            // value.
            entity.placeId?.let { statement.C1(1, it) } ?: statement.B2(1)
            statement.X1(2, entity.position.toLong())
            statement.A2(entity.latitude, 3)
            statement.A2(entity.longitude, 4)
            entity.name?.let { statement.C1(5, it) } ?: statement.B2(5)
            entity.postalCode?.let { statement.C1(6, it) } ?: statement.B2(6)
            entity.countryCode?.let { statement.C1(7, it) } ?: statement.B2(7)
            entity.state?.let { statement.C1(8, it) } ?: statement.B2(8)
            // Booleans are stored as 1 or 0, matching the "!= 0" reads in the mapping code.
            statement.X1(9, if (entity.isNWSAlertOn) 1L else 0L)
            statement.X1(10, if (entity.isLightningAlertOn) 1L else 0L)
            statement.X1(11, if (entity.isPrecipitationAlertOn) 1L else 0L)
            statement.X1(12, if (entity.isSelected) 1L else 0L)
            statement.X1(13, if (entity.isEnabled) 1L else 0L)
            statement.X1(14, if (entity.canDelete) 1L else 0L)
            entity.locationType?.let { statement.C1(15, it) } ?: statement.B2(15)
            statement.X1(16, entity.addedWhen)
        }
    }

    /**
     * Maps at most one row. The same query object is reused every time the watched table triggers
     * call.
     */
    private inner class TwcLocationOneCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<Any?> {

        override fun call(): Any? {
            // The cursor is closed after every run, while the query is kept for the next run. It
            // is released only in finalize.
            val cursor = DBUtil.b(owner.database, query, false)
            try {
                val columnIndexOrThrow = CursorUtil.b(cursor, "placeId")
                val columnIndexOrThrow2 = CursorUtil.b(cursor, "position")
                val columnIndexOrThrow3 = CursorUtil.b(cursor, "latitude")
                val columnIndexOrThrow4 = CursorUtil.b(cursor, "longitude")
                val columnIndexOrThrow5 = CursorUtil.b(cursor, "name")
                val columnIndexOrThrow6 = CursorUtil.b(cursor, "postalCode")
                val columnIndexOrThrow7 = CursorUtil.b(cursor, "countryCode")
                val columnIndexOrThrow8 = CursorUtil.b(cursor, "state")
                val columnIndexOrThrow9 = CursorUtil.b(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = CursorUtil.b(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = CursorUtil.b(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = CursorUtil.b(cursor, "isSelected")
                val columnIndexOrThrow13 = CursorUtil.b(cursor, "isEnabled")
                val columnIndexOrThrow14 = CursorUtil.b(cursor, "canDelete")
                val columnIndexOrThrow15 = CursorUtil.b(cursor, "locationType")
                val columnIndexOrThrow16 = CursorUtil.b(cursor, "addedWhen")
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

        protected fun finalize() {
            query.d()
        }
    }

    /**
     * Yields the first row matched by the Twc filter of observeRecentLocations, or null when there
     * is none.
     */
    private inner class TwcLocationCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<Any?> {

        override fun call(): Any? {
            val cursor = DBUtil.b(owner.database, query, false)
            try {
                val columnIndexOrThrow = CursorUtil.b(cursor, "placeId")
                val columnIndexOrThrow2 = CursorUtil.b(cursor, "position")
                val columnIndexOrThrow3 = CursorUtil.b(cursor, "latitude")
                val columnIndexOrThrow4 = CursorUtil.b(cursor, "longitude")
                val columnIndexOrThrow5 = CursorUtil.b(cursor, "name")
                val columnIndexOrThrow6 = CursorUtil.b(cursor, "postalCode")
                val columnIndexOrThrow7 = CursorUtil.b(cursor, "countryCode")
                val columnIndexOrThrow8 = CursorUtil.b(cursor, "state")
                val columnIndexOrThrow9 = CursorUtil.b(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = CursorUtil.b(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = CursorUtil.b(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = CursorUtil.b(cursor, "isSelected")
                val columnIndexOrThrow13 = CursorUtil.b(cursor, "isEnabled")
                val columnIndexOrThrow14 = CursorUtil.b(cursor, "canDelete")
                val columnIndexOrThrow15 = CursorUtil.b(cursor, "locationType")
                val columnIndexOrThrow16 = CursorUtil.b(cursor, "addedWhen")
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

        protected fun finalize() {
            query.d()
        }
    }

    /**
     * Builds a fresh list on each run, so observers never share a list between emissions.
     */
    private inner class SavedLocationsCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<Any?> {

        override fun call(): Any? {
            val cursor = DBUtil.b(owner.database, query, false)
            try {
                val columnIndexOrThrow = CursorUtil.b(cursor, "placeId")
                val columnIndexOrThrow2 = CursorUtil.b(cursor, "position")
                val columnIndexOrThrow3 = CursorUtil.b(cursor, "latitude")
                val columnIndexOrThrow4 = CursorUtil.b(cursor, "longitude")
                val columnIndexOrThrow5 = CursorUtil.b(cursor, "name")
                val columnIndexOrThrow6 = CursorUtil.b(cursor, "postalCode")
                val columnIndexOrThrow7 = CursorUtil.b(cursor, "countryCode")
                val columnIndexOrThrow8 = CursorUtil.b(cursor, "state")
                val columnIndexOrThrow9 = CursorUtil.b(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = CursorUtil.b(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = CursorUtil.b(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = CursorUtil.b(cursor, "isSelected")
                val columnIndexOrThrow13 = CursorUtil.b(cursor, "isEnabled")
                val columnIndexOrThrow14 = CursorUtil.b(cursor, "canDelete")
                val columnIndexOrThrow15 = CursorUtil.b(cursor, "locationType")
                val columnIndexOrThrow16 = CursorUtil.b(cursor, "addedWhen")
                val mutableList = ArrayList<Location>(cursor.count)
                while (cursor.moveToNext()) {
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

        protected fun finalize() {
            query.d()
        }
    }

    /**
     * Keeps the newest-first order of its query. The list is empty, not null, when there are no
     * recent rows.
     */
    private inner class RecentLocationsCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<Any?> {

        override fun call(): Any? {
            val cursor = DBUtil.b(owner.database, query, false)
            try {
                val columnIndexOrThrow = CursorUtil.b(cursor, "placeId")
                val columnIndexOrThrow2 = CursorUtil.b(cursor, "position")
                val columnIndexOrThrow3 = CursorUtil.b(cursor, "latitude")
                val columnIndexOrThrow4 = CursorUtil.b(cursor, "longitude")
                val columnIndexOrThrow5 = CursorUtil.b(cursor, "name")
                val columnIndexOrThrow6 = CursorUtil.b(cursor, "postalCode")
                val columnIndexOrThrow7 = CursorUtil.b(cursor, "countryCode")
                val columnIndexOrThrow8 = CursorUtil.b(cursor, "state")
                val columnIndexOrThrow9 = CursorUtil.b(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = CursorUtil.b(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = CursorUtil.b(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = CursorUtil.b(cursor, "isSelected")
                val columnIndexOrThrow13 = CursorUtil.b(cursor, "isEnabled")
                val columnIndexOrThrow14 = CursorUtil.b(cursor, "canDelete")
                val columnIndexOrThrow15 = CursorUtil.b(cursor, "locationType")
                val columnIndexOrThrow16 = CursorUtil.b(cursor, "addedWhen")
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

        protected fun finalize() {
            query.d()
        }
    }

    /**
     * Backs flowCurrentLocation. It yields the first selected row, or null.
     */
    private inner class CurrentLocationCallable(
        private val owner: LocationDao_Impl,
        private val query: RoomSQLiteQuery
    ) : Callable<Any?> {

        override fun call(): Any? {
            val cursor = DBUtil.b(owner.database, query, false)
            try {
                val columnIndexOrThrow = CursorUtil.b(cursor, "placeId")
                val columnIndexOrThrow2 = CursorUtil.b(cursor, "position")
                val columnIndexOrThrow3 = CursorUtil.b(cursor, "latitude")
                val columnIndexOrThrow4 = CursorUtil.b(cursor, "longitude")
                val columnIndexOrThrow5 = CursorUtil.b(cursor, "name")
                val columnIndexOrThrow6 = CursorUtil.b(cursor, "postalCode")
                val columnIndexOrThrow7 = CursorUtil.b(cursor, "countryCode")
                val columnIndexOrThrow8 = CursorUtil.b(cursor, "state")
                val columnIndexOrThrow9 = CursorUtil.b(cursor, "isNWSAlertOn")
                val columnIndexOrThrow10 = CursorUtil.b(cursor, "isLightningAlertOn")
                val columnIndexOrThrow11 = CursorUtil.b(cursor, "isPrecipitationAlertOn")
                val columnIndexOrThrow12 = CursorUtil.b(cursor, "isSelected")
                val columnIndexOrThrow13 = CursorUtil.b(cursor, "isEnabled")
                val columnIndexOrThrow14 = CursorUtil.b(cursor, "canDelete")
                val columnIndexOrThrow15 = CursorUtil.b(cursor, "locationType")
                val columnIndexOrThrow16 = CursorUtil.b(cursor, "addedWhen")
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

        protected fun finalize() {
            query.d()
        }
    }
}

/*
 * Concrete Room database for the four tables: it hands out one lazily created DAO per table,
 * builds the open helper around the schema delegate, tracks changes to those tables and can empty
 * all of them. createOpenHelper wires in NbcRoomDatabase_Impl$1, which calls back into attach and
 * callbacks when the file is opened.
 */
package com.cylara.news.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cylara.news.dao.LocationDao;
import com.cylara.news.dao.LocationDao_Impl;
import com.cylara.news.data.room.dao.FastGuideItemDao;
import com.cylara.news.data.room.dao.FastGuideItemDao_Impl;
import com.cylara.news.data.room.dao.RecentSearchDao;
import com.cylara.news.data.room.dao.RecentSearchDao_Impl;
import com.cylara.news.data.room.dao.TagDao;
import com.cylara.news.data.room.dao.TagDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NbcRoomDatabase_Impl extends NbcRoomDatabase {
    /**
     * Set to 0 in the static block and read into locals by the schema delegate's hooks.
     */
    public static final int MARKER;

    /**
     * Each DAO field is volatile, so the unlocked read in its getter sees a fully built DAO made
     * by another thread.
     */
    public volatile RecentSearchDao_Impl recentSearchDao;

    public volatile LocationDao_Impl locationDao;

    public volatile TagDao_Impl tagDao;

    public volatile FastGuideItemDao_Impl fastGuideItemDao;

    static {
        MARKER = 0;
    }

    @Override
    public final FastGuideItemDao fastGuideItemDao() {
        // All four getters follow this pattern: an unlocked read, then a second check under the
        // database's own lock, so at most one instance of each DAO is made and every caller shares
        // it.
        if (fastGuideItemDao != null) {
            return fastGuideItemDao;
        } else {
            synchronized(this) {
                if(fastGuideItemDao == null) {
                    fastGuideItemDao = new FastGuideItemDao_Impl(this);
                }
                return fastGuideItemDao;
            }
        }
    }

    @Override
    public final LocationDao locationDao() {
        if (locationDao != null) {
            return locationDao;
        } else {
            synchronized(this) {
                if(locationDao == null) {
                    locationDao = new LocationDao_Impl(this);
                }
                return locationDao;
            }
        }
    }

    @Override
    public final RecentSearchDao recentSearchDao() {
        if (recentSearchDao != null) {
            return recentSearchDao;
        } else {
            synchronized(this) {
                if(recentSearchDao == null) {
                    recentSearchDao = new RecentSearchDao_Impl(this);
                }
                return recentSearchDao;
            }
        }
    }

    @Override
    public final TagDao tagDao() {
        if (tagDao != null) {
            return tagDao;
        } else {
            synchronized(this) {
                if(tagDao == null) {
                    tagDao = new TagDao_Impl(this);
                }
                return tagDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread. The four DELETEs share one transaction, so if one
        // fails none of the tables is emptied.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `RecentSearch`");
            _db.execSQL("DELETE FROM `Location`");
            _db.execSQL("DELETE FROM `Tag`");
            _db.execSQL("DELETE FROM `FastGuideItem`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded: the transaction is ended, a full WAL
            // checkpoint is forced and its cursor closed, and VACUUM runs only outside a
            // transaction, since SQLite rejects VACUUM inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /** Lets the schema delegate attach the opened database; Room keeps these members protected. */
    final List<? extends RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    final void attach(SupportSQLiteDatabase db) {
        // Stores the opened database and starts the invalidation tracker on it; the delegate's
        // onOpen calls this before any callback runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, and the tracked names must match the tables the
        // schema delegate creates.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentSearch","Location","Tag","FastGuideItem");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper wraps the schema delegate so that opening the file runs its create,
        // validate and open hooks. The helper itself comes from the configured factory, under
        // config.name.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new NbcRoomDatabase_Impl$1(this),
                "4dd8da287174401027e906b6155b4d33", "619e7da0b5a218f105f2f3c177a8094f");
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.Companion.builder(config.context);
        builder.name(config.name);
        builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations exist, so this returns an empty list, and the next method
        // returns an empty set of specs.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO interface maps to an empty list, because none needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RecentSearchDao.class, Collections.emptyList());
        _typeConvertersMap.put(LocationDao.class, Collections.emptyList());
        _typeConvertersMap.put(TagDao.class, Collections.emptyList());
        _typeConvertersMap.put(FastGuideItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}

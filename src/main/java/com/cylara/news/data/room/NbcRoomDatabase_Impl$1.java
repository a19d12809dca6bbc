/*
 * Describes schema version 6 of the Room database to RoomOpenHelper: how to create and drop the
 * four tables, what to run on creation, opening and migration, and what each table must look like
 * before an existing file is accepted. createAllTables records an identity hash in
 * room_master_table. onOpen attaches the opened database to NbcRoomDatabase_Impl before notifying
 * callbacks. onValidateSchema compares each live table with the expected one.
 */
package com.cylara.news.data.room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class NbcRoomDatabase_Impl$1 extends RoomOpenHelper.Delegate {
            /**
             * The owning database. It shares the name db with the SupportSQLiteDatabase parameter
             * of each hook, which is why the hooks reach it as this.db.
             */
            public final NbcRoomDatabase_Impl db;
            public NbcRoomDatabase_Impl$1(NbcRoomDatabase_Impl nbcRoomDatabase) {
                // The schema version handed to RoomOpenHelper.Delegate.
                super(6);
                db = nbcRoomDatabase;
            }

            @Override
            public final void createAllTables(final SupportSQLiteDatabase db) {
                // Every table uses IF NOT EXISTS, so tables already in the file are left as they
                // are. RecentSearch is keyed by its text, so the same search text cannot be stored
                // twice.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearch` (`text` TEXT NOT NULL, `addedWhen` INTEGER NOT NULL, PRIMARY KEY(`text`))");
                // Location is keyed by placeId, and its sixteen columns must stay identical in
                // name and type to those onValidateSchema expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`placeId` TEXT NOT NULL, `position` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `state` TEXT NOT NULL, `isNWSAlertOn` INTEGER NOT NULL, `isLightningAlertOn` INTEGER NOT NULL, `isPrecipitationAlertOn` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `canDelete` INTEGER NOT NULL, `locationType` TEXT NOT NULL, `addedWhen` INTEGER NOT NULL, PRIMARY KEY(`placeId`))");
                // Tag.name is the only column in the four tables created without NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER NOT NULL, `name` TEXT, `enabled` INTEGER NOT NULL, `isUserPreferenceEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // FastGuideItem is keyed by a TEXT id, not an integer.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FastGuideItem` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `timeStart` INTEGER NOT NULL, `timeEndInMillis` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `chapterSid` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Row id 42 of room_master_table holds the identity hash. The string written here
                // is the first hash given to RoomOpenHelper in createOpenHelper, so the two must
                // change together.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4dd8da287174401027e906b6155b4d33')");
            }

            @Override
            public final void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops only the four entity tables; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `RecentSearch`");
                db.execSQL("DROP TABLE IF EXISTS `Location`");
                db.execSQL("DROP TABLE IF EXISTS `Tag`");
                db.execSQL("DROP TABLE IF EXISTS `FastGuideItem`");
                int marker = NbcRoomDatabase_Impl.MARKER;
                final List<? extends RoomDatabase.Callback> _callbacks = this.db.callbacks();
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public final void onCreate(final SupportSQLiteDatabase db) {
                int marker = NbcRoomDatabase_Impl.MARKER;
                final List<? extends RoomDatabase.Callback> _callbacks = this.db.callbacks();
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public final void onOpen(final SupportSQLiteDatabase db) {
                int marker = NbcRoomDatabase_Impl.MARKER;
                // attach runs first, so the database field and invalidation tracker are set before
                // any callback's onOpen sees the database.
                this.db.attach(db);
                final List<? extends RoomDatabase.Callback> _callbacks = this.db.callbacks();
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPostMigrate(final SupportSQLiteDatabase db) {
                // Runs after migrations are applied; DBUtil.dropFtsSyncTriggers removes Room's FTS
                // sync triggers from the database.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase db) {
                // Every table is checked the same way. A map sized to the column count (2 here) is
                // filled with TableInfo.Column(name, type, notNull, primaryKeyPosition,
                // defaultValue, createdFrom), the foreign-key and index sets are left empty, and
                // the result is compared with TableInfo.read of the live table.
                final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(2);
                _columnsRecentSearch.put("text", new TableInfo.Column("text", "TEXT", true, 1, null, 1));
                _columnsRecentSearch.put("addedWhen", new TableInfo.Column("addedWhen", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysRecentSearch = new HashSet(0);
                final HashSet _indicesRecentSearch = new HashSet(0);
                final TableInfo _infoRecentSearch = new TableInfo("RecentSearch", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
                final TableInfo _existingRecentSearch = TableInfo.read(db, "RecentSearch");
                // The first table that differs ends validation with false and an Expected/Found
                // message naming the table and its entity class. For example, if Location lacks
                // isSelected, the message describes Location, and Tag and FastGuideItem are never
                // read.
                if (! _infoRecentSearch.equals(_existingRecentSearch)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "RecentSearch(com.cylara.news.data.room.model.RecentSearch).\n Expected:\n" + _infoRecentSearch + "\n Found:\n" + _existingRecentSearch);
                }
                // Capacity 16 matches the sixteen Location columns. placeId has primaryKeyPosition
                // 1 and every other column has 0, meaning it is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(16);
                _columnsLocation.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1, null, 1));
                _columnsLocation.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsLocation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsLocation.put("postalCode", new TableInfo.Column("postalCode", "TEXT", true, 0, null, 1));
                _columnsLocation.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
                _columnsLocation.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                _columnsLocation.put("isNWSAlertOn", new TableInfo.Column("isNWSAlertOn", "INTEGER", true, 0, null, 1));
                _columnsLocation.put("isLightningAlertOn", new TableInfo.Column("isLightningAlertOn", "INTEGER", true, 0, null, 1));
                _columnsLocation.put("isPrecipitationAlertOn", new TableInfo.Column("isPrecipitationAlertOn", "INTEGER", true, 0, null, 1));
                _columnsLocation.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsLocation.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                _columnsLocation.put("canDelete", new TableInfo.Column("canDelete", "INTEGER", true, 0, null, 1));
                _columnsLocation.put("locationType", new TableInfo.Column("locationType", "TEXT", true, 0, null, 1));
                _columnsLocation.put("addedWhen", new TableInfo.Column("addedWhen", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysLocation = new HashSet(0);
                final HashSet _indicesLocation = new HashSet(0);
                final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
                final TableInfo _existingLocation = TableInfo.read(db, "Location");
                if (! _infoLocation.equals(_existingLocation)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "Location(com.cylara.news.model.room.Location).\n Expected:\n" + _infoLocation + "\n Found:\n" + _existingLocation);
                }
                final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(4);
                _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // notNull is false only here, matching the nullable name column that
                // createAllTables declares for Tag.
                _columnsTag.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsTag.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                _columnsTag.put("isUserPreferenceEnable", new TableInfo.Column("isUserPreferenceEnable", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysTag = new HashSet(0);
                final HashSet _indicesTag = new HashSet(0);
                final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
                final TableInfo _existingTag = TableInfo.read(db, "Tag");
                if (! _infoTag.equals(_existingTag)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "Tag(com.cylara.news.data.room.model.Tag).\n Expected:\n" + _infoTag + "\n Found:\n" + _existingTag);
                }
                final HashMap<String, TableInfo.Column> _columnsFastGuideItem = new HashMap<String, TableInfo.Column>(7);
                // The key is the TEXT id, with primaryKeyPosition 1 as in the other tables.
                _columnsFastGuideItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsFastGuideItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsFastGuideItem.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", true, 0, null, 1));
                _columnsFastGuideItem.put("timeEndInMillis", new TableInfo.Column("timeEndInMillis", "INTEGER", true, 0, null, 1));
                _columnsFastGuideItem.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsFastGuideItem.put("chapterSid", new TableInfo.Column("chapterSid", "INTEGER", true, 0, null, 1));
                _columnsFastGuideItem.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysFastGuideItem = new HashSet(0);
                final HashSet _indicesFastGuideItem = new HashSet(0);
                final TableInfo _infoFastGuideItem = new TableInfo("FastGuideItem", _columnsFastGuideItem, _foreignKeysFastGuideItem, _indicesFastGuideItem);
                final TableInfo _existingFastGuideItem = TableInfo.read(db, "FastGuideItem");
                if (! _infoFastGuideItem.equals(_existingFastGuideItem)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "FastGuideItem(com.cylara.news.model.room.DefaultFastGuideItemModel).\n Expected:\n" + _infoFastGuideItem + "\n Found:\n" + _existingFastGuideItem);
                }
                // Reached only when all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
}

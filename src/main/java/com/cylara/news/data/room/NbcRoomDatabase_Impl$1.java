package com.cylara.news.data.room;

import androidx.compose.ui.semantics.a_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Schema delegate for version 6: creates, drops and checks the four tables and runs the registered
 * callbacks.
 */
class NbcRoomDatabase_Impl$1 extends RoomOpenHelper.Delegate {
            public final NbcRoomDatabase_Impl db;
            public NbcRoomDatabase_Impl$1(NbcRoomDatabase_Impl nbcRoomDatabase) {
                // Schema version; it must change together with the identity hash whenever a table
                // changes.
                super(6);
                db = nbcRoomDatabase;
            }

            @Override
            public final void createAllTables(final FrameworkSQLiteDatabase db) {
                // Every table is created with IF NOT EXISTS, so rerunning on a database that
                // already has them leaves their rows in place.
                a_2.v(db,
                        "CREATE TABLE IF NOT EXISTS `RecentSearch` (`text` TEXT NOT NULL, `addedWhen` INTEGER NOT NULL, PRIMARY KEY(`text`))",
                        "CREATE TABLE IF NOT EXISTS `Location` (`placeId` TEXT NOT NULL, `position` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `state` TEXT NOT NULL, `isNWSAlertOn` INTEGER NOT NULL, `isLightningAlertOn` INTEGER NOT NULL, `isPrecipitationAlertOn` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `canDelete` INTEGER NOT NULL, `locationType` TEXT NOT NULL, `addedWhen` INTEGER NOT NULL, PRIMARY KEY(`placeId`))",
                        "CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER NOT NULL, `name` TEXT, `enabled` INTEGER NOT NULL, `isUserPreferenceEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `FastGuideItem` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `timeStart` INTEGER NOT NULL, `timeEndInMillis` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `chapterSid` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.R("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 is the one fixed row of the master table, and the hash written here must
                // equal the one passed to the open helper, or the next open reports a mismatch.
                db.R("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4dd8da287174401027e906b6155b4d33')");
            }

            @Override
            public final void dropAllTables(final FrameworkSQLiteDatabase db) {
                // Drops every table without a migration, so all stored rows are lost.
                a_2.v(db, "DROP TABLE IF EXISTS `RecentSearch`", "DROP TABLE IF EXISTS `Location`",
                        "DROP TABLE IF EXISTS `Tag`", "DROP TABLE IF EXISTS `FastGuideItem`");
                int marker = NbcRoomDatabase_Impl.MARKER;
                final List<? extends RoomDatabase.Callback> _callbacks = this.db.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public final void onCreate(final FrameworkSQLiteDatabase db) {
                int marker = NbcRoomDatabase_Impl.MARKER;
                final List<? extends RoomDatabase.Callback> _callbacks = this.db.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public final void onOpen(final FrameworkSQLiteDatabase db) {
                RoomDatabase roomDatabase = this.db;
                int marker = NbcRoomDatabase_Impl.MARKER;
                // The database is set on the Room instance before callbacks run, so callbacks can
                // already issue queries through it.
                roomDatabase.mDatabase = db;
                this.db.x(db);
                final List<? extends RoomDatabase.Callback> _callbacks = this.db.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.a(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(final FrameworkSQLiteDatabase db) {
            }

            @Override
            public final void onPostMigrate(final FrameworkSQLiteDatabase db) {
                // Sync triggers are dropped after migrating; with no full-text tables here this
                // changes nothing unless one is added.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    final FrameworkSQLiteDatabase db) {
                // Each table is rebuilt in code and compared with what SQLite reports; the first
                // mismatch returns failure with both versions in the message.
                final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(2);
                _columnsRecentSearch.put("text", new TableInfo.Column(1, 1, "text", "TEXT", null, true));
                // The last column is added through this helper, which also returns the empty
                // foreign key set; the expected map is only complete after this call.
                final HashSet _foreignKeysRecentSearch = a_2.r(_columnsRecentSearch, "addedWhen", new TableInfo.Column(0, 1, "addedWhen", "INTEGER", null, true), 0);
                final HashSet _indicesRecentSearch = new HashSet(0);
                final TableInfo _infoRecentSearch = new TableInfo("RecentSearch", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
                final TableInfo _existingRecentSearch = TableInfo.read(db, "RecentSearch");
                // Column names, types, nullability and primary key position must all match, so
                // even renaming a column without a migration fails here.
                if (! _infoRecentSearch.equals(_existingRecentSearch)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            a_2.j("RecentSearch(com.cylara.news.data.room.model.RecentSearch).\n Expected:\n", _infoRecentSearch, "\n Found:\n",
                            _existingRecentSearch));
                }
                final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(16);
                _columnsLocation.put("placeId", new TableInfo.Column(1, 1, "placeId", "TEXT", null, true));
                _columnsLocation.put("position", new TableInfo.Column(0, 1, "position", "INTEGER", null, true));
                _columnsLocation.put("latitude", new TableInfo.Column(0, 1, "latitude", "REAL", null, true));
                _columnsLocation.put("longitude", new TableInfo.Column(0, 1, "longitude", "REAL", null, true));
                _columnsLocation.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
                _columnsLocation.put("postalCode", new TableInfo.Column(0, 1, "postalCode", "TEXT", null, true));
                _columnsLocation.put("countryCode", new TableInfo.Column(0, 1, "countryCode", "TEXT", null, true));
                _columnsLocation.put("state", new TableInfo.Column(0, 1, "state", "TEXT", null, true));
                _columnsLocation.put("isNWSAlertOn", new TableInfo.Column(0, 1, "isNWSAlertOn", "INTEGER", null, true));
                _columnsLocation.put("isLightningAlertOn", new TableInfo.Column(0, 1, "isLightningAlertOn", "INTEGER", null, true));
                _columnsLocation.put("isPrecipitationAlertOn", new TableInfo.Column(0, 1, "isPrecipitationAlertOn", "INTEGER", null, true));
                _columnsLocation.put("isSelected", new TableInfo.Column(0, 1, "isSelected", "INTEGER", null, true));
                _columnsLocation.put("isEnabled", new TableInfo.Column(0, 1, "isEnabled", "INTEGER", null, true));
                _columnsLocation.put("canDelete", new TableInfo.Column(0, 1, "canDelete", "INTEGER", null, true));
                _columnsLocation.put("locationType", new TableInfo.Column(0, 1, "locationType", "TEXT", null, true));
                final HashSet _foreignKeysLocation = a_2.r(_columnsLocation, "addedWhen", new TableInfo.Column(0, 1, "addedWhen", "INTEGER", null, true), 0);
                final HashSet _indicesLocation = new HashSet(0);
                final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
                final TableInfo _existingLocation = TableInfo.read(db, "Location");
                if (! _infoLocation.equals(_existingLocation)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            a_2.j("Location(com.cylara.news.model.room.Location).\n Expected:\n", _infoLocation, "\n Found:\n", _existingLocation));
                }
                final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(4);
                _columnsTag.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
                // Tag.name is the only nullable column in the schema, and the check expects
                // exactly that.
                _columnsTag.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, false));
                _columnsTag.put("enabled", new TableInfo.Column(0, 1, "enabled", "INTEGER", null, true));
                final HashSet _foreignKeysTag = a_2.r(_columnsTag, "isUserPreferenceEnable",
                        new TableInfo.Column(0, 1, "isUserPreferenceEnable", "INTEGER", null, true), 0);
                final HashSet _indicesTag = new HashSet(0);
                final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
                final TableInfo _existingTag = TableInfo.read(db, "Tag");
                if (! _infoTag.equals(_existingTag)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            a_2.j("Tag(com.cylara.news.data.room.model.Tag).\n Expected:\n", _infoTag, "\n Found:\n", _existingTag));
                }
                final HashMap<String, TableInfo.Column> _columnsFastGuideItem = new HashMap<String, TableInfo.Column>(7);
                _columnsFastGuideItem.put("id", new TableInfo.Column(1, 1, "id", "TEXT", null, true));
                _columnsFastGuideItem.put("title", new TableInfo.Column(0, 1, "title", "TEXT", null, true));
                _columnsFastGuideItem.put("timeStart", new TableInfo.Column(0, 1, "timeStart", "INTEGER", null, true));
                _columnsFastGuideItem.put("timeEndInMillis", new TableInfo.Column(0, 1, "timeEndInMillis", "INTEGER", null, true));
                _columnsFastGuideItem.put("duration", new TableInfo.Column(0, 1, "duration", "INTEGER", null, true));
                _columnsFastGuideItem.put("chapterSid", new TableInfo.Column(0, 1, "chapterSid", "INTEGER", null, true));
                final HashSet _foreignKeysFastGuideItem = a_2.r(_columnsFastGuideItem, "chapterPosition",
                        new TableInfo.Column(0, 1, "chapterPosition", "INTEGER", null, true), 0);
                final HashSet _indicesFastGuideItem = new HashSet(0);
                final TableInfo _infoFastGuideItem = new TableInfo("FastGuideItem", _columnsFastGuideItem, _foreignKeysFastGuideItem, _indicesFastGuideItem);
                final TableInfo _existingFastGuideItem = TableInfo.read(db, "FastGuideItem");
                if (! _infoFastGuideItem.equals(_existingFastGuideItem)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            a_2.j("FastGuideItem(com.cylara.news.model.room.DefaultFastGuideItemModel).\n Expected:\n", _infoFastGuideItem,
                            "\n Found:\n", _existingFastGuideItem));
                }
                // Reached only when all four tables match the expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
}

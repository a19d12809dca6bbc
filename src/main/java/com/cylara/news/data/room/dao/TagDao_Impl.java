/*
 * Implements TagDao on a RoomDatabase. Writes go through the TagDao_Impl$1 insert-or-replace
 * adapter inside a transaction. The one-shot reads (getEnabledTags, getTagById, getWeatherTag,
 * getAll) each acquire a pooled query, read a cursor on the calling thread, map rows to Tag, and
 * release both in finally. observeAllTags instead hands its query to TagDao_Impl$3, so the
 * invalidation tracker can rerun it and feed a LiveData.
 */
package com.cylara.news.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cylara.news.data.room.model.Tag;

import java.util.ArrayList;
import java.util.List;

public final class TagDao_Impl implements TagDao {
    /**
     * Read by this class and by TagDao_Impl$3, which runs its query through it.
     */
    public final RoomDatabase database;
    /**
     * Holds one compiled insert statement and reuses it for every tag written.
     */
    public final EntityInsertionAdapter<Tag> insertionAdapter;

    public TagDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new TagDao_Impl$1(database);
        new TagDao_Impl$2(database);
    }

    @Override
    public void insertAllTags(ArrayList<Tag> tags) {
        // Guards against this blocking write being called inside a coroutine-based Room
        // transaction.
        database.assertNotSuspendingTransaction();
        // All tags are inserted in one transaction: if any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back the whole list.
        database.beginTransaction();
        try {
            insertionAdapter.insert(tags);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertTag(Tag tag) {
        // A single insert uses the same pattern; inside a caller's transaction it joins that one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(tag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArrayList<Tag> getEnabledTags() {
        // The lowercase tag names the same table as Tag, since SQLite table names are
        // case-insensitive. Only rows whose enabled column is exactly 1 match, and rows written
        // through TagDao_Impl$1 always hold 1 or 0. Results come in ascending id order.
        final String _sql = "SELECT * FROM tag WHERE enabled = 1 ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfIsUserPreferenceEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
            // Sized from the row count; with no enabled tags the method returns an empty list, not
            // null.
            final ArrayList<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Tag _item;
                _item = new Tag();
                // Tag is created empty and each column is copied into its public field; name stays
                // null when the column is NULL.
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.name = _tmpName;
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                // As in every mapping in this class, any nonzero integer reads as true.
                _tmpEnabled = _tmp != 0;
                _item.enabled = _tmpEnabled;
                final boolean _tmpIsUserPreferenceEnable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserPreferenceEnable);
                _tmpIsUserPreferenceEnable = _tmp_1 != 0;
                _item.isUserPreferenceEnable = _tmpIsUserPreferenceEnable;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and the pooled query are both freed even when mapping throws.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Tag>> observeAllTags() {
        final String _sql = "SELECT * FROM tag ORDER BY id ASC";
        // The query is not released here, because TagDao_Impl$3 keeps it for as long as the
        // LiveData can rerun it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches the tag table and reruns the query on each change; false makes the
        // query run outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"tag"}, false, new TagDao_Impl$3(this, _statement));
    }

    @Override
    public Tag getTagById(int id) {
        // LIMIT 1 stops after the first match; an unknown id gives null, so callers must handle
        // null.
        final String _sql = "SELECT * FROM tag WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // The check comes after binding but before the query runs, so a misuse throws before any
        // cursor is opened.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfIsUserPreferenceEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
            final Tag _result;
            // moveToFirst is false on an empty result, which is the only path that returns null.
            if (_cursor.moveToFirst()) {
                _result = new Tag();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.name = _tmpName;
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                _result.enabled = _tmpEnabled;
                final boolean _tmpIsUserPreferenceEnable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserPreferenceEnable);
                _tmpIsUserPreferenceEnable = _tmp_1 != 0;
                // Reads the same four columns as the list methods, so a schema change must update
                // every mapping block in this class.
                _result.isUserPreferenceEnable = _tmpIsUserPreferenceEnable;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Tag getWeatherTag() {
        // Looks the tag up by name rather than by id, returning the first matching row or null.
        final String _sql = "SELECT * FROM tag WHERE name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The literal is bound as a parameter rather than written into the SQL text.
        _statement.bindString(1, "weather");
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfIsUserPreferenceEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
            final Tag _result;
            if (_cursor.moveToFirst()) {
                _result = new Tag();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.name = _tmpName;
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                _result.enabled = _tmpEnabled;
                final boolean _tmpIsUserPreferenceEnable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserPreferenceEnable);
                _tmpIsUserPreferenceEnable = _tmp_1 != 0;
                _result.isUserPreferenceEnable = _tmpIsUserPreferenceEnable;
            } else {
                // No tag with that name exists, so the method returns null rather than creating
                // one.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<Tag> getAll() {
        // Same query as observeAllTags, but read once on the calling thread and returned as a
        // mutable ArrayList.
        final String _sql = "SELECT * FROM tag ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfIsUserPreferenceEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
            // Every row is mapped, disabled ones included; an empty table gives an empty list.
            final ArrayList<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Tag _item;
                _item = new Tag();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.name = _tmpName;
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                _item.enabled = _tmpEnabled;
                final boolean _tmpIsUserPreferenceEnable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserPreferenceEnable);
                _tmpIsUserPreferenceEnable = _tmp_1 != 0;
                _item.isUserPreferenceEnable = _tmpIsUserPreferenceEnable;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Stores and reads recent search entries. addSearch wraps findSearch, countSearches, deleteOldest
 * and insertSearch in one outer transaction, so the existence check, the size check, the trim and
 * the insert commit or roll back together. The two writing helpers open their own transactions,
 * which nest inside the outer one. getAll returns the entries newest first.
 */
package com.cylara.news.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.model.RecentSearch;

import java.util.ArrayList;

public final class RecentSearchDao_Impl implements RecentSearchDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<RecentSearch> insertionAdapter;
    public final SharedSQLiteStatement deleteOldestStatement;

    public RecentSearchDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new RecentSearchDao_Impl$1(database);
        new RecentSearchDao_Impl$2(database);
        this.deleteOldestStatement = new RecentSearchDao_Impl$3(database);
    }

    @Override
    public void addSearch(RecentSearch recentSearch) {
        // No assertNotSuspendingTransaction call here; the helpers called below each make that
        // check.
        database.beginTransaction();
        try {
            // A new search that would exceed three entries first trims the older ones
            if (findSearch(recentSearch.text) == null && countSearches() >= 3) {
                // Reached only for a new text while three or more rows are stored. With three rows
                // and text "x" absent, one trim runs and then the insert. With two rows, or when
                // the text is already stored, the insert runs alone.
                deleteOldest();
            }
            insertSearch(recentSearch);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArrayList<RecentSearch> getAll() {
        // addedWhen DESC puts the most recently added search first; an empty table gives an empty
        // list.
        final String _sql = "SELECT * FROM RecentSearch ORDER BY addedWhen DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfAddedWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "addedWhen");
            final ArrayList<RecentSearch> _result = new ArrayList<RecentSearch>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RecentSearch _item;
                String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final long _tmpAddedWhen;
                _tmpAddedWhen = _cursor.getLong(_cursorIndexOfAddedWhen);
                // The constructor takes addedWhen before text, the reverse of the column order.
                _item = new RecentSearch(_tmpAddedWhen,_tmpText);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query goes back to Room's pool after the cursor closes, even when mapping
            // throws.
            _statement.release();
        }
    }

    /**
     * Runs in its own transaction; when called from addSearch it joins the outer one, so a
     * rollback there also undoes this insert.
     */
    public void insertSearch(RecentSearch recent) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(recent);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteOldest() {
        database.assertNotSuspendingTransaction();
        // The literal 2 is bound as the statement's only parameter before the transaction begins;
        // the statement returns to its shared slot in the outer finally.
        final SupportSQLiteStatement statement = deleteOldestStatement.acquire();
        statement.bindLong(1, 2);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteOldestStatement.release(statement);
        }
    }

    public int countSearches() {
        final String _sql = "SELECT COUNT(*) FROM RecentSearch";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _result;
            // COUNT(*) yields one row; the 0 fallback applies only if the cursor has no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public RecentSearch findSearch(String text) {
        // Returns the first matching row, or null when no row has exactly this text.
        final String _sql = "SELECT * FROM RecentSearch WHERE text = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument is bound as SQL NULL, and text = NULL is never true in SQL. A null text
        // therefore always returns null, so addSearch treats it as new.
        if (text == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, text);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfAddedWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "addedWhen");
            final RecentSearch _result;
            if (_cursor.moveToFirst()) {
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final long _tmpAddedWhen;
                _tmpAddedWhen = _cursor.getLong(_cursorIndexOfAddedWhen);
                _result = new RecentSearch(_tmpAddedWhen,_tmpText);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Runs the bound tag query and maps each row into a Tag list for the LiveData built by
 * TagDao_Impl.observeAllTags. The LiveData calls it again on each invalidation of the tag table,
 * so the query is kept for the callable's lifetime and released only in finalize. Each call opens
 * and closes its own cursor.
 */
package com.cylara.news.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cylara.news.data.room.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class TagDao_Impl$3 implements Callable<List<Tag>> {
    public final TagDao_Impl dao;

    public TagDao_Impl$3(TagDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    public final RoomSQLiteQuery query;

    @Override
    public List<Tag> call() {
        final Cursor _cursor = DBUtil.query(dao.database, query, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfIsUserPreferenceEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
            final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Tag is built with its no-argument constructor and filled field by field, so a
                // NULL name stays null.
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
                // Any nonzero stored value reads as true: 1 and 2 both give true, and only 0 gives
                // false.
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
            // Closed in finally so a missing column, which getColumnIndexOrThrow reports by
            // throwing, doesn't leave the cursor open.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}

/*
 * Runs the already-bound FastGuideItem query and maps every result row into a list of
 * DefaultFastGuideItemModel. The flow built in FastGuideItemDao_Impl.observeItemsEndingAfter
 * invokes call again each time the table changes, so this one query object serves every call. Each
 * call opens and closes its own cursor, but the query is given back only when this object is
 * finalized.
 */
package com.cylara.news.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cylara.news.model.room.DefaultFastGuideItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FastGuideItemDao_Impl$5 implements Callable<List<DefaultFastGuideItemModel>> {
    public final FastGuideItemDao_Impl dao;

    public FastGuideItemDao_Impl$5(FastGuideItemDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    public final RoomSQLiteQuery query;

    @Override
    public List<DefaultFastGuideItemModel> call() {
        // The cursor is closed in the finally block even when a column lookup or a row mapping
        // throws.
        final Cursor _cursor = DBUtil.query(dao.database, query, false);
        try {
            // Column positions are looked up by name once per call rather than once per row; a
            // column absent from the result throws here instead of yielding a bad index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
            final int _cursorIndexOfTimeEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndInMillis");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfChapterSid = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterSid");
            final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
            // Sized from the cursor's row count; an empty result yields an empty list, never null.
            final List<DefaultFastGuideItemModel> _result = new ArrayList<DefaultFastGuideItemModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DefaultFastGuideItemModel _item;
                String _tmpId;
                // A NULL id or title becomes a Java null on the model.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final long _tmpTimeStart;
                _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
                final long _tmpTimeEndInMillis;
                _tmpTimeEndInMillis = _cursor.getLong(_cursorIndexOfTimeEndInMillis);
                // duration and chapterPosition are read as int, while timeStart, timeEndInMillis
                // and chapterSid are read as long.
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final long _tmpChapterSid;
                _tmpChapterSid = _cursor.getLong(_cursorIndexOfChapterSid);
                final int _tmpChapterPosition;
                _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
                // The arguments follow the model constructor's order: id, title, timeStart,
                // timeEndInMillis, duration, chapterSid, chapterPosition.
                _item = new DefaultFastGuideItemModel(_tmpId,_tmpTitle,_tmpTimeStart,_tmpTimeEndInMillis,_tmpDuration,_tmpChapterSid,_tmpChapterPosition);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns the pooled query to Room only when this callable is garbage collected, because the
     * flow may run call many times.
     */
    @Override
    public void finalize() {
        query.release();
    }
}

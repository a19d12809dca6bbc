/*
 * Implements FastGuideItemDao on a RoomDatabase. Inserts go through the FastGuideItemDao_Impl$1
 * adapter, the two delete methods reuse shared compiled statements, and observeItemsEndingAfter
 * returns a Flow backed by FastGuideItemDao_Impl$5. Each write first checks that it isn't being
 * called inside a suspending Room transaction and then runs in its own transaction.
 */
package com.cylara.news.data.room.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.model.room.DefaultFastGuideItemModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class FastGuideItemDao_Impl implements FastGuideItemDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DefaultFastGuideItemModel> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteEndedBeforeStatement;

    public FastGuideItemDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new FastGuideItemDao_Impl$1(database);
        this.deleteEndedBeforeStatement = new FastGuideItemDao_Impl$2(database);
        new FastGuideItemDao_Impl$3(database);
        this.deleteAllStatement = new FastGuideItemDao_Impl$4(database);
    }

    @Override
    public void insertAll(ArrayList<DefaultFastGuideItemModel> items) {
        // The whole list is written in one transaction, so either every item is stored or, if any
        // insert throws, none are.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it goes back to its shared slot even when the delete throws.
        final SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void deleteEndedBefore(long time) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deleteEndedBeforeStatement.acquire();
        // time is bound as the statement's only parameter before the transaction starts.
        statement.bindLong(1, time);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteEndedBeforeStatement.release(statement);
        }
    }

    @Override
    public Flow<List<DefaultFastGuideItemModel>> observeItemsEndingAfter(long after) {
        // The comparison is inclusive: with after = 1000, an item whose timeEndInMillis is 1000 is
        // emitted and one ending at 999 is not; results come in ascending timeStart order.
        final String _sql = "SELECT * FROM FastGuideItem where timeEndInMillis >= ? ORDER BY timeStart ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, after);
        // after is bound once here, so every re-emission of the flow reuses this value; the flow
        // re-queries whenever the FastGuideItem table is invalidated.
        return CoroutinesRoom.createFlow(database, false, new String[]{"FastGuideItem"}, new FastGuideItemDao_Impl$5(this, _statement));
    }
}

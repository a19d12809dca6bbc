/*
 * A reusable Room statement that removes fast guide items which ended before the bound time.
 */
package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes the items that ended before the bound time.
 */
class FastGuideItemDao_Impl$2 extends SharedSQLiteStatement {
            @Override
            public String createQuery() {
                // The comparison is strict, so an item ending exactly at the bound time is kept.
                return "DELETE FROM FastGuideItem WHERE timeEndInMillis < ?";
            }

            public FastGuideItemDao_Impl$2(RoomDatabase database) {
                super(database);
            }
        }

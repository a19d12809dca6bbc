/*
 * A reusable Room statement that empties the fast guide table and binds no parameters.
 */
package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every item.
 */
class FastGuideItemDao_Impl$4 extends SharedSQLiteStatement {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row goes, whether ended or not.
                return "DELETE FROM FastGuideItem";
            }

            public FastGuideItemDao_Impl$4(RoomDatabase database) {
                super(database);
            }
        }

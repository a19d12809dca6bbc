/*
 * A reusable Room statement that removes the single fast guide item whose id is bound.
 */
package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes one item by id.
 */
class FastGuideItemDao_Impl$3 extends SharedSQLiteStatement {
            @Override
            public String createQuery() {
                // When no row has that id, the statement deletes nothing.
                return "DELETE FROM FastGuideItem WHERE id = ?";
            }

            public FastGuideItemDao_Impl$3(RoomDatabase database) {
                super(database);
            }
        }

/*
 * A reusable Room statement that clears every recent search and binds no parameters.
 */
package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every recent search.
 */
class RecentSearchDao_Impl$2 extends SharedSQLiteStatement {
            @Override
            public String createQuery() {
                // On an empty table this simply deletes nothing.
                return "DELETE FROM RecentSearch";
            }

            public RecentSearchDao_Impl$2(RoomDatabase database) {
                super(database);
            }
        }

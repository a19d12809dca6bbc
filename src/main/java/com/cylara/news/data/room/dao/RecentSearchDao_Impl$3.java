package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Keeps only the newest searches; the bound parameter is how many stay.
 */
class RecentSearchDao_Impl$3 extends SharedSQLiteStatement {
            @Override
            public String createQuery() {
                return "DELETE FROM RecentSearch WHERE text NOT IN (SELECT text FROM RecentSearch ORDER BY addedWhen DESC LIMIT ?)";
            }

            public RecentSearchDao_Impl$3(RoomDatabase database) {
                super(database);
            }
        }

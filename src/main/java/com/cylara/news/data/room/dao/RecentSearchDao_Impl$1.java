/*
 * Binds a RecentSearch to an INSERT OR REPLACE over text and addedWhen, so re-adding an entry that
 * collides on the table's key overwrites it, for example with a newer addedWhen.
 */
package com.cylara.news.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.model.RecentSearch;

class RecentSearchDao_Impl$1 extends EntityInsertionAdapter<RecentSearch> {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RecentSearch` (`text`,`addedWhen`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentSearch entity) {
                // A null text is stored as SQL NULL; addedWhen is always bound as a long.
                if (entity.text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.text);
                }
                statement.bindLong(2, entity.addedWhen);
            }

            public RecentSearchDao_Impl$1(RoomDatabase database) {
                super(database);
            }
        }

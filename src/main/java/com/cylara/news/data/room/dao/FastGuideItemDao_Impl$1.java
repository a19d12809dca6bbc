/*
 * Binds one DefaultFastGuideItemModel to an INSERT OR REPLACE statement over the seven
 * FastGuideItem columns, so a row that collides on the table's key overwrites the stored row
 * instead of making the insert fail.
 */
package com.cylara.news.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.model.room.DefaultFastGuideItemModel;

class FastGuideItemDao_Impl$1 extends EntityInsertionAdapter<DefaultFastGuideItemModel> {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FastGuideItem` (`id`,`title`,`timeStart`,`timeEndInMillis`,`duration`,`chapterSid`,`chapterPosition`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DefaultFastGuideItemModel entity) {
                // The seven placeholders are 1-based and follow the column list in createQuery; id
                // and title may be null and then get SQL NULL, while the five numeric getters are
                // bound as longs.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                statement.bindLong(3, entity.getTimeStart());
                statement.bindLong(4, entity.getTimeEndInMillis());
                statement.bindLong(5, entity.getDuration());
                statement.bindLong(6, entity.getChapterSid());
                statement.bindLong(7, entity.getChapterPosition());
            }

            public FastGuideItemDao_Impl$1(RoomDatabase database) {
                super(database);
            }
        }

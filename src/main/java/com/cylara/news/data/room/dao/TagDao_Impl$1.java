/*
 * Binds a Tag to an INSERT OR REPLACE over id, name, enabled and isUserPreferenceEnable, so a tag
 * that collides on the table's key overwrites the stored row.
 */
package com.cylara.news.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.model.Tag;

class TagDao_Impl$1 extends EntityInsertionAdapter<Tag> {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Tag` (`id`,`name`,`enabled`,`isUserPreferenceEnable`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Tag entity) {
                // id is bound unconditionally; only name is checked for null.
                statement.bindLong(1, entity.id);
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                // Booleans are stored as integers, true as 1 and false as 0, which is what the
                // enabled = 1 filter in getEnabledTags matches.
                final int _tmp;
                _tmp = entity.enabled ? 1 : 0;
                statement.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isUserPreferenceEnable ? 1 : 0;
                statement.bindLong(4, _tmp_1);
            }

            public TagDao_Impl$1(RoomDatabase database) {
                super(database);
            }
        }

/*
 * Binds a Tag's id to a DELETE on the Tag table, so deletion matches by id alone and the tag's
 * other fields are ignored; an id with no row deletes nothing.
 */
package com.cylara.news.data.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.model.Tag;

class TagDao_Impl$2 extends EntityDeletionOrUpdateAdapter<Tag> {
            @Override
            public String createQuery() {
                return "DELETE FROM `Tag` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Tag entity) {
                statement.bindLong(1, entity.id);
            }

            public TagDao_Impl$2(RoomDatabase database) {
                super(database);
            }
        }

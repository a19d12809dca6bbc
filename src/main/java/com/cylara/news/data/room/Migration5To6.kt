/*
 * Room migration adding locationType and addedWhen to Location; existing rows receive the defaults
 * 'saved' and 0 because both columns are NOT NULL.
 */
package com.cylara.news.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 (startVersion: Int, endVersion: Int) : Migration (startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Location ADD COLUMN locationType TEXT NOT NULL DEFAULT 'saved'")
        database.execSQL("ALTER TABLE Location ADD COLUMN addedWhen INTEGER NOT NULL DEFAULT 0")
    }
}

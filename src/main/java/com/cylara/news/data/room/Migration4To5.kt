/*
 * Room migration that adds the integer columns chapterSid and chapterPosition to FastGuideItem and
 * then runs an UPDATE over both columns. NbcRoomDatabase registers it for versions 4 to 5.
 */
package com.cylara.news.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 (startVersion: Int, endVersion: Int) : Migration (startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite fills a newly added NOT NULL column from its DEFAULT for every existing row, so
        // old rows read chapterSid 0 and chapterPosition 0.
        database.execSQL(
            "ALTER TABLE FastGuideItem ADD COLUMN chapterSid INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE FastGuideItem ADD COLUMN chapterPosition INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL(
            "UPDATE FastGuideItem SET chapterSid= IfNull(chapterSid,'defaultValue')" +
                    ", chapterPosition= IfNull(chapterPosition,'defaultValue')"
        )
    }
}

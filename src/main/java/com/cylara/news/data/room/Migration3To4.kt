/*
 * Room migration from schema 3 to 4 that creates the FastGuideItem table keyed by its text id and
 * leaves other tables alone; IF NOT EXISTS makes a rerun harmless.
 */
package com.cylara.news.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 (startVersion: Int, endVersion: Int) : Migration (startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS FastGuideItem(duration INTEGER NOT NULL,title TEXT NOT NULL,timeStart INTEGER NOT NULL,timeEndInMillis INTEGER NOT NULL,id TEXT NOT NULL,PRIMARY KEY(id))")
    }
}

/*
 * Runs one SQL statement and logs any exception's message at debug level instead of throwing, so
 * callers continue after a failed statement.
 */
package com.cylara.news.data.room

import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

fun SupportSQLiteDatabase.executeSafely(sqlString: String) {
    try {
        execSQL(sqlString)
    } catch (exception: Exception) {
        Timber.d("===> ${exception.message}")
    }
}

/*
 * Answers whether the app holds one runtime permission, comparing ContextCompat's check with
 * PackageManager's granted constant.
 */
package com.cylara.news.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

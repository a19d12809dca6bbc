/*
 * Shares every regular file directly inside a directory through one chooser, exposing each as a
 * FileProvider content URI with read permission granted.
 */
package com.cylara.news.settings

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

fun Context.shareLogs(directory: File) {
    // listFiles returns null for a missing folder; subfolders are skipped, not searched.
    val files = directory.listFiles()?.filter { it.isFile }
    if (files.isNullOrEmpty()) {
        return
    }

    val fileUris = files.map { file ->
        FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    }

    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = "*/*"
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileUris))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    startActivity(Intent.createChooser(shareIntent, "Share Logs"))
}

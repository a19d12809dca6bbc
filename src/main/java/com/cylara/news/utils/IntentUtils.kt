package com.cylara.news.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent

object IntentUtils {

    fun createShareIntent(subject: String, text: String): Intent {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // A null chooser title leaves the system default in place.
        return Intent.createChooser(sendIntent, null)
    }

    fun createHomeIntent(context: Context): Intent {
        return Intent().apply {
            component = ComponentName(context, "com.cylara.news.HomeActivity")

            // Reuses an existing home activity on top instead of stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    fun createClearTaskHomeIntent(context: Context): Intent {
        return Intent().apply {
            component = ComponentName(context, "com.cylara.news.HomeActivity")

            // NEW_TASK lets this start from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }
}

/**
 * True for a home intent relayed from a tapped push (PushNotifyReceiver), which carries the push
 * payload for the home screen to open.
 */
fun Intent.hasProxyTarget(): Boolean = hasExtra("push_notification_content")

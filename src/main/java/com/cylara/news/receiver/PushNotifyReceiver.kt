/*
 * Relaunches the app's home screen when a broadcast with the URBAN_NOTIFICATION_ACTION action
 * arrives, matched ignoring case, and passes the push payload bundle along under the same extra
 * key.
 */
package com.cylara.news.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cylara.news.utils.IntentUtils

class PushNotifyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action.equals("URBAN_NOTIFICATION_ACTION", true)) {
            val i = IntentUtils.createHomeIntent(context).apply {
                // Assigning flags replaces any flags createHomeIntent set; NEW_TASK is needed
                // because a receiver context is not an activity.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_TASK_ON_HOME or Intent.FLAG_ACTIVITY_NEW_TASK
                action = Intent.ACTION_MAIN

                addCategory(Intent.CATEGORY_LAUNCHER)
                putExtra(
                    "push_notification_content",
                    intent.getBundleExtra("push_notification_content")
                )
            }
            context.startActivity(i)
        }
    }

    companion object
}

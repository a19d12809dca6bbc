// Stand-in for the Airship SDK's push side (not served by any registry): the push manager, push
// messages and the listener types the app registers. A push handed to processPush (by the app's
// messaging service) is shown through the app's notification provider; tapping it reaches
// NotificationProxyReceiver, which tells the notification listener it was opened.
package com.urbanairship.push

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.UAirship
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

class PushManager(private val context: Context, private val channel: AirshipChannel) {
    private val preferences = context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE)
    private val pushListeners = mutableListOf<PushListener>()
    private val tokenListeners = mutableListOf<PushTokenListener>()
    private var lastNotificationId = 0

    var notificationProvider: AirshipNotificationProvider? = null
    var notificationListener: NotificationListener? = null

    var userNotificationsEnabled: Boolean
        get() = preferences.getBoolean("user_notifications_enabled", false)
        set(value) {
            preferences.edit().putBoolean("user_notifications_enabled", value).apply()
            if (value) channel.updateRegistration()
        }

    val pushToken: String?
        get() = preferences.getString("push_token", null)

    fun addPushListener(listener: PushListener) {
        pushListeners.add(listener)
    }

    fun addPushTokenListener(listener: PushTokenListener) {
        tokenListeners.add(listener)
    }

    /**
     * The push token arrives only through this call. This stub never asks Firebase for a token, as
     * the Airship SDK's push provider does.
     */
    fun onPushTokenUpdated(token: String) {
        preferences.edit().putString("push_token", token).apply()
        tokenListeners.forEach { it.onPushTokenUpdated(token) }
    }

    /**
     * Takes a push: a Message Center push puts its message in the inbox; one with an alert is
     * posted as a notification while user notifications are on.
     */
    fun processPush(message: PushMessage) {
        message.richPushMessageId?.let { MessageCenter.shared().inbox.addMessage(it, message) }
        val provider = notificationProvider
        // Unlike the Airship SDK, which also needs the privacy manager's push feature enabled,
        // this stub ignores the privacy manager, so a push is posted even when that feature is
        // off.
        val posted = userNotificationsEnabled && provider != null && message.alert != null
        if (posted) {
            val arguments = NotificationArguments(++lastNotificationId, message, DEFAULT_CHANNEL)
            NotificationManagerCompat.from(context).run {
                createNotificationChannel(NotificationChannelCompat.Builder(DEFAULT_CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Notifications").build())
                notify(arguments.notificationId, provider!!.onCreateNotification(context, arguments))
            }
            notificationListener?.onNotificationPosted(NotificationInfo(message, arguments.notificationId))
        }
        pushListeners.forEach { it.onPushReceived(message, posted) }
    }

    companion object {
        const val DEFAULT_CHANNEL = "com.urbanairship.default"
    }
}

class PushMessage(val pushBundle: Bundle) {
    val alert: String?
        get() = pushBundle.getString(EXTRA_ALERT)
    val title: String?
        get() = pushBundle.getString(EXTRA_TITLE)
    val richPushMessageId: String?
        get() = pushBundle.getString(EXTRA_RICH_PUSH_ID)
    /** Whether Airship sent it (it carries Airship's alert, send id or Message Center id). */
    val isAirshipPush: Boolean
        get() = pushBundle.containsKey(EXTRA_ALERT) || pushBundle.containsKey(EXTRA_SEND_ID) || richPushMessageId != null

    override fun toString() = pushBundle.toString()

    companion object {
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
        const val EXTRA_TITLE = "com.urbanairship.title"
        const val EXTRA_RICH_PUSH_ID = "_uamid"
        const val EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID"
    }
}

class NotificationInfo(val message: PushMessage, val notificationId: Int) {
    override fun toString() = "NotificationInfo{id=$notificationId, message=$message}"
}

class NotificationActionButtonInfo(val buttonId: String)

interface NotificationListener {
    fun onNotificationPosted(notificationInfo: NotificationInfo)
    fun onNotificationOpened(notificationInfo: NotificationInfo)
    fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo)
    fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo)
    fun onNotificationDismissed(notificationInfo: NotificationInfo)
}

fun interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}

fun interface PushTokenListener {
    fun onPushTokenUpdated(token: String)
}

/** Receives the tap on a posted notification (its content intent) and reports it opened. */
class NotificationProxyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = PushMessage(intent.getBundleExtra(EXTRA_PUSH) ?: return)
        val info = NotificationInfo(message, intent.getIntExtra(EXTRA_ID, 0))
        NotificationManagerCompat.from(context).cancel(info.notificationId)
        UAirship.shared().pushManager.notificationListener?.onNotificationOpened(info)
    }

    companion object {
        const val EXTRA_PUSH = "com.urbanairship.push_bundle"
        const val EXTRA_ID = "com.urbanairship.push.NOTIFICATION_ID"

        fun openIntent(context: Context, arguments: NotificationArguments): PendingIntent =
            PendingIntent.getBroadcast(
                context, arguments.notificationId,
                Intent(context, NotificationProxyReceiver::class.java)
                    .putExtra(EXTRA_PUSH, arguments.message.pushBundle)
                    .putExtra(EXTRA_ID, arguments.notificationId),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
    }
}

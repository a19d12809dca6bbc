/*
 * Receives Airship channel, push, token and notification callbacks. Most of them only log through
 * Timber. A received push also refreshes the Message Center inbox, and an opened notification is
 * forwarded as a broadcast to PushNotifyReceiver that carries the raw push bundle. The context
 * given at construction is used only to build and send that broadcast.
 */
package com.cylara.news.news.notifications.airship.receiver

import android.content.Context
import android.content.Intent
import com.cylara.news.receiver.PushNotifyReceiver
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushTokenListener
import timber.log.Timber

/**
 * Class to handle airship events
 */
class NbcAirshipListener(private val context: Context) : NotificationListener,
    PushListener, AirshipChannelListener, PushTokenListener {
    override fun onChannelCreated(channelId: String) {
        Timber.d("onChannelCreated() - Channel Id = %s", channelId)
    }

    override fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
        Timber.d(
            "onNotificationBackgroundAction() - notificationInfo = %s, actionButtonInfo = %s",
            notificationInfo.toString(),
            actionButtonInfo.toString()
        )
    }

    /**
     * Every received push, whether or not a notification was posted, fetches the
     * Message Center inbox.
     */
    override fun onPushReceived(pushMessage: PushMessage, notificationPosted: Boolean) {
        Timber.d(
            "onPushReceived() - PushMessage = %s, notificationPosted = %s",
            pushMessage.pushBundle.toString(),
            notificationPosted
        )
        // The null argument means no callback is told when the fetch finishes.
        MessageCenter.shared().inbox.fetchMessages(null)
    }

    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
        Timber.d(
            "onNotificationForegroundAction() - notificationInfo = %s, actionButtonInfo = %s",
            notificationInfo.toString(),
            actionButtonInfo.toString()
        )
    }

    /**
     * The token is written to the debug log in full.
     */
    override fun onPushTokenUpdated(s: String) {
        Timber.d("UA FCM Token (onPushTokenUpdated) - %s", s)
    }

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        Timber.d(
            "onNotificationPosted() - notificationInfo = %s",
            notificationInfo.toString()
        )
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo) {
        Timber.d(
            "onNotificationOpened() - notificationInfo = %s",
            notificationInfo.toString()
        )
        // An explicit intent aimed at PushNotifyReceiver. The receiver must read the same action
        // string and the push_notification_content extra, or the opened push is not handled.
        val intent = Intent(context, PushNotifyReceiver::class.java)
        intent.action = "URBAN_NOTIFICATION_ACTION"
        intent.putExtra(
            "push_notification_content",
            notificationInfo.message.pushBundle
        )
        // Nothing here opens a screen; handling the tap is left to the receiver.
        context.sendBroadcast(intent)
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
        Timber.d(
            "onNotificationDismissed() - notificationInfo = %s",
            notificationInfo.toString()
        )
    }
}

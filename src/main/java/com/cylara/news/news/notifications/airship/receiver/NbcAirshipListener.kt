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
    /**
     * Called with the new channel id when the channel is created. It only logs.
     */
    override fun a(channelId: String) {
        Timber.a("onChannelCreated() - Channel Id = %s", channelId)
    }

    override fun b(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
        Timber.a(
            "onNotificationBackgroundAction() - notificationInfo = %s, actionButtonInfo = %s",
            notificationInfo.toString(),
            actionButtonInfo.toString()
        )
    }

    /**
     * Every received push, whether or not a notification was posted, calls c(null) on
     * MessageCenter's f.
     */
    override fun c(pushMessage: PushMessage, notificationPosted: Boolean) {
        Timber.a(
            "onPushReceived() - PushMessage = %s, notificationPosted = %s",
            pushMessage.b.toString(),
            notificationPosted
        )
        MessageCenter.f().f.c(null)
    }

    override fun d(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
        Timber.a(
            "onNotificationForegroundAction() - notificationInfo = %s, actionButtonInfo = %s",
            notificationInfo.toString(),
            actionButtonInfo.toString()
        )
    }

    override fun e(s: String) {
        Timber.a("UA FCM Token (onPushTokenUpdated) - %s", s)
    }

    override fun f(notificationInfo: NotificationInfo) {
        Timber.a(
            "onNotificationPosted() - notificationInfo = %s",
            notificationInfo.toString()
        )
    }

    override fun g(notificationInfo: NotificationInfo) {
        Timber.a(
            "onNotificationOpened() - notificationInfo = %s",
            notificationInfo.toString()
        )
        // Opening a notification sends an explicit broadcast to PushNotifyReceiver. The action and
        // extra key must match what that receiver reads.
        val intent = Intent(context, PushNotifyReceiver::class.java)
        intent.action = "URBAN_NOTIFICATION_ACTION"
        intent.putExtra(
            "push_notification_content",
            notificationInfo.a.d()
        )
        context.sendBroadcast(intent)
    }

    override fun h(notificationInfo: NotificationInfo) {
        Timber.a(
            "onNotificationDismissed() - notificationInfo = %s",
            notificationInfo.toString()
        )
    }
}

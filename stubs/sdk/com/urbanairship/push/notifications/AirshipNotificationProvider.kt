// Stand-in for the Airship SDK's notification provider (not served by any registry): builds the
// notification of a push from its alert and title with the configured icon and colour, opened
// through NotificationProxyReceiver; apps extend the builder in onExtendBuilder.
package com.urbanairship.push.notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.NotificationProxyReceiver
import com.urbanairship.push.PushMessage

open class AirshipNotificationProvider(context: Context, configOptions: AirshipConfigOptions) {
    var smallIcon = configOptions.notificationIcon.takeIf { it != 0 } ?: context.applicationInfo.icon
    var largeIcon = configOptions.notificationLargeIcon
    var defaultAccentColor = configOptions.notificationAccentColor

    open fun onCreateNotification(context: Context, arguments: NotificationArguments): Notification {
        val message = arguments.message
        val builder = NotificationCompat.Builder(context, arguments.notificationChannelId)
            .setContentTitle(message.title ?: context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(message.alert)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.alert))
            .setSmallIcon(smallIcon)
            .setColor(defaultAccentColor)
            .setAutoCancel(true)
            .setContentIntent(NotificationProxyReceiver.openIntent(context, arguments))
        return onExtendBuilder(context, builder, arguments).build()
    }

    open fun onExtendBuilder(context: Context, builder: NotificationCompat.Builder, arguments: NotificationArguments): NotificationCompat.Builder = builder
}

class NotificationArguments(val notificationId: Int, val message: PushMessage, val notificationChannelId: String)

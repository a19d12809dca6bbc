/*
 * Customizes how Airship builds each posted notification. After the default extension it sets the
 * accent color, then picks a sound from the push payload. If the first key beginning with "sound"
 * holds chime_high.wav, in any case, the notification gets maximum priority and a sound bundled in
 * the app package. Every other push uses the device's default notification sound.
 */
package com.cylara.news.news.notifications.airship.receiver

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.cylara.news.home.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

class NbcAirshipNotificationProvider(context: Context, configOptions: AirshipConfigOptions) : AirshipNotificationProvider(context, configOptions) {
    override fun onExtendBuilder(context: Context, builder: NotificationCompat.Builder, arguments: NotificationArguments): NotificationCompat.Builder {
        super.onExtendBuilder(context, builder, arguments)
        builder.setColor(context.getColor(R.color.nbcnOrange))
        val pushMessage: PushMessage = arguments.message
        val payloadAttributes: Bundle = pushMessage.pushBundle
        // Matches keys such as sound or Sound_android without regard to case; when there are
        // several such keys, which one is found depends on the bundle's key order.
        val key = payloadAttributes.keySet().firstOrNull { it.startsWith("sound", ignoreCase = true) }

        if (key != null) {
            val soundPayload = payloadAttributes.getString(key)
            // For example, sound=CHIME_HIGH.WAV matches and returns early, while sound=default or
            // a non-string value falls through.
            if (soundPayload != null && soundPayload.equals(
                    CUSTOM_SOUND_NAME,
                    ignoreCase = true
                )
            ) {

                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setSound(Uri.parse("android.resource://" + context.packageName + "/2131951616"))
                return builder
            }
        }
        // Reached when no sound key exists or its value does not match.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        return builder
    }

    companion object {
        const val CUSTOM_SOUND_NAME = "chime_high.wav"
    }
}

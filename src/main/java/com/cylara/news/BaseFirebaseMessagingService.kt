package com.cylara.news

import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import dagger.hilt.android.AndroidEntryPoint

/**
 * The app's FCM service: Airship pushes go to Airship, which shows them; any other message is a
 * TWC weather alert for the subclass.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
abstract class BaseFirebaseMessagingService : Hilt_BaseFirebaseMessagingService() {

    abstract fun handleTwcAlertMessage(twcData: Map<String, String>)

    override fun onMessageReceived(message: RemoteMessage) {
        val pushMessage = PushMessage(bundleOf(*message.data.toList().toTypedArray()))
        if (pushMessage.isAirshipPush) {
            UAirship.shared().pushManager.processPush(pushMessage)
        } else {
            handleTwcAlertMessage(message.data)
        }
    }

    override fun onNewToken(token: String) {
        UAirship.shared().pushManager.onPushTokenUpdated(token)
    }
}

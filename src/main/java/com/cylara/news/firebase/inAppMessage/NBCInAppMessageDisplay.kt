package com.cylara.news.firebase.inAppMessage

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * The home screen's in-app message display: keeps the message Firebase hands it and the callbacks
 * to report its dismissal with, until the host removes it.
 */
class NBCInAppMessageDisplay : FirebaseInAppMessagingDisplay {
    var message: InAppMessage? = null
        private set
    var callbacks: FirebaseInAppMessagingDisplayCallbacks? = null
        private set

    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        message = inAppMessage
        this.callbacks = callbacks
    }

    fun removeDisplayedMessage() {
        message = null
        callbacks = null
    }
}

// Stand-in for Firebase In-App Messaging (not served by Maven Central); see README "Stand-ins".
// Campaign messages come from Firebase's servers, which cannot be reached, so none is ever handed
// to the display component; the suppression flag and the component are kept as the app sets them.
package com.google.firebase.inappmessaging

class FirebaseInAppMessaging private constructor() {

    private var messagesSuppressed = false
    private var displayComponent: FirebaseInAppMessagingDisplay? = null

    fun setMessagesSuppressed(suppressed: Boolean) {
        messagesSuppressed = suppressed
    }

    fun setMessageDisplayComponent(display: FirebaseInAppMessagingDisplay?) {
        displayComponent = display
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}

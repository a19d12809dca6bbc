// Stand-in for Firebase In-App Messaging (not served by Maven Central); see README "Stand-ins".
package com.google.firebase.inappmessaging

interface FirebaseInAppMessagingDisplayCallbacks {
    fun messageDismissed(dismissType: InAppMessagingDismissType)

    enum class InAppMessagingDismissType {
        UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE
    }
}

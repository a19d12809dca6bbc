// Stand-in for Firebase In-App Messaging (not served by Maven Central); see README "Stand-ins".
package com.google.firebase.inappmessaging.model

/** One campaign message; the stand-in receives none, so it carries no content. */
open class InAppMessage

package com.cylara.news

import com.google.firebase.FirebaseApp
import com.parsely.parselyandroid.ParselyTracker
import com.urbanairship.Autopilot

/**
 * The app as the tests start it. Robolectric installs none of the manifest's content providers, so
 * it does here what FirebaseInitProvider and Airship's start-up provider (autopilot take-off) do on a
 * device before the Application starts. Each test
 * makes a new Application in one JVM, where a device makes one per process: the process-wide
 * Parse.ly tracker is cleared, and a thread that dies is reported as Android's runtime handler
 * would (Crashlytics hands on to it, and exits the JVM when there is none).
 */
class TestNbcNews : NbcNews() {
    override fun onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in $thread: ${error.stackTraceToString()}") }
        }
        ParselyTracker.instance = null
        FirebaseApp.initializeApp(this)
        Autopilot.automaticTakeOff(this)
        super.onCreate()
    }
}

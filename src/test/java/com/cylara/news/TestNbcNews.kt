package com.cylara.news

import android.content.Context
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.work.impl.WorkManagerImpl
import com.cylara.news.data.room.NbcRoomDatabase
import com.google.firebase.FirebaseApp
import com.parsely.parselyandroid.ParselyTracker
import com.urbanairship.Autopilot
import kotlin.coroutines.ContinuationInterceptor

/**
 * The app as the tests start it. Robolectric installs none of the manifest's content providers, so
 * it does here what FirebaseInitProvider and Airship's start-up provider (autopilot take-off) do on a
 * device before the Application starts. Each test
 * makes a new Application in one JVM, where a device makes one per process: the process-wide
 * Parse.ly tracker is cleared, and a thread that dies is reported as Android's runtime handler
 * would (Crashlytics hands on to it, and exits the JVM when there is none).
 */
class TestNbcNews : NbcNews() {
    // Robolectric constructs the manifest's receivers before onCreate (a device makes one per
    // broadcast, after it), and LocationUpdatesBroadcastReceiver reads the database when made. The
    // process is named after the package, as on a device, so WorkManager runs work in it, and each
    // app gets its own database and WorkManager, as each process does.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        NbcRoomDatabase.getDatabase(this)
        applicationInfo.processName = packageName
        for (field in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // Compose's main dispatcher is process-wide too: a frame or hand-off it had asked for when the
        // last test ended was dropped with that test's looper, so it no longer waits for one.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (field in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(field).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }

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

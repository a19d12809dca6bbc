package com.cylara.news

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.stubs.ContentServer
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README "Start"), not one of the tests: launches the activity the manifest
 * declares as the launcher, through the Application the manifest names, against the stand-in
 * content server, and writes what it shows to target/start.png and its visible text to
 * target/start.txt. Run by `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        private var server: ContentServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Set before the Application starts, so the app's API base URL setting points here.
            server = ContentServer().also { System.setProperty("cylara.api.url", it.url) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.close()
        }
    }

    @Test
    fun start() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("The manifest declares no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // Let the config and the first screens load: the network runs on other threads, their
        // results arrive on the main looper.
        val deadline = System.currentTimeMillis() + 8_000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val text = StringBuilder()
        visibleText(root, text)
        File("target/start.txt").writeText(text.toString())
        println("start: ${activityClass.name} shown; target/start.png, target/start.txt\n$text")
    }

    private fun visibleText(view: View, out: StringBuilder) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.append(view.text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleText(view.getChildAt(i), out)
    }
}

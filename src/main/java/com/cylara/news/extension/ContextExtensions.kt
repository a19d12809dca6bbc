package com.cylara.news.extension

import android.content.Context
import android.content.res.Configuration
import com.cylara.news.R

/** Whether this device takes the tablet layouts (the is_mobile resource is false there). */
fun Context.isTablet(): Boolean = !resources.getBoolean(R.bool.is_mobile)

/** The tablet layouts apply. */
fun Context.isTabletLayout(): Boolean = isTablet()

/** Whether the context's configuration is in night mode. */
fun Context.isDarkMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** [context] takes the tablet layouts. */
@JvmName("isTabletContext")
fun isTablet(context: Context): Boolean = context.isTablet()

/** [context]'s configuration is in night mode. */
@JvmName("isNightModeContext")
fun isNightMode(context: Context): Boolean = context.isDarkMode()

/** The activity this context is or wraps, if any. */
tailrec fun Context.findActivity(): android.app.Activity? = when (this) {
    is android.app.Activity -> this
    is android.content.ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** Opens a content link in the app, which takes its own links, with the given extras. */
fun Context.openContent(link: String, vararg extras: Pair<String, Any?>) {
    startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
        .setPackage(packageName).putExtras(androidx.core.os.bundleOf(*extras)))
}

/** Hides the system bars, or shows them again when they are hidden. */
fun android.app.Activity?.toggleFullscreen() {
    val window = this?.window ?: return
    val bars = androidx.core.view.WindowInsetsCompat.Type.systemBars()
    val controller = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
    if (androidx.core.view.ViewCompat.getRootWindowInsets(window.decorView)?.isVisible(bars) == false) controller.show(bars) else controller.hide(bars)
}

/** Whether the screen is at least of the large size class. */
fun Context.isLargeScreen(): Boolean = resources.configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)

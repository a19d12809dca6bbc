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

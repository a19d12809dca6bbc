package com.cylara.news.extension

import android.content.Context

/** A device whose smallest width is at least 600dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/** The tablet layouts apply (sw600dp). */
fun Context.isTabletLayout(): Boolean = isTablet()

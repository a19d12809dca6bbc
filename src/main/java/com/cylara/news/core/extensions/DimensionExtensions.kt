package com.cylara.news.core.extensions

import android.content.res.Resources

/** These density-independent pixels in pixels of the device's screen, rounded. */
fun Int.dpToPx(): Int = Math.round(this * Resources.getSystem().displayMetrics.density)

/** [dp] density-independent pixels in pixels of the device's screen, rounded. */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

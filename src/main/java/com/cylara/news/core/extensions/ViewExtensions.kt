package com.cylara.news.core.extensions

import android.view.View

/** Sets all four paddings of this view, in pixels. */
fun View.setPaddings(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

package com.cylara.news.extension

import android.content.Context
import com.cylara.news.R

/** Whether this device takes the tablet layouts (the is_mobile resource is false there). */
fun Context.isTablet(): Boolean = !resources.getBoolean(R.bool.is_mobile)

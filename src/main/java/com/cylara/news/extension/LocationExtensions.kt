package com.cylara.news.extension

import android.content.Context
import com.cylara.news.core.utils.WeatherLocationHelper

/** Location services (GPS or network) are on. */
fun Context.isLocationServiceEnabled(): Boolean = WeatherLocationHelper().isLocationEnabled(this)

/** The app may read the precise device location. */
fun Context.isLocationPermissionGranted(): Boolean = WeatherLocationHelper().hasFineLocationPermission(this)

package com.cylara.news

/** Marks the view models that hold the app's locations (LocationViewModel). */
interface BaseLocationViewModel

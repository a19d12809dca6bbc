package com.cylara.news.extension

/** A temperature as the widgets show it, "72°"; "--" when there is none. */
fun formatTemperature(temperature: Int?): String = temperature?.let { "$it°" } ?: "--"

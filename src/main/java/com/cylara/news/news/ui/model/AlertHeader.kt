package com.cylara.news.news.ui.model

/** Header row of the alerts inbox that starts a group of alerts, such as the older ones. */
data class AlertHeader(@JvmField val title: String)

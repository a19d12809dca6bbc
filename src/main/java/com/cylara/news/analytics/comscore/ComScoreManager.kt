package com.cylara.news.analytics.comscore

import com.comscore.streaming.StreamingAnalytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's comScore video measurement: one streaming session that the players report to, and
 * the content labels that describe what plays.
 */
@Singleton
class ComScoreManager @Inject constructor() {
    /** Made on first use, after comScore has been started by the home screen. */
    val streamingAnalytics: StreamingAnalytics by lazy { StreamingAnalytics() }

    fun buildCustomLabels(
        appName: String?,
        title: String?,
        assetId: String?,
        publishedDate: String?,
        durationMs: Long,
    ): Map<String, String> = mapOf(
        "ns_st_pu" to appName.orEmpty(),
        "ns_st_ep" to title.orEmpty(),
        "ns_st_ci" to assetId.orEmpty(),
        "ns_st_ddt" to publishedDate.orEmpty(),
        "ns_st_cl" to durationMs.toString(),
    )
}

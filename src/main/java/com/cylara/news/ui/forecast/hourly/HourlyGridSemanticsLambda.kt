package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.cylara.news.ui.weather.`ComposableSingletons$WeatherShimmerKt`

import tv.freewheel.ad.request.config.KeyValueConfiguration

/**
 * Shared lambda bodies, selected by [caseId]: empty semantics blocks, single-line grid item
 * spans, semantics blocks with one property, the weather shimmer grid item and
 * "key = value" formatting of a [KeyValueConfiguration].
 */
class HourlyGridSemanticsLambda(
    private val caseId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // These cases ignore p1 and return Unit, so the caller gets an empty block.
            0, 1, 2, 3, 4, 7, 11, 12, 14, 15, 17 -> Unit
            // Cases 5 and 6 also ignore p1 and always span exactly one line.
            5, 6 -> GridItemSpan(LazyGridSpanKt.GridItemSpan(1))
            8, 10, 13 -> {
                val s = p1 as SemanticsPropertyReceiver
                SemanticsPropertiesKt.i(s)
                Unit
            }
            9 -> {
                val s = p1 as LazyStaggeredGridScope
                LazyStaggeredGridScope.d(s, `ComposableSingletons$WeatherShimmerKt`.shimmerItemLambdaD)
                Unit
            }
            16 -> Unit
            else -> {
                // Any caseId not matched above assumes p1 is a KeyValueConfiguration, and the cast
                // throws for anything else.
                val kvConfig = p1 as KeyValueConfiguration
                val k = kvConfig.key
                val v = kvConfig.value
                "$k = $v"
            }
        }
    }
}

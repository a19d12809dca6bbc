/*
 * Adds one LazyRow item per element of list, choosing by caseId which item-content lambda and
 * content-type function are built from list and context.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

import java.util.ArrayList

/**
 * Adds the indexed LazyRow items of the feels-like graph (0) or the humidity graph (other).
 */
class HourlyLazyRowIndexedItems(
    private val list: List<*>,
    private val context: ArrayList<*>,
    private val caseId: Int,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        when (caseId) {
            0 -> {
                val size = list.size
                val content = FeelsLikeGraphItemsContent(list)
                val lambda = FeelsLikeGraphItemsLambda(list, list, context)
                // The null key leaves items identified by position; content goes in as the content
                // type, and lambda, wrapped as a composable, renders each index.
                p1.items(size, null, content, ComposableLambdaImpl(-1091073711, lambda, true))
            }
            else -> {
                val size = list.size
                val content = HumidityGraphItemsContent(list)
                val lambda = HumidityGraphItemsLambda(list, list, context)
                p1.items(size, null, content, ComposableLambdaImpl(-1091073711, lambda, true))
            }
        }
    }
}

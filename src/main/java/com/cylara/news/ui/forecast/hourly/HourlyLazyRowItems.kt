/*
 * Adds one LazyRow item per element of list, picking by caseId one of three pairs of content-type
 * function and item-content lambda built from list. The first two cases also pass a fixed instance
 * into the content-type function.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Adds the LazyRow items of the condition graph (0), the UV index graph (1) or the wind graph (other).
 */
class HourlyLazyRowItems(
    private val caseId: Int,
    private val list: List<*>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        when (caseId) {
            0 -> {
                val size = list.size
                val content = ConditionGraphItemsContent(list, ConditionGraphItemsInstance)
                val key = ConditionGraphItemsType(list)
                // Despite its name, key is the item content: the key argument stays null, so items
                // are identified by position.
                p1.items(size, null, content, ComposableLambdaImpl(-632812321, key, true))
            }
            1 -> {
                val defaultType = UVIndexGraphItemsInstance
                val size = list.size
                val content = UVIndexGraphItemsContent(list, defaultType)
                val key = UVIndexGraphItemsType(list)
                p1.items(size, null, content, ComposableLambdaImpl(-632812321, key, true))
            }
            else -> {
                // Any caseId other than 0 or 1, negatives included, takes this branch.
                val size = list.size
                val content = WindGraphItemsContent(list)
                val key = WindGraphItemsContentLambda(list, list)
                p1.items(size, null, content, ComposableLambdaImpl(-1091073711, key, true))
            }
        }
    }
}

/*
 * Animates a pager to a fixed page when invoked, and does nothing if no pager state was given.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class TenDayDetailsDateTabRowPager(
    private val pagerState: PagerState?,
    private val page: Int
    ) {
    suspend operator fun invoke(scope: CoroutineScope) {
        pagerState?.animateScrollToPage(page)
    }
}

package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

// Records the pager's page once it has settled on it.
private suspend fun syncCurrentPage(pagerState: PagerState, currentPage: MutableIntState) {
  // Skips updates while a scroll is in flight, so the recorded page only changes after the pager
  // comes to rest.
  if (pagerState.currentPage == pagerState.settledPage) {
    currentPage.intValue = pagerState.currentPage
  }
}

private suspend fun scrollToPage(pagerState: PagerState, page: Int) {
  pagerState.animateScrollToPage(page)
}

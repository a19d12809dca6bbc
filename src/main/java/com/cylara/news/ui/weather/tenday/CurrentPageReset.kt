/*
 * Effect disposal result that sets the shared page index to -1 when disposed.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState

private class CurrentPageReset(
  private val currentPage: MutableIntState) : DisposableEffectResult {
  override fun dispose() {
    currentPage.intValue = -1
  }
}

/*
 * Renders one pager page by indexing vms with the page number and passing that entry's forecast
 * and conditions to DetailSurface.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

private class DetailBodyPage(private val vms: List<TenDayDetailsVM>) :
  @Composable
  PagerScope.(Int) -> Unit {
  @Composable
  override fun PagerScope.invoke(page: Int) {
    val vm = vms[page]
    DetailSurface(vm.forecast, vm.conditions)
  }
}

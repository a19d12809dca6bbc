/*
 * Lays out one day's detail screen in a vertically scrolling column, with the full forecast card
 * first and the condition cards below it. On mobile, as reported by MarketUtils, the conditions
 * are split into two equal-width columns side by side; otherwise they stack in one column.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.news.utils.MarketUtils

private class DetailBodyContent(
  private val forecast: TenDayVM,
  private val items: List<TenDayConditionVM>) :
  @Composable
  () -> Unit {
  @Composable override fun invoke() {
    Column(
      modifier = Modifier.verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally) {
      FullForecast(forecast)
      if (MarketUtils.instance.isMobile()) {
        // Conditions split over two columns: the first five and the rest.
        Row(
          modifier = Modifier.padding(16.dp),
          horizontalArrangement = Arrangement.spacedBy(16.dp),
          verticalAlignment = Alignment.Top) {
          Column(horizontalAlignment = Alignment.Start, modifier = Modifier.weight(1f)) {
            // take and drop never throw on short lists: with 3 items the left column gets all 3
            // and the right gets none, and with 8 items it is 5 and 3.
            ConditionRows(items.take(5))
          }
          Column(horizontalAlignment = Alignment.Start, modifier = Modifier.weight(1f)) {
            ConditionRows(items.drop(5))
          }
        }
      } else {
        // The non-mobile path passes the whole list to ConditionRows, which pairs the cards into
        // rows itself.
        Column(
          modifier = Modifier.padding(16.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start) {
          ConditionRows(items)
        }
      }
    }
  }
}

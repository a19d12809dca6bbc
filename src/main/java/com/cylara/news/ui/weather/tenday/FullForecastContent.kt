/*
 * Draws the body of one day's full forecast card from a TenDayVM. A top row holds the date, sky
 * text and maximum and minimum temperatures on the left and the condition icon on the right. Below
 * it come the day and night narratives, separated by a divider. The instance is called like a
 * function from a ColumnScope, as FullForecast does inside BasicCard.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.LocalNbcuColors
import com.cylara.news.ui.compose.theme.NBCUColors
import com.cylara.news.ui.compose.theme.appBarTitleStyle

/**
 * Holds only the forecast, and every value shown is read from it; FullForecast builds a new
 * instance on each composition and calls it immediately.
 */
internal class FullForecastContent(private val forecast: TenDayVM) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp),
      horizontalAlignment = Alignment.Start) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
        // Weight 1f gives the text column all the width left after the fixed 62dp icon, so long
        // text wraps instead of pushing the icon out of the row.
        Column(horizontalAlignment = Alignment.Start, modifier = Modifier.weight(1f)) {
          Text(
            text = forecast.displayDate,
            style = MaterialTheme.typography.appBarTitleStyle())
          Spacer(Modifier.padding(vertical = 4.dp))
          Text(
            text = forecast.skyText,
            color = NBCUColors.primaryColor(),
            style = MaterialTheme.typography.appBarTitleStyle())
          Spacer(Modifier.padding(vertical = 4.dp))
          Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top) {
            // Each temperature label is the localized prefix, a space and the value, for example
            // the maximum prefix followed by " 80°"; the value string is shown exactly as given.
            val maxPrefix = stringResource(R.string.text_prefix_maximum)
            val minPrefix = stringResource(R.string.text_prefix_minimum)
            Text(
              text = maxPrefix + " " + forecast.maximumTemperature,
              color = MaterialTheme.colorScheme.primary,
              style = MaterialTheme.typography.appBarTitleStyle())
            Text(
              text = minPrefix + " " + forecast.minimumTemperature,
              color = MaterialTheme.colorScheme.secondary,
              style = MaterialTheme.typography.appBarTitleStyle())
          }
        }
        // The placeholder drawable shows while the icon URL loads; the image is fixed at 62dp and
        // pinned to the top of the row.
        val placeholder = painterResource(R.drawable.ic_test_placeholder)
        AsyncImage(
          model = forecast.weatherConditionIcon,
          contentDescription = "",
          modifier = Modifier.size(62.dp).align(Alignment.Top),
          placeholder = placeholder)
      }
      LabeledText(stringResource(R.string.text_day_breakdown), forecast.dayNarrative)
      // A themed 1dp divider with 12dp of padding above and below separates the day and night
      // narratives.
      HorizontalDivider(
        modifier = Modifier.padding(vertical = 12.dp),
        thickness = 1.dp,
        color = LocalNbcuColors.current.themeColor())
      LabeledText(stringResource(R.string.text_night_breakdown), forecast.nightNarrative)
    }
  }
}

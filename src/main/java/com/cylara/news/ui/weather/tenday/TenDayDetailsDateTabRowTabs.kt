/*
 * Builds the day selector of the ten-day view, with one pill-styled Tab for each TenDayDetailsVM
 * showing its upperSummary and subtitle side by side. The tab whose index equals selectedIndex is
 * drawn as selected. A click only reports its index through onTabSelected, so the caller must
 * change the selection. A selected tab colors both texts with the theme's selected color.
 * Otherwise upperSummary uses the Material primary color and subtitle uses the theme's primary
 * color.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.pillBackground
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.ui.compose.theme.appBarTitleStyle

internal class TenDayDetailsDateTabRowTabs(
    private val dayTabs: List<TenDayDetailsVM>,
    private val selectedIndex: Int,
    private val onTabSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Tabs follow list order, so the index passed to onTabSelected is the tab's position in
        // dayTabs.
        dayTabs.forEachIndexed { index, it ->
            val selected = index == selectedIndex
            val normalTextColor = if (selected) LocalNBCUColors.current.selectedColor() else LocalNBCUColors.current.primaryColor()
            // The end padding comes before the pill background, so the gap between tabs stays
            // outside the drawn pill and each pill is 34dp tall.
            Tab(
                selected = selected,
                onClick = { onTabSelected(index) },
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.small_padding))
                    .then(
                        Modifier
                            .pillBackground(
                                checked = selected,
                                background = Color.Transparent
                            )
                            .height(34.dp)
                    ),
                text = {
                    val selectedWeekDayColor = if (selected) LocalNBCUColors.current.selectedColor() else MaterialTheme.colorScheme.primary
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Text(
                            text = it.upperSummary,
                            color = selectedWeekDayColor,
                            style = MaterialTheme.typography.appBarTitleStyle()
                        )
                        // A fixed 12dp gap separates the summary from the subtitle, whatever the
                        // lengths of their texts.
                        Spacer(Modifier.size(12.dp))
                        Text(
                            text = it.subtitle,
                            color = normalTextColor,
                            style = MaterialTheme.typography.appBarTitleStyle()
                        )
                    }
                }
            )
        }
    }
}

/*
 * Builds the sunrise and sunset cell: a TenDayConditionVM with no label whose content stacks two
 * IconLabelRow entries, 16 dp apart and split by a divider.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.LocalNbcuColors
import com.cylara.news.ui.weather.tenday.TenDayConditionVM.Companion.IconLabelRow

fun TenDayVM.tenDayConditionSunriseSunset() =
    TenDayConditionVM(
        label = null,
        conditionType = Condition.CONDTYPE_SUNSET,
        content = {modifier->
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // The caller's modifier goes to each row rather than to the Column, so any padding
                // or size it carries is applied once per row.
                IconLabelRow(
                    labelResId = R.string.widget_label_sunrise,
                    iconResId = R.drawable.ic_daily_sunrise,
                    value = sunrise,
                    modifier = modifier,
                )
                // The divider color comes from the composition's LocalNbcuColors, so it follows
                // the current theme.
                HorizontalDivider(color = LocalNbcuColors.current.themeColor())
                IconLabelRow(
                    labelResId = R.string.widget_label_sunset,
                    iconResId = R.drawable.ic_daily_sunset,
                    value = sunset,
                    modifier = modifier,
                )
            }
        },
    )

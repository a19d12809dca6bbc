/*
 * Builds the feels-like cell of the ten-day view from a TenDayVM: a TenDayConditionVM with no
 * label whose content column shows the maximum temperature above a heat index row and a windchill
 * row.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.headlineLarge
import com.cylara.news.ui.weather.tenday.TenDayConditionVM.Companion.LabelValueRow

fun TenDayVM.tenDayConditionHeader() =
    TenDayConditionVM(
        label = null,
        conditionType = Condition.CONDTYPE_FEELSLIKE,
        content = {
            Column(modifier = it.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
                // fillMaxSize and SpaceBetween on the caller's modifier pin this headline to the
                // top and the windchill row to the bottom, with heat index between them.
                Text(text = maximumTemperature, style = MaterialTheme.typography.headlineLarge)
                LabelValueRow(
                    label = stringResource(R.string.heat_index),
                    value = heatIndex,
                )
                LabelValueRow(
                    label = stringResource(R.string.windchill),
                    value = windchill,
                )
            }
        },
    )

/*
 * Builds the moon cell: a TenDayConditionVM with no label whose content column lists the moon
 * phase, then the rise and set times, spread evenly over the space the caller's modifier gives it.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.bodyMedium
import com.cylara.news.ui.weather.tenday.TenDayConditionVM.Companion.LabelValueRow

fun TenDayVM.tenDayConditionMoonriseMoonsetQuarterMoon() =
    TenDayConditionVM(
        label = null,
        conditionType = Condition.CONDTYPE_MOON,
        content = {modifier->
            Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceAround) {
                // Null moon values become empty strings, so all three rows and their labels still
                // render and the layout keeps its three slots.
                Text(text = moonPhase ?: "", style = MaterialTheme.typography.bodyMedium)
                LabelValueRow(
                    label = stringResource(R.string.rise),
                    value = moonrise ?: "",
                )
                LabelValueRow(
                    label = stringResource(R.string.set),
                    value = moonset ?: "",
                )
            }
        },
    )

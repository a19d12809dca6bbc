/*
 * Builds the wind cell: a TenDayConditionVM with no label whose content is an arrow image turned
 * by windRotation degrees, tinted with the primary color and described by windDirection for
 * accessibility.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.NBCUColors

fun TenDayVM.tenDayConditionWindDirection() =
    TenDayConditionVM(
        label = null,
        conditionType = Condition.CONDTYPE_WIND,
        content = {modifier->
            Image(
                modifier = modifier.padding(start = 4.dp).rotate(windRotation),
                painter = painterResource(id = R.drawable.ic_arrow_default_put),
                contentDescription = windDirection,
                colorFilter = ColorFilter.tint(NBCUColors.primaryColor()),
            )
        },
    )

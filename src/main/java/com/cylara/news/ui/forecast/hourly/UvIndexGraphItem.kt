/*
 * Draws one hourly column of the UV index forecast from a single HourlyUiModel: the hour label, a
 * tinted UV icon, the numeric value and an uppercased description, stacked and centred in a
 * 64dp-wide column. Every shown value comes straight from the model, which also supplies the
 * resource ids for the icon, its tint and the description, so the composable keeps no state of its
 * own.
 */
package com.cylara.news.ui.forecast.hourly

import com.cylara.news.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.HighlightText
import com.cylara.news.ui.compose.text.Subtitle
import com.cylara.news.ui.compose.text.Title
import com.cylara.news.ui.compose.theme.overlineStyle
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import java.util.Locale

@Composable
fun UvIndexGraphItem(uiModel: HourlyUiModel) {
    // Merging descendant semantics makes accessibility services treat the column's children as one
    // node; the empty block adds no properties of its own.
    Column(modifier = Modifier
        .width(64.dp)
        .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Hour
        if (uiModel.isCurrentHourCondition) {
            // The current hour gets the highlighted style in full white, and every other hour gets
            // the plain title in the white_50 colour, so the current hour stands out in the row.
            HighlightText(text = uiModel.title,
                color = colorResource(R.color.white))
        } else {
            Title(text = uiModel.title,
                color = colorResource(R.color.white_50))
        }
        // Icon
        Image(painter = painterResource(uiModel.uvIndexIcon),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(uiModel.uvIndexIconTint)))
        // UV Index Value
        Subtitle(text = uiModel.uvIndexValue,
            color = colorResource(R.color.white))
        // UV Index Description
        Text(text = stringResource(uiModel.uvIndexDescResId).uppercase(Locale.ROOT),
            color = colorResource(R.color.white_50),
            modifier = Modifier.padding(top = 6.dp),
            style = MaterialTheme.typography.overlineStyle)
    }
}

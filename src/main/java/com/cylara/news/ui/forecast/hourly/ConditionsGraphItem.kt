/*
 * Draws one column of the hourly temperature and precipitation graph for a single hour. From top
 * to bottom it shows the hour label, the condition icon loaded from a model, the temperature, and
 * a precipitation row. The text colour and opacity of the column depend on flags and values in
 * HourlyUiModel.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.cylara.news.R
import com.cylara.news.ui.compose.text.HighlightText
import com.cylara.news.ui.compose.text.Subtitle
import com.cylara.news.ui.compose.text.Title
import com.cylara.news.ui.weather.hourly.HourlyUiModel

@Composable
fun ConditionsGraph(uiModel: HourlyUiModel) {
    // With mergeDescendants, accessibility services read the hour, icon description, temperature
    // and precipitation as one item instead of four.
    Column(
        modifier = Modifier
            .width(64.dp)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        //time
        if (uiModel.isCurrentHourCondition) {
            // The current hour stands out by using HighlightText in the blue colour, while the
            // other hours use the plain date-text colour.
            HighlightText(text = uiModel.title, color = colorResource(R.color.nbc_blue))
        } else {
            // Title here uses the date colour resource, so past and future hours look the same.
            Title(text = uiModel.title, color = colorResource(R.color.weather_forecast_date_text))
        }

        //icon
        AsyncImage(
            model = uiModel.icon,
            contentDescription = uiModel.condition,
            modifier = Modifier.size(42.dp),
            placeholder = painterResource(id = R.drawable.ic_placeholder)
        )

        //temp
        Subtitle(text = uiModel.temp, color = colorResource(id = R.color.nbc_blue))

        //precipitation
        Row(
            modifier = Modifier.padding(top = 4.dp).alpha(uiModel.precipitationAlpha),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(1.5.dp)
        ) {
            // The icon is decorative, so it has no content description, and the precipitation text
            // next to it carries the meaning. The row's alpha fades the icon and the text
            // together.
            Image(
                painter = painterResource(id = uiModel.precipitationIcon),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
            // This text is drawn inside the row, so it fades with precipitationAlpha. An alpha of
            // 0 hides it but keeps its space.
            Title(text = uiModel.precipitation, color = colorResource(id = R.color.nbc_blue))
        }
    }
}

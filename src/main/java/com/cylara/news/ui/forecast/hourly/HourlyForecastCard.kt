package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.text.ColoredLabel

// Section header of the hourly forecast, followed by a fixed gap.
internal val HourlyForecastHeader: @Composable (Modifier) -> Unit = {
    ColoredLabel(
        text = stringResource(R.string.hourly_forecast),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp).then(it),
        color = colorResource(R.color.nbc_blue)
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.height_divider)))
}

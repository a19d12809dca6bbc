/*
 * Holds shared composable lambdas for the ten-day forecast screen, so the same content instances
 * can be handed to slots repeatedly. One draws a colored section label, another a button-styled
 * text for row content, and a nested object keeps detail-view lambdas separate.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.text.ColoredLabel
import com.cylara.news.ui.compose.theme.buttonText

internal object ComposableSingletons {
    /**
     * Padding comes first in the chain, so the caller's modifier applies inside the 16dp inset
     * rather than around it.
     */
    val tenDayForecastLambda1: @Composable ((modifier: Modifier) -> Unit) = { modifier ->
        ColoredLabel(
            modifier = Modifier
                .padding(16.dp)
                .then(modifier),
            text = stringResource(R.string.tv_10_day),
        )
    }

    /**
     * The RowScope receiver lets this lambda serve directly as content for row-based slots such as
     * button bodies.
     */
    val tenDayForecastLambda2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.mag_day_view_text_8),
            style = MaterialTheme.typography.buttonText,
        )
    }

    object TenDayDetailsKt {
        val tenDayDetailsLambda1: @Composable (List<TabPosition>) -> Unit = {

        }

        val tenDayDetailsLambda2: @Composable () -> Unit = {}
    }



}

/*
 * Draws the header row of a ten-day condition card: an optional small tinted icon followed by the
 * condition label in upper case. Nothing at all is drawn when the label is null.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.theme.conditionLabelStyle
import java.util.Locale

internal class TenDayDetailsConditionsCardContent(
    private val viewModel: TenDayConditionVM,
    ) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // A null label skips the whole row, so neither the icon nor the top and side padding take
        // up space.
        viewModel.label?.let { label ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The !! on the next read relies on iconResId returning the same value it gave in
                // this check.
                if (viewModel.iconResId != null) {
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(viewModel.iconResId!!),
                        contentDescription = label,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                    )
                }
                // Upper-casing follows the device's default locale, while the icon's content
                // description keeps the label's original casing.
                Text(
                    text = label.uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.conditionLabelStyle,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}

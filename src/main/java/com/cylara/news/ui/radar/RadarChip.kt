/*
 * Renders one radar option as a pill-shaped, tappable row that hands the same chip back to
 * onClick. Selection picks a single colour, which is reused for the text, the optional icon tint
 * and the alert icon. Each optional part (icon, label, title, alert) appears only when its field
 * is set.
 */
package com.cylara.news.ui.radar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylara.news.R
import com.cylara.news.ui.compose.text.AlignedText

import java.util.Locale

@Composable
fun RadarChip(
    chip: RadarChipInfo,
    onClick: (RadarChipInfo) -> Unit
) {
    // run makes the chip's fields readable unqualified, and this inside the click lambda is the
    // chip itself.
    chip.run {
        val textColor = colorResource(if (isSelected) R.color.black else R.color.flatBlue)

        // The background comes before the padding, so the grey shape also covers the 10dp sides,
        // and RoundedCornerShape(100) means 100 percent, which gives fully round ends. The
        // remembered interaction source with a null indication keeps taps working without a
        // ripple.
        Row(
            modifier = Modifier
                .background(colorResource(R.color.grayLight), RoundedCornerShape(100))
                .padding(horizontal = 10.dp)
                .height(36.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick(this) }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // A zero id means no icon, and widthDp sets both the width and the height.
            if (iconRes != 0) Image(
                modifier = Modifier.size(widthDp.dp),
                painter = painterResource(id = iconRes),
                colorFilter = if (isIconTinted) ColorFilter.tint(textColor) else null,
                contentDescription = null
            )

            Column(
                modifier = Modifier
            ) {
                if (label != 0) AlignedText(text = stringResource(id = label), color = textColor)
                // Label and title can both appear, stacked. The title is upper-cased with
                // Locale.ROOT so the device locale's casing rules cannot change it.
                if (!title.isNullOrEmpty()) {
                    AlignedText(text = title.uppercase(Locale.ROOT), color = textColor)
                }
            }

            if (hasAlert) {
                Image(
                    painter = painterResource(id = R.drawable.ic_alert),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
        }
    }
}

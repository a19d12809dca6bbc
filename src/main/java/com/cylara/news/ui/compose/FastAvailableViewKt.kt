/*
 * Draws a heading followed by one centered row of channel logos taken from a FastAvailableOn's
 * subItems. FastAvailableOnSection derives a per-logo width from the screen width and hands it to
 * SubItemView, which sizes and loads each image. Tablet mode changes the width cap, the number of
 * slots the width is split into, and the heading font size.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.cylara.news.network.model.FastAvailableOn
import com.cylara.news.network.model.SubItem
import com.cylara.news.ui.R
import com.cylara.news.ui.compose.theme.bodyFontFamily

@Composable
fun FastAvailableOnSection(on: FastAvailableOn, showTabletUI: Boolean) {
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp.toFloat()

    // On tablets the usable width is capped at the value of the simple_webview_height dimension
    // once the screen reaches that many dp. Otherwise the full screen width in dp is used.
    val percent: Float = if (showTabletUI && screenWidth >= dimensionResource(id = R.dimen.simple_webview_height).value) {
        dimensionResource(id = R.dimen.simple_webview_height).value
    } else {
        screenWidth
    }
    // The Row below does not wrap, so this count only sets each logo's width, not how many logos
    // appear.
    val itemsPerRow = if (!showTabletUI) 5 else 6
    // Width of one channel icon once the side margins are taken off
    val itemWidth = (percent - 96) / (itemsPerRow)
    // A null list draws nothing, heading included. An empty list still draws the heading and the
    // trailing spacer.
    on.subItems?.let {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Both variants keep a 20 sp line height. Only the font size differs: 20 sp on
            // tablets, 14 sp on phones.
            val textStyle = if (showTabletUI) {
                TextStyle(
                    fontWeight = FontWeight.W600,
                    fontSize = 20.sp,
                    lineHeight = 20.sp,
                    fontFamily = bodyFontFamily
                )
            } else {
                TextStyle(
                    fontWeight = FontWeight.W600,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontFamily = bodyFontFamily
                )
            }
            val subtitle: String = stringResource(id = R.string.stream_channels)
            Text(
                modifier = Modifier.padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = dimensionResource(id = R.dimen.app_padding_medium)),
                text = subtitle,
                color = colorResource(R.color.silverColor),
                overflow = TextOverflow.Ellipsis,
                style = textStyle
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Entries with a null or empty imageUrl get no slot at all. A missing title does
                // not exclude an entry.
                it.forEach { subItem ->
                    if (subItem.imageUrl.isNullOrEmpty().not()) {
                        SubItemView(subItem, itemWidth)
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

@Composable
fun SubItemView(item: SubItem, targetWidth: Float) {
    Box(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .width(targetWidth.dp)
                .height(dimensionResource(id = R.dimen.stream_channel_icon_height)), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // The image fills the fixed-width column and scales with Fit, so a logo keeps its
            // aspect ratio within the column. The placeholder drawable shows until the URL loads.
            // A null title becomes an empty content description.
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.title ?: "",
                modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                placeholder = painterResource(id = com.cylara.news.ui.R.drawable.stream_channel_placeholder)
            )
        }
    }
}

/*
 * Draws a full-screen retry view on a solid background: a tappable no-signal image and a "tap to
 * retry" heading centered in the screen, with an optional save-location header above them. The
 * caller owns every state here. It passes whether the header shows and whether a location is set,
 * and it supplies the callbacks for retry and for the header's action.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylara.news.R
import com.cylara.news.ui.compose.text.Heading
import com.cylara.news.ui.locations.SaveLocationDialogHeader

@Composable
fun RetryScreen(
    hasLocation: Boolean,
    showSaveLocationDialog: Boolean,
    onSaveLocationRetryLocation: () -> Unit,
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(id = R.color.primed_bright),
                shape = RectangleShape
            )
    ) {
        // Box children stack in order, so the full-size centered Box declared next is drawn over
        // this header. Only its Column takes clicks, so taps outside the Column still reach the
        // header.
        if (showSaveLocationDialog) {
            SaveLocationDialogHeader(
                true,
                hasLocation, onSaveLocationRetryLocation
            )
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Remembered so the same interaction source survives recomposition. With indication =
            // null below, taps give no ripple.
            val interactionSource = remember {
                MutableInteractionSource()
            }
            Column(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // The whole Column, meaning the image, the gap and the heading, is one tap
                    // target for retry.
                    onRetry()
                }
            ) {
                Image(
                    painterResource(id = R.drawable.no_signal_new),
                    contentDescription = "",
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
                )
                // Fixed 15dp gap between the image and the heading.
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(15.dp))
                Heading(
                    text = stringResource(R.string.tap_to_retry),
                    color = colorResource(id = R.color.heading_color)
                )
            }
        }
    }

}

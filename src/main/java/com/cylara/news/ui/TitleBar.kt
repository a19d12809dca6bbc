/*
 * Draws a full-width app bar with a centered title and an optional back arrow at the top-start
 * corner.
 */
package com.cylara.news.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.weather.R

@Composable
fun TitleBar(showBackButton: Boolean , onBackClicked: () -> Unit, title: String) {

    // heightIn comes before padding, so the 56dp minimum includes the padding: 56 minus 16 on each
    // side leaves 24dp of content height, matching the 24dp icon.
    Box(
        modifier = Modifier
            .heightIn(min = 56.dp)
            .padding(16.dp)
            .fillMaxWidth(1F)
    ){
        if (showBackButton){
            // The click shows no ripple and reacts only within the 24dp icon; the interaction
            // source is remembered so it persists across recompositions.
            Image(painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = stringResource(id = R.string.button_back_cd_label),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onBackClicked() })
        }

        // Center alignment places the title in the middle of the whole box, whether or not the
        // back arrow is shown.
        Text(modifier = Modifier
            .align(Alignment.Center),
            textAlign = TextAlign.Center,
            text = title,
            style = MaterialTheme.typography.appBarTitleStyle()
        )
    }
}

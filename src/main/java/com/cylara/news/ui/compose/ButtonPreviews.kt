/*
 * Shows design-time previews of rounded button styles inside a Surface painted with the theme
 * background, so the button colors appear against that background. The first preview renders one
 * NBCRoundedButton. The second stacks that same button above one using NBCBasicBlueButton's shape,
 * with its colors built inline. Every button has a no-op click handler and a HighlightText label
 * read from the coming_up string resource.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.text.HighlightText
import com.cylara.news.ui.compose.theme.LocalNbcuColors

@Preview
@Composable
private fun SurfaceRoundedButtonPreview() {
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        Button(
            onClick = {},
            modifier = Modifier.padding(16.dp),
            shape = NBCRoundedButton.shape,
            colors = NBCRoundedButton.colors()
        ) {
            HighlightText(text = stringResource(id = R.string.coming_up))
        }
    }
}

@Preview
@Composable
private fun SurfaceButtonColumnPreview() {
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        // Start alignment and Top arrangement place both buttons in a left-aligned column, top to
        // bottom.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Button(
                onClick = {},
                modifier = Modifier.padding(16.dp),
                shape = NBCRoundedButton.shape,
                colors = NBCRoundedButton.colors()
            ) {
                HighlightText(text = stringResource(id = R.string.coming_up))
            }
            Button(
                onClick = {},
                modifier = Modifier.padding(16.dp),
                shape = NBCBasicBlueButton.shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalNbcuColors.current.primaryColor(),
                    contentColor = colorResource(id = R.color.white)
                )
            ) {
                HighlightText(text = stringResource(id = R.string.coming_up))
            }
        }
    }
}

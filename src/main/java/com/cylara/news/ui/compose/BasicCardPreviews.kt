/*
 * Renders two design-time previews of BasicCard. One supplies a header label, an explicit enabled
 * flag and a padded body. The other passes only a body, so every other parameter keeps its
 * default.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.ColoredLabel

@Preview
@Composable
private fun BasicCardWithHeaderPreview() {
    // Header and body each pad themselves by 16 dp, since BasicCard is given no modifier.
    BasicCard(
        headerContent = {
            ColoredLabel(
                modifier = Modifier.padding(16.dp),
                text = "Title"
            )
        },
        enabled = true
    ) {
        Text(
            text = "Body",
            modifier = Modifier.padding(16.dp)
        )
    }
}

@Preview
@Composable
private fun BasicCardWithFooterPreview() {
    BasicCard {
        Text(
            text = "Body",
            modifier = Modifier.padding(16.dp)
        )
    }
}

/*
 * Shows a live stream's title and a subtitle's plain text stacked in a column with 16dp side
 * padding, both in the primary colour. Each part is skipped when it or its source is null, so with
 * both missing the column is empty.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.network.model.Header
import com.cylara.news.ui.compose.theme.streamDescription
import com.cylara.news.ui.compose.theme.streamTitle

@Composable
fun StreamDescription(liveStream: Header?, subtitle: com.cylara.news.network.model.Text?) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        liveStream?.title?.let {
            Text(
                text = it,
                color = colorResource(id = R.color.primary_color),
                style = MaterialTheme.typography.streamTitle,
            )
            // The 10dp gap sits inside the title branch, so it appears only when a title is shown.
            Spacer(modifier = Modifier.height(10.dp))
        }

        // A null plainText result hides the subtitle as well.
        subtitle?.plainText()?.let {
            Text(
                text = it,
                color = colorResource(id = R.color.primary_color),
                style = MaterialTheme.typography.streamDescription,
            )
        }
    }
}

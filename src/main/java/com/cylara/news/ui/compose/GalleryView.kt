/*
 * Draws a slide at a fixed size, so every slide in a carousel takes the same space whatever its
 * caption. The whole column is the tap target, passing the slide and the index the caller gave.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.cylara.news.model.GallerySlideUiModel
import com.cylara.news.network.model.Gallery

/** One slide of a gallery carousel: its picture and caption; a tap hands the slide and its index on. */
@Composable
fun GalleryView(
    gallery: GallerySlideUiModel,
    slideIndex: Int,
    clickListener: (GallerySlideUiModel, Int) -> Unit,
    playerId: Gallery,
) {
    Column(Modifier.clickable { clickListener(gallery, slideIndex) }) {
        // A 240 by 135 dp frame, which is 16:9; Crop fills it and cuts the overflow, and the clip
        // rounds the corners by 8 dp.
        AsyncImage(
            model = gallery.thumbnail,
            contentDescription = gallery.caption,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(240.dp, 135.dp).clip(RoundedCornerShape(8.dp)),
        )
        // Padding sits outside the size, so the caption takes 44 dp: a 4 dp gap plus a 40 dp box,
        // with text past two lines ended by an ellipsis.
        Text(
            text = gallery.caption,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(top = 4.dp).size(width = 240.dp, height = 40.dp),
        )
    }
}

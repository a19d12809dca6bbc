/*
 * Lays the items out in the order given, in one column padded 16 dp at the sides. timeStart is
 * read as epoch milliseconds and formatted in the device's default locale and time zone; a missing
 * title shows as empty text.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylara.news.model.room.FastGuideItemModel
import java.text.DateFormat
import java.util.Date

/**
 * The live channel's schedule: each programme's start time and title, the one on now (the first)
 * in bold.
 */
@Composable
fun FastGuideView(items: List<FastGuideItemModel>) {
    // Built again on each recomposition; it prints hour and minute only, so entries on different
    // days look alike.
    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    Column(Modifier.padding(horizontal = 16.dp)) {
        items.forEachIndexed { index, item ->
            Row(Modifier.padding(vertical = 8.dp)) {
                Text(text = timeFormat.format(Date(item.timeStart)), color = Color.LightGray)
                Spacer(Modifier.width(12.dp))
                // Only index 0 is bold, so an empty list bolds nothing and the bold row is
                // whichever item the caller puts first.
                Text(
                    text = item.title.orEmpty(),
                    color = Color.White,
                    fontWeight = if (index == 0) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}

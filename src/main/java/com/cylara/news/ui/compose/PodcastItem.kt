/*
 * Renders one lazy-list item as text showing its index; it can be called only inside an item
 * scope.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.PodcastItem(index: Int) {
     Text(text = "Podcast #${index}")
}

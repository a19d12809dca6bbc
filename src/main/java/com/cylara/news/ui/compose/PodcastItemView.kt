/*
 * Shows a titled, horizontally scrolling row of podcast cards. PodcastLayout keeps each row's
 * scroll state in a shared view model keyed by the row title, and emits one card per list entry
 * with spacers around it. Each PodcastItemView card shows the article's large image above a 240dp
 * grey square holding the title.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.cylara.news.model.Article
import com.cylara.news.ui.compose.theme.nbcuColors
import com.cylara.news.ui.model.ListItemModel

@Composable
fun PodcastItemView(article: Article, modifier: Modifier) {
    Surface(modifier = modifier, shape = RoundedCornerShape(4.dp)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The image is fixed at 240dp wide to match the square below it. Fit keeps the image's
            // aspect ratio, so its height follows from that width.
            AsyncImage(
                model = article.largeImage,
                contentDescription = "",
                modifier = Modifier.width(240.dp),
                contentScale = ContentScale.Fit
            )
            Box(
                modifier = Modifier
                    .size(240.dp)
                    .background(color = nbcuColors().grey, shape = RectangleShape)
            ) {
                val textState = remember { mutableStateOf("") }
                // Titles longer than three lines are cut off with an ellipsis inside the padded
                // box.
                Text(
                    text = article.title + textState.value,
                    modifier = Modifier.padding(10.dp),
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.titleSmall,
                    onTextLayout = { textState.value = "" })
            }
        }
    }
}

@Composable
fun PodcastLayout(items: List<ListItemModel>, title: String, onItemClick: (ListItemModel) -> Unit) {
    val viewModel: ComposeViewModel = viewModel()
    // The state is created only when the map has no entry for this title. Later compositions reuse
    // the stored state, so the scroll position lasts as long as the view model. Rows with the same
    // title share one position.
    val state = viewModel.stateMap.getOrPut(title) { rememberLazyListState() }
    HorizontalScrollScaffold(title, Modifier.padding(vertical = 16.dp), state) {
        // Each index emits the card followed by a spacer, and index 0 also gets a leading spacer.
        // For example, 3 items give spacer, card, spacer, card, spacer, card, spacer.
        items(items.size) { index ->
            val item = items[index]
            if (index == 0) { // spacer to add padding around content
                Row {
                    Spacer(Modifier.padding(8.dp))
                }
            }

            // Every entry must be an Article, because any other ListItemModel makes this cast
            // throw.
            val article = item as Article

            PodcastItemView(
                article = article, modifier = Modifier
                    .wrapContentHeight()
                    .clickable {
                        // The original list item is passed to the callback, not the cast article.
                        onItemClick(item)
                    }
            )

            Row {
                Spacer(Modifier.padding(8.dp))
            }
        }
    }
}

/*
 * Shows a settings screen for reordering feed modules: a title bar, a divider and a reorderable
 * column of module cards. The column receives the caller's state list as a mutable list. Each
 * reorder sets a remembered flag and sends the new order to onReorder. When the page leaves
 * composition, onDispose gets that flag, so the caller learns whether any reorder happened while
 * the page was shown.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.data.repository.ListItemFunction6
import com.cylara.news.ui.TitleBar
import com.cylara.news.ui.compose.reorder.ReorderableLazyColumn
import com.cylara.news.ui.compose.theme.titleLargeLabel
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.utils.AnalyticsEffect

/**
 * Draws one module as a card row. The module's name takes all width the fixed parts leave free,
 * followed by a 102 by 58 dp preview image and, at the end, either a drag handle or an 18 dp
 * spacer.
 */
@Composable
fun ReorderFeedItem(it: WeatherModule) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.atmDivider), RectangleShape)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.Companion.CenterVertically,
        ) {
            Text(
                text = stringResource(it.displayName),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.atmTextPrimary),
                style = MaterialTheme.typography.titleLargeLabel,
            )
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = painterResource(it.layoutImage),
                contentDescription = "",
                modifier = Modifier.size(102.dp, 58.dp),
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Only modules marked reorderable show the drag handle. The others get a blank spacer
            // in its place.
            if (it.isReorderable)
                Image(
                    painter = painterResource(R.drawable.ic_drag_handle),
                    contentDescription = "",
                )
            else
                Spacer(modifier = Modifier.width(18.dp))
        }
    }
}

/**
 * showBackButton and onBackClicked go straight to the title bar. onDispose is called once, when
 * the page leaves composition, with true only if at least one reorder came through the column.
 */
@Composable
fun ReorderFeedPage(
    items: SnapshotStateList<WeatherModule>,
    onReorder: (List<WeatherModule>) -> Unit,
    showBackButton: Boolean,
    onBackClicked: () -> Unit,
    onDispose: (Boolean) -> Unit
) {
    // Kept across recompositions, so the dispose callback reads the flag that the reorders set
    var hasReorderedItems by remember { mutableStateOf(false) }

    AnalyticsEffect("ReorderFeedPage")
    // The constant key starts this effect once, on first composition, so recompositions never
    // trigger the dispose callback. The flag is read only when the page is removed, so it covers
    // every reorder made before then.
    DisposableEffect(Unit) {
        this.onDispose { onDispose(hasReorderedItems) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        TitleBar(showBackButton, { onBackClicked() }, stringResource(R.string.menu_reorder))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.ndDivider)
        )
        // Remembered, so every drag check across recompositions goes to one ListItemFunction6
        // instance, called with the item's index and module.
        val isItemDraggable = remember { ListItemFunction6() }
        // The column works on Any, so the list is cast to it here and each callback casts items
        // back to WeatherModule. This holds while the list holds only modules. The flag is set
        // before the new order is forwarded.
        @Suppress("UNCHECKED_CAST")
        ReorderableLazyColumn(
            items = items as MutableList<Any>,
            isItemDraggable = { index, item -> isItemDraggable(index, item as WeatherModule) },
            onReorder = {
                hasReorderedItems = true
                onReorder(it.map { module -> module as WeatherModule })
            },
            vertical = Arrangement.spacedBy(8.dp),
            itemContent = { index, item -> ComposableSingletons.lambda(index, item as WeatherModule) }
        )
    }
}

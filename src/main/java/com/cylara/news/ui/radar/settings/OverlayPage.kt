/*
 * Shows map overlays as a grid of toggle items driven by MapViewModel. OverlayScreen observes the
 * overlay list and the set of selected overlay ids, picks a column count and passes them to
 * Overlays, which adds one OverlayItem per overlay. Each item shows a name, a description, an icon
 * and an on/off switch image, and a tap anywhere on the item calls model.onOverlayClick. The
 * switch state comes only from overlayIdsData, so a tap shows up once the view model changes that
 * set.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylara.news.Overlay
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.captionLabel
import com.cylara.news.ui.compose.theme.titleLargeLabel
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.MapViewModel

@Composable
fun OverlayScreen (model: MapViewModel) {
    // Both observed values are null until their LiveData emits; a null overlay list leaves the
    // grid empty, and a null selection is replaced by an empty set below.
    val overlayList: List<Overlay>? by model.overlays.observeAsState()
    val selectedOverlays = model.overlayIdsData.observeAsState()
    // Mobile layouts use two columns, and all others use a single column.
    val numCols = if (MarketUtils.instance.isMobile()) 2 else 1

    AnalyticsEffect("OverlayPage")

    Column (
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets the grid fill the height left over in the Column.
        Overlays(overlayList, numCols, selectedOverlays.value ?: emptySet(), Modifier.fillMaxWidth().weight(1f), { model.onOverlayClick(it) })
    }
}

@Composable
fun Overlays(overlays: List<Overlay>?, numCols: Int, selectedOverlay: Set<String>, modifier: Modifier, onSelect: (Overlay) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(numCols),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        content = {
            overlays?.forEachIndexed {
                index, overlay ->
                    item {
                        // An overlay is selected when its wsiLayerName is in the set, and isLast
                        // holds only for the final overlay, for example index 4 of five.
                        OverlayItem(overlay, selectedOverlay.contains(overlay.wsiLayerName), index == overlays.lastIndex, onSelect)
                    }
            }
        })
}

@Composable
fun OverlayItem(overlay: Overlay, selected: Boolean, isLast: Boolean, onSelect: (Overlay) -> Unit) {
    val regularPadding = dimensionResource(id = R.dimen.padding_regular)
    // The top padding is 16dp, and only the last item gets 6dp of bottom padding; clickable comes
    // before padding, so the padded area also takes taps.
    Column(
        modifier = Modifier
            .clickable {
                onSelect(overlay)
            }
            .padding(start = regularPadding, end = regularPadding, top = 16.dp, bottom = if (isLast) 6.dp else 0.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
        Row(verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start) {
                Text(stringResource(overlay.displayName), Modifier.fillMaxWidth(),
                    colorResource(id = R.color.baseWhite),  style = MaterialTheme.typography.titleLargeLabel)
                // Setting both minLines and maxLines to 4 keeps every description four lines tall,
                // so items in the same row line up, and longer text ends with an ellipsis.
                Text(stringResource(overlay.description), Modifier.fillMaxWidth(),
                    colorResource(id = R.color.paleGrey), overflow = TextOverflow.Ellipsis, maxLines = 4, minLines = 4,
                    style = MaterialTheme.typography.captionLabel)
            }
            
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Box(contentAlignment = Alignment.TopStart) {
                    Image(painter = painterResource(id = overlay.icon), "", Modifier.size(60.dp))
                }
                
                // The switch is only an image chosen from selected; the toggle itself comes from
                // the outer Column's clickable.
                Image(painter = painterResource(if (selected) R.drawable.ic_switch_on else R.drawable.ic_switch_off), "", Modifier.align(Alignment
                        .CenterVertically))
            }
        }
        // The divider closes every item, including the last one.
        Divider(Modifier, 1.dp, colorResource(id = R.color.warmGrey))
    }
}

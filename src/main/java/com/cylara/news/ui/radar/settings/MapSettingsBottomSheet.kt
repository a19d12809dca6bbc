/*
 * Shows map settings as a modal bottom sheet with a pill-shaped tab switcher and one page per tab.
 * MapSettings opens the sheet and passes the viewModel to the page for the current tab.
 * BottomSheetContent stacks a handle, the tab row, a divider and that page. One MutableState holds
 * the selected tab: MapSettingsToggle and BottomSheetContent read it, and only the onTabSelected
 * lambda in MapSettings writes it, which recomposes the sheet with the new page. Closing the sheet
 * is passed to onDismiss, and the tab state is left as it is.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.titleLargeLabel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.navigation.MapSettingsTab

/**
 * Lays out the sheet body top to bottom: handle, tab row, spacer, divider, the page for the
 * selected tab, and a navigation-bar spacer. Reading selectedTab.value here means any write to the
 * state swaps the page.
 */
@Composable
fun BottomSheetContent(
    selectedTab: MutableState<MapSettingsTab>,
    onTabSelected: (MapSettingsTab) -> Unit,
    content: @Composable ColumnScope.(tab: MapSettingsTab) -> Unit,
) {
    Column(
        modifier = androidx.compose.ui.Modifier.background(
            color = colorResource(R.color.gray26),
            shape = RectangleShape
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Draws a Surface with 8dp of vertical padding and no content of its own.
        DragHandle()
        // Tabs
        MapSettingsToggle(selectedTab, onTabSelected)
        Spacer(Modifier.size(dimensionResource(R.dimen.space_60)))
        HorizontalDivider(color = colorResource(R.color.gray27))
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            // The page lambda runs with ColumnScope as receiver, so pages can use column
            // modifiers, and it gets the current tab value.
            content(selectedTab.value)
        }

        // Its height equals the bottom navigation-bar inset, so the last page content is not drawn
        // under the system navigation bar.
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(
                WindowInsets.navigationBars
            )
        )
    }
}

@Composable
fun DragHandle() {
    Surface(
        modifier = Modifier.padding(vertical = 8.dp)
    ) {
    }
}

@Composable
fun MapSettings(
    viewModel: MapViewModel,
    selectedTab: MutableState<MapSettingsTab>,
    onDismiss: () -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-open resting
    // state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Despite its name, this value is the screen width in dp and is used as the sheet's maximum
    // width. On a 411dp-wide screen the sheet can be at most 411dp wide.
    val sheetHeight = LocalConfiguration.current.screenWidthDp.dp
    val toolbarScrimColor: Color = colorResource(R.color.gray8)
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        sheetMaxWidth = sheetHeight,
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        containerColor = colorResource(R.color.gray26),
        scrimColor = toolbarScrimColor
    ){
        BottomSheetContent(
            selectedTab = selectedTab,
            onTabSelected = { selectedTab.value = it })
        {
            // Layers opens LayerPage and Overlays opens OverlayScreen. Any other MapSettingsTab
            // entry, including ones added later, falls through to MapSettingsScreen.
            when (it) {
                MapSettingsTab.Layers -> LayerPage(viewModel)
                MapSettingsTab.Overlays -> {
                    OverlayScreen(viewModel)
                }
                else -> {
                    MapSettingsScreen(viewModel)
                }
            }
        }
    }
}

@Composable
fun MapSettingsToggle(
    selectedTab: MutableState<MapSettingsTab>,
    onTabSelected: (MapSettingsTab) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier
            .background(
                color = colorResource(R.color.gray27),
                shape = RoundedCornerShape(100.dp)
            )
            .padding(6.dp)
    ) {
        // Creates one pill per enum entry, in declaration order, so a new MapSettingsTab entry
        // appears in the row automatically.
        MapSettingsTab.entries.forEach { tab ->
            val selected = selectedTab.value == tab
            // The selected tab is raised slightly above the others
            val elevation = if (selected) 1.dp else 0.dp
            Surface(
                shape = RoundedCornerShape(100.dp),
                color = colorResource(R.color.gray8),
                shadowElevation = elevation
            ) {
                // The interaction source is remembered per pill position. With indication set to
                // null, a tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // The icon tint and label color use the same value, so both switch together
                // between white and gray20.
                val textColor =
                    if (selected) colorResource(R.color.white) else colorResource(R.color.gray20)
                // The selected pill gets a blue20 background and the others match the gray8
                // surface, so only the selected one stands out. Because padding comes before
                // clickable, taps register only inside the padded content area, not on the 10dp
                // and 6dp padding ring.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(
                            color = colorResource(if (selected) R.color.blue20 else R.color.gray8),
                            shape = RoundedCornerShape(100.dp)
                        )
                        .clip(RoundedCornerShape(100.dp))
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { onTabSelected(tab) }
                ) {
                    Icon(
                        painter = painterResource(tab.iconResId),
                        contentDescription = "",
                        tint = textColor,
                        modifier = Modifier.size(16.dp)
                    )
                    Text(
                        stringResource(tab.labelResId), modifier = Modifier.wrapContentWidth(),
                        color = textColor,
                        style = MaterialTheme.typography.titleLargeLabel
                    )
                }
            }
        }
    }
}

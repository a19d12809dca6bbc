/*
 * Builds the saved and recent locations list. LocationList feeds a reorderable lazy column: title
 * rows become RecentLocationsSection headers, and the other rows become SavedLocationItem entries.
 * One MutableState<Boolean> works as the edit-mode flag. The headers toggle it, while the column
 * and each item read it. After a drag, each location's position is rewritten from its list order
 * before the locations go to onLocationReorder, and recents are cleared only after the user
 * confirms a dialog.
 */
package com.cylara.news.ui.locations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.data.repository.ListItemFunction5
import com.cylara.news.model.room.Location
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.compose.reorder.ReorderableLazyColumn
import com.cylara.news.ui.compose.theme.sectionAction
import com.cylara.news.ui.compose.theme.sectionTitle

@Composable
fun RecentLocationsSection(
    titleRes: Int,
    expanded: Boolean,
    locations: List<SavedRecentLocation>?,
    state: MutableState<Boolean>,
    onClearRecent: () -> Unit,
    onEdit: () -> Unit,
) {
    // Saveable, so an open confirmation dialog stays open across configuration changes such as
    // rotation.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    if (showDialog) {
        ConfirmationDialog(
            stringResource(id = R.string.clear_recents_title),
            stringResource(id = R.string.clear_recents_content),
            stringResource(id = R.string.clear_recents_confirm),
            stringResource(id = R.string.cancel),
            { showDialog = false },
            {
                // Confirming clears and then closes the dialog. Cancelling only closes it.
                onClearRecent()
                showDialog = false
            }
        )
    }
    // The 32dp gap appears only when this header is not expanded, edit mode is off and the passed
    // list has entries. LocationList passes savedLocations here, so an empty saved list removes
    // the gap.
    if (!expanded && !state.value && !locations.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(32.dp))
    }
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(titleRes).uppercase(),
            color = colorResource(id = R.color.site_gray77static),
            style = MaterialTheme.typography.sectionTitle,
            modifier = Modifier.weight(1f)
        )
        // Expanded headers show Done while editing and Edit otherwise, and the other header always
        // shows Clear. For example, with expanded true and state.value false the label is Edit.
        // Tapping it flips state.value to true, and the label becomes Done.
        val editRes =
            if (expanded) (if (state.value) R.string.done else R.string.edit)
            else R.string.clear
        // Edit and Clear get their own spoken hints. Done reuses its label string as the
        // description.
        val editDesc =
            if (editRes == R.string.edit) R.string.double_tap_to_edit
            else if (editRes == R.string.clear) R.string.double_tap_to_delete
            else editRes
        val editDescription = stringResource(id = editDesc)
        val editOrClear = stringResource(id = editRes)
        Text(
            text = editOrClear,
            color = colorResource(id = R.color.interactiveBlue),
            style = MaterialTheme.typography.sectionAction,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = editDescription
                }
                .clickable(
                    onClick = {
                        if (expanded) {
                            // For expanded headers, a tap reports the edit action, closes any open
                            // dialog and then toggles edit mode below. For the other header, a tap
                            // only opens or closes the clear dialog and leaves edit mode alone.
                            onEdit()
                            if (showDialog) showDialog = !showDialog
                        } else {
                            showDialog = !showDialog
                        }
                        if (expanded) state.value = !state.value
                    }
                ),
        )

    }
}

@Composable
fun LocationList(
    savedLocations: List<SavedRecentLocation>,
    state: MutableState<Boolean>,
    gpsPermissionState: GpsPermissionState,
    onLocationReorder: (List<Location>) -> Unit,
    onLocationClick: (Location) -> Unit,
    onLocationDelete: (Location) -> Unit,
    onSaveLocation: (Location, Boolean) -> Unit,
    onClearRecent: () -> Unit,
    onEdit: () -> Unit,
    locations: MutableList<SavedRecentLocation>,
) {
    // Remembered so the same predicate instance serves every recomposition.
    val isItemDraggable = remember { ListItemFunction5() }
    // The column works on Any, so each callback casts items back to SavedRecentLocation. Positions
    // are counted over all rows, title rows included, but only rows with a location reach
    // onLocationReorder. For example, a title at index 0 gives the first location position 1.
    @Suppress("UNCHECKED_CAST")
    ReorderableLazyColumn(
        items = locations as MutableList<Any>,
        isItemDraggable = { index, item -> isItemDraggable(index, item as SavedRecentLocation) },
        state = state,
        onReorder = { rows ->
            // Each location takes its place in the list as its stored position.
            rows.forEachIndexed { index, row -> (row as SavedRecentLocation).location?.position = index }
            onLocationReorder(rows.mapNotNull { (it as SavedRecentLocation).location })
        }
    ) { i, row ->
        val item = row as SavedRecentLocation
        if (item.isTitle) {
            // Title rows pass isSavedLocation as expanded. That section's header toggles edit
            // mode, and the other header offers to clear recents.
            RecentLocationsSection(
                item.title,
                item.isSavedLocation,
                savedLocations,
                state,
                onClearRecent,
                onEdit
            )
        } else {
            // A non-title row with a null location renders nothing. isLast compares i against the
            // size of the whole list, title rows included.
            item.location?.let { loc ->
                SavedLocationItem(
                    location = loc,
                    onSelect = onLocationClick,
                    expandedState = state,
                    permissionState = gpsPermissionState,
                    onToggle = onLocationDelete,
                    onRowAction = onSaveLocation,
                    isLast = locations.size - 1 == i
                )
            }
        }
    }
}

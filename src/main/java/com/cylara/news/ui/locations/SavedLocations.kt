package com.cylara.news.ui.locations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.extension.isLocationPermissionGranted
import com.cylara.news.extension.isLocationServiceEnabled
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isDeviceLocation
import com.cylara.news.model.room.isSaved
import com.cylara.news.ui.compose.switchColors
import com.cylara.news.ui.compose.theme.locationCardSubtitle
import com.cylara.news.ui.compose.theme.locationCardTitle
import com.cylara.news.ui.compose.theme.locationRowAction
import com.cylara.news.ui.compose.theme.locationRowTitle

/**
 * Renders a single entry inside the locations list: a card for locations whose source is "saved",
 * a lightweight row for all others.
 *
 * @param location The location represented by this entry.
 * @param onSelect Invoked with the location when the user taps it.
 * @param expandedState Toggles the edit view that shows extra actions for saved items.
 * @param permissionState Permission state shared across list items to coordinate GPS prompts.
 * @param onToggle Invoked with the location when its action icon is tapped in the edit view.
 * @param isFavorite Selects the trailing icon of the card and whether its extra content is shown.
 * @param onDelete Invoked when the trailing icon of the card is tapped.
 * @param isEditing Shows the indicator icon beside the card title.
 * @param onRowAction Handler for the action text of the row.
 * @param isLast Suppresses the divider below the row.
 * @param onCardAction Optional content shown inside the card.
 */
@Composable
fun SavedLocationItem(
    modifier: Modifier = Modifier,
    location: Location,
    onSelect: ((Location) -> Unit)? = null,
    expandedState: MutableState<Boolean>,
    permissionState: GpsPermissionState?, // To handle permission changes for each item
    onToggle: ((Location) -> Unit)? = null,
    isFavorite: Boolean = false,
    onDelete: ((Boolean) -> Unit)? = null,
    isEditing: Boolean = false,
    onRowAction: ((Location, Boolean) -> Unit)? = null,
    isLast: Boolean = false,
    onCardAction: (@Composable () -> Unit)? = null,
) {
    // Only entries whose source is exactly "saved" render as cards; any other value, including
    // device entries with a different source, falls through to the plain row.
    if (!location.isSaved()) {
        LocationRow(
            location = location,
            onRowAction = onRowAction,
            isLast = isLast,
            onSelect = onSelect,
        )
        return
    }

    SavedLocationCard(
        modifier = modifier,
        onSelect = onSelect,
        expandedState = expandedState,
        onToggle = onToggle,
        isFavorite = isFavorite,
        onDelete = onDelete,
        isEditing = isEditing,
        onRowAction = onCardAction,
        location = location,
        permissionState = permissionState,
    )
}

/**
 * Lightweight row used for entries that are not saved. Shows the location name and an action
 * text, and draws a divider below unless it is the last row.
 *
 * @param location The location rendered by this row.
 * @param onRowAction Lambda triggered when the action text is tapped.
 * @param isLast Suppresses the divider on the final row in the list.
 * @param onSelect Invoked with the location when the row is tapped.
 */
@Composable
fun LocationRow(
    location: Location,
    onRowAction: ((Location, Boolean) -> Unit)?,
    isLast: Boolean,
    onSelect: ((Location) -> Unit)?,
) {
    // A selected row uses a highlight color resource; others use white.
    val textColor = if (location.isSelected) R.color.location_row_selected else R.color.white
    Column(
        modifier = Modifier.clickable { onSelect?.invoke(location) },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Apply a weight to the Text composable
            Text(
                text = location.displayName(),
                color = colorResource(textColor),
                style = MaterialTheme.typography.locationRowTitle(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f, fill = true) // Allow Text to take up available space
                    .clickable { onSelect?.invoke(location) },
            )

            // The action text reads a generic label visually but announces an edit description
            // naming the city.
            val actionDescription = stringResource(R.string.locations_edit, location.name.orEmpty())
            Text(
                text = stringResource(2132018074),
                color = colorResource(id = R.color.white64),
                style = MaterialTheme.typography.locationRowAction(),
                modifier = Modifier
                    .semantics(mergeDescendants = false) { contentDescription = actionDescription }
                    .clickable { onRowAction?.invoke(location, false) },
            )
        }

        // The last row omits its divider so the list ends without a trailing line.
        if (!isLast) {
            Divider(
                color = colorResource(id = R.color.divider),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .height(1.dp),
            )
        }
    }
}

/**
 * Card used for saved and GPS-derived locations. Shows the location name, contextual GPS
 * messaging, the alert switch, edit-mode icons and optional extra content.
 *
 * @param modifier Modifier applied to the icon shown for non-device locations in the edit view.
 * @param onSelect Callback fired with the location when the card is tapped.
 * @param expandedState State that determines whether the edit view is visible.
 * @param onToggle Invoked with the location when its action icon is tapped in the edit view.
 * @param isFavorite Selects the trailing icon and whether [onRowAction] content is shown.
 * @param onDelete Invoked when the trailing icon is tapped.
 * @param isEditing Shows the indicator icon beside the title.
 * @param onRowAction Optional content shown inside the card.
 * @param location The saved location displayed by this card.
 * @param permissionState Permission tracking used for the alert switch.
 */
@Composable
fun SavedLocationCard(
    modifier: Modifier,
    onSelect: ((Location) -> Unit)?,
    expandedState: MutableState<Boolean>,
    onToggle: ((Location) -> Unit)?,
    isFavorite: Boolean,
    onDelete: ((Boolean) -> Unit)?,
    isEditing: Boolean,
    onRowAction: (@Composable () -> Unit)?,
    location: Location,
    permissionState: GpsPermissionState?,
) {
    val hasCardAction = onRowAction != null
    // A selected card without extra content gets the clear background; every other card uses the
    // translucent one.
    val backgroundColor = if (location.isSelected && !hasCardAction)
        R.color.clear
    else
        R.color.white24
    val shape = RoundedCornerShape(8.dp)
    // A device location without foreground location permission is treated as inactive, which
    // routes taps to onSelect instead of toggling the favorite.
    val isInactive = location.isDeviceLocation && !hasLocationPermission()

    val locationName = stringResource(id = R.string.change_location)
    val manualName = stringResource(id = R.string.enable_location_services)

    Column {
        // The height cap of 420dp bounds the card including any extra content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, colorResource(id = R.color.clear), shape)
                .clip(shape)
                .heightIn(max = 420.dp)
                .background(colorResource(backgroundColor), RoundedCornerShape(8.dp)),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp),
            ) {
                // The device entry uses a fixed resource title rather than its stored name, whose
                // resolved name appears in the subtitle instead.
                val displayName = if (location.isDeviceLocation) {
                    stringResource(2132018690)
                } else {
                    location.displayName()
                }
                // Passing no indication suppresses the ripple on the tappable header.
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Taps do nothing while the edit view is open, so the per-item icons
                            // there handle input instead of the whole row.
                            if (!expandedState.value) {
                                // When the card has extra content and is not an inactive device
                                // entry, a tap flips the favorite state through onDelete, passing
                                // the inverted isFavorite; otherwise it selects the location.
                                if (onRowAction != null && !isInactive) {
                                    onDelete?.invoke(!isFavorite)
                                } else {
                                    onSelect?.invoke(location)
                                }
                            }
                        },
                ) {
                    // The favorite icon appears only in the edit view and only when the flag on
                    // the location is set.
                    if (location.canDelete && expandedState.value) {
                        Row(modifier = Modifier.align(Alignment.CenterVertically)) {
                            val interactionSource = remember { MutableInteractionSource() }
                            Image(
                                painter = painterResource(id = R.drawable.ic_favorite_24),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        onToggle?.invoke(location)
                                    }
                                    .semantics(mergeDescendants = true) {}
                                    .semantics {
                                        // The label combines two resource strings around the
                                        // location name so screen readers announce the action on
                                        // this location.
                                        contentDescription = "$locationName ${location.displayName()} $manualName"
                                    },
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }

                    if (location.isDeviceLocation) {
                        Row(modifier = Modifier.height(48.dp)) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_gps),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.white)),
                            )
                            Spacer(modifier = Modifier.size(6.dp))
                        }
                    }

                    // Read once here and reused for the indicator, the switch fallback and the
                    // trailing icon so they agree within one composition.
                    val backgroundGranted = LocalContext.current.hasBackgroundLocationPermission()
                    Column(
                        modifier = Modifier.weight(1f, fill = true),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = displayName,
                                color = colorResource(id = R.color.white),
                                style = MaterialTheme.typography.locationCardTitle(),
                            )
                            // The indicator shows for every edited non-device entry, but for the
                            // device entry only once background permission is granted.
                            if (isEditing && !location.isDeviceLocation ||
                                isEditing && location.isDeviceLocation && backgroundGranted
                            ) {
                                Spacer(modifier = Modifier.padding(6.dp))
                                Image(
                                    painter = painterResource(id = R.drawable.ic_location_edit_indicator),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(10.dp)
                                        .align(Alignment.CenterVertically),
                                )
                            }
                        }

                        // For the device entry the subtitle checks location services before
                        // permission, so a device with services off shows that message even when
                        // permission is missing too.
                        val subtitle = when {
                            location.isDeviceLocation -> {
                                // Previews cannot query system services, so inspection mode always
                                // shows the services-disabled text.
                                if (LocalInspectionMode.current) {
                                    stringResource(id = R.string.location_services_disables)
                                } else {
                                    val context = LocalContext.current
                                    when {
                                        !context.isLocationServiceEnabled() -> stringResource(id = R.string.location_services_disables)
                                        !context.isLocationPermissionGranted() -> stringResource(id = R.string.location_services_off)
                                        else -> location.displayName()
                                    }
                                }
                            }

                            location.isSaved() -> stringResource(id = R.string.favorites_available)
                            location.name == "Test Location 0" -> "Test Location"
                            else -> ""
                        }

                        // An empty subtitle, the fallback for entries that are neither device nor
                        // saved, collapses the second line entirely.
                        if (subtitle.isNotEmpty()) {
                            Text(
                                text = subtitle.uppercase(),
                                color = colorResource(id = R.color.white64),
                                style = MaterialTheme.typography.locationCardSubtitle(),
                            )
                        }
                    }

                    if (location.isDeviceLocation && !expandedState.value) {
                        // A null permission state falls back to the freshly read background
                        // permission.
                        val alertEnabled = permissionState?.hasBackgroundPermission?.value ?: backgroundGranted
                        // With extra card content the switch state follows background permission
                        // (falling back to the context check when no permission state is passed);
                        // without it, it follows the shared alert flag, which is true only when
                        // explicitly set.
                        val switchEnabled = if (onRowAction != null) {
                            alertEnabled
                        } else {
                            permissionState?.locationAlertsEnabled?.value == true
                        }
                        // The switch is hidden only when extra card content is present and
                        // background alerts are already enabled; in that case the trailing icon
                        // takes over this slot.
                        if (onRowAction == null || !alertEnabled) {
                            val switchLabel = stringResource(2132018691)
                            val onDescription = stringResource(2132017665)
                            val offDescription = stringResource(2132017664)
                            // The switch shows checked only when alerts are enabled and the
                            // location is also marked favorite; toggling writes the shared
                            // flag and hands the choice to its result handler, so it has no effect when permission state is null.
                            Switch(
                                checked = switchEnabled && location.isEnabled,
                                onCheckedChange = { checked ->
                                    permissionState?.locationAlertsEnabled?.value = checked
                                    permissionState?.onResult?.invoke(checked)
                                },
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .semantics(mergeDescendants = true) {}
                                    .semantics {
                                        contentDescription = "$switchLabel ${location.displayName()}"
                                        // The state description mirrors the checked expression so
                                        // speech matches the visual switch.
                                        stateDescription = if (switchEnabled && location.isEnabled) {
                                            onDescription
                                        } else {
                                            offDescription
                                        }
                                    },
                                colors = switchColors(),
                            )
                        }
                    }

                    // Trailing icon, shown outside the edit view when the card has extra content
                    if (!expandedState.value && onRowAction != null) {
                        // The device entry shows the trailing icon only with both foreground and
                        // background permission; other entries always show it.
                        val showTrailingIcon = if (location.isDeviceLocation) {
                            location.isDeviceLocation && hasLocationPermission() && backgroundGranted
                        } else {
                            true
                        }
                        if (showTrailingIcon) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Image(
                                painter = painterResource(id = if (isFavorite) R.drawable.ic_location_alerts_on else R.drawable.ic_location_alerts_off),
                                contentDescription = "",
                                modifier = Modifier
                                    .clickable { onDelete?.invoke(!isFavorite) }
                                    .align(Alignment.CenterVertically),
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary),
                            )
                        }
                    }

                    // The location icon replaces the trailing controls for non-device entries in
                    // the edit view and is the only element taking the caller's modifier.
                    if (!location.isDeviceLocation && expandedState.value) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_location_24),
                            contentDescription = "",
                            modifier = modifier.align(Alignment.CenterVertically),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.location_icon_tint)),
                        )
                    }
                }
            }

            // Extra content is drawn below the header row only for favorites, inside the same
            // clipped, height-capped column.
            if (isFavorite && onRowAction != null) {
                onRowAction()
            }
        }

        // Cards without extra content get a bottom gap to separate consecutive cards.
        if (!hasCardAction) {
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

@Composable
fun hasLocationPermission(): Boolean {
    // Previews report no permission, so device cards render in their inactive state there.
    return if (LocalInspectionMode.current) {
        false // Return a default value for preview
    } else {
        // Use the actual implementation in runtime
        LocalContext.current.isLocationPermissionGranted()
    }
}

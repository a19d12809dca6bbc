/*
 * Shows a tappable card with a radar map centred on the selected location, a caption over the map,
 * and a row with a label chip and the location's icon and name. The map view arrives later through
 * the map's ready callback. The composable therefore keeps the view and its current marker in
 * remembered state and sends every camera and marker change through one local function. That
 * function runs when the map becomes ready, once on entering composition, and again on each change
 * of the selected location. Disposal drops both references.
 */
package com.cylara.news.ui.forecast

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.model.room.Location
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.theme.bodyMediumLabel
import com.cylara.news.ui.compose.theme.titleLargeLabel
import com.cylara.news.ui.compose.theme.titleMediumLabel
import com.cylara.news.utils.addLocationMarker
import com.weather.pangea.geom.LatLng
import com.weather.pangea.map.camera.CameraPositionBuilder
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.markers.WSIMarkerView

@Composable
fun RadarSnapShot(
    modifier: Modifier,
    title: String,
    selectedLocation: State<Location?>,
    mappedLocations: ArrayList<Location>,
    @DrawableRes
    locationIcon: State<Int>,
    onClick: () -> Unit
) {
    // Remembered state holders, so the assigned views survive recomposition and every closure,
    // such as onMapCreated and the location effect, sees them.
    var markerView: WSIMarkerView? by remember { mutableStateOf<WSIMarkerView?>(null) }
    var mapView: WSIMapView? by remember { mutableStateOf<WSIMapView?>(null) }

    val titleTemp = stringResource(R.string.radar_map_title)
    val mapTitle = remember { mutableStateOf(titleTemp) }
    val selectedIndex = remember { mutableIntStateOf(0) }

    // WSIMapType.valueOf throws IllegalArgumentException unless title exactly matches a constant
    // name, so callers must pass an enum name rather than display text.
    val mapType = remember { derivedStateOf { WSIMapType.valueOf(title) } }

    val label = stringResource(R.string.radar_label)

    // Falls back to an empty name when no location is selected, so the format string still gets
    // its argument.
    val contentDescription = stringResource(R.string.radar_location_format, selectedLocation.value?.name ?: "")

    // Moves the camera to the location and replaces the previous marker with a new one
    fun updateRadarMarker(locationItem: Location?) {
        // A null location leaves the current marker, camera and tag untouched.
        if (locationItem != null) {
            // Removing the old marker first keeps at most one marker from this card on the map.
            markerView?.let { mapView?.wsiMap?.removeMarker(it) }
            // If the map is not ready yet, let yields null and markerView is cleared; onMapCreated
            // repeats the placement once the view exists.
            markerView = mapView?.let {
                // The camera moves before the marker is added, always to the fixed zoom 6.0
                // whatever the location.
                it.wsiMap.moveCamera(
                    CameraPositionBuilder()
                        .setTarget(LatLng(locationItem.latitude, locationItem.longitude))
                        .setZoom(6.0)
                        .build()
                )
                it.wsiMap.addLocationMarker(locationItem)
            }
            // Keeps the view's tag in step with the marked location.
            mapView?.tag = "RadarSnapshot ${locationItem.displayName()}"
        }
    }

    /*Setup callback */
    val onMapCreated = remember {
        { view: WSIMapView ->
            mapView = view
            // Reads through the State object because this lambda is remembered once and would
            // otherwise keep the first composition's location.
            updateRadarMarker(selectedLocation.value)
        }
    }
    // Keyed on Unit, so it tries a placement once on entering composition and releases the view
    // and marker references when the card leaves composition.
    DisposableEffect(Unit) {
        updateRadarMarker(selectedLocation.value)
        onDispose {
            mapView = null
            markerView = null
        }
    }
    // Moves the marker and camera whenever the selected location changes.
    LaunchedEffect(selectedLocation.value) {
        // This also runs on first composition, so the same placement can be tried several times;
        // each try removes the previous marker first, so repeats do not stack markers.
        updateRadarMarker(selectedLocation.value)
    }
    val interactionSource = remember { MutableInteractionSource() }
    // indication = null removes the press ripple from the whole card while taps still reach
    // onClick.
    BasicCard(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
    ) {
        Box(modifier = Modifier) {
            // With no location selected, string interpolation puts the text "null" into tagName;
            // readyCallback hands the created view to onMapCreated, and onRetry reuses the card's
            // click action.
            WsiMapViewComposable(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {
                    }
                    .semantics {
                        // The merged map node carries the location description built above for
                        // accessibility services.
                        this.contentDescription = contentDescription
                    }
                    .fillMaxWidth(1f)
                    .height(dimensionResource(id = R.dimen.radar_map_height)),
                tagName = "RadarSnapshot ${selectedLocation.value?.displayName()}",
                mapType = mapType.value,
                touchBlocked = true,
                radars = arrayListOf(),
                selectedLayer = null,
                onRetry = onClick,
                transparency = null,
                readyCallback = { onMapCreated(it) },
            )
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 8.dp)
            ) {
                // The caption sets an empty content description on its own unmerged node.
                Text(
                    text = stringResource(id = R.string.radar_card_title),
                    modifier = Modifier
                        .background(
                            colorResource(id = R.color.radar_caption_background),
                            RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        .semantics(mergeDescendants = false) {
                            this.contentDescription = ""
                        },
                    color = colorResource(id = R.color.radar_caption_text),
                    style = MaterialTheme.typography.titleMediumLabel,
                )
            }
        }

        Row(
            Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The chip is a second tap target for onClick; clip after background keeps its default
            // click ripple inside the rounded shape.
            Box(
                Modifier
                    .background(
                        colorResource(id = R.color.radar_icon_background),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clip(shape = RoundedCornerShape(16.dp))
                    .clickable { onClick() }
                    .semantics(mergeDescendants = true) {
                    }
            ) {
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp),
                    color = colorResource(id = R.color.radar_text),
                    style = MaterialTheme.typography.bodyMediumLabel
                )
            }

            // With fill = true this spacer takes all remaining width, pushing the location group
            // to the row's end.
            Spacer(modifier = Modifier.weight(1f, true))

            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    this.contentDescription = ""
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Android resource ids are never 0, so a value of 0 or less means no icon and
                // painterResource gets only real ids.
                if (locationIcon.value > 0) {
                    Image(
                        painter = painterResource(id = locationIcon.value),
                        contentDescription = "",
                        modifier = Modifier.size(14.dp),
                    )
                }
                // The gap stays even without an icon, so the name is then indented by 6dp.
                Spacer(modifier = Modifier.size(6.dp))
                // Shows an empty string when no location is selected.
                Text(
                    text = selectedLocation.value?.displayName() ?: "",
                    modifier = Modifier.semantics(mergeDescendants = true) {
                    },
                    color = colorResource(id = R.color.radar_text),
                    style = MaterialTheme.typography.titleLargeLabel
                )
            }
        }
    }
}

/*
 * Builds the location search results UI in Compose. ShowSearchResult lays out the list lazily and
 * turns each WeatherLocation into a LocationItem row. A tap on a row passes that location to the
 * caller's callback and then hides the soft keyboard. NoResultsMessage is a separate centered
 * message that the caller can show instead of the list. The toLocation extension turns a picked
 * result into a Room Location.
 */
package com.cylara.news.ui.locations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylara.news.R
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.WeatherLocation

/**
 * One tappable row that shows a location's name with a divider underneath; the whole padded column
 * is the click target.
 */
@Composable
fun LocationItem(handleLocation: (WeatherLocation) -> Unit, it: WeatherLocation) {
    // Can be null when no keyboard controller is available, so hide() is called with a safe call
    // and is skipped in that case.
    val localFocusManager = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .clickable(onClick = {
                handleLocation(it)
                localFocusManager?.hide()
            })
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // A null displayName renders as empty text, but the row still takes up space, stays
        // clickable and keeps its divider.
        Text(
            it.displayName ?: "",
            modifier = Modifier.padding(vertical = 18.dp),
            style = MaterialTheme.typography.titleMedium,
            color = colorResource(R.color.colorGray)
        )
        Divider(color = colorResource(R.color.line_color))
    }
}

@Composable
fun NoResultsMessage() {
    // fillMaxHeight(0.5f) limits the column to half the available height, so the centered text
    // sits in the upper half of the screen rather than its middle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.5f)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is upper-cased in code, so the string resource can be stored in normal case.
        Text(
            text = stringResource(R.string.no_matches_found).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
            color = colorResource(R.color.colorWhite)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.would_you_please_try_later),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
            color = colorResource(R.color.colorWhite)
        )
    }
}

/**
 * Stateless: the caller owns the results list and decides what a click does.
 */
@Composable
fun ShowSearchResult(
    onLocationClick: (WeatherLocation) -> Unit,
    items: List<WeatherLocation>
) {
    // LazyColumn composes only the rows that are on screen, so long result lists stay cheap to
    // show.
    LazyColumn {
        items(
            items = items
        ) {location: WeatherLocation ->
            LocationItem(onLocationClick, location)
        }
    }
}

/** A picked search result as a location that is not stored yet. */
fun WeatherLocation.toLocation() = Location(
    placeId, 0, latitude, longitude, city, postalCode, countryCode, state,
    false, false, false, false, false, true, null, 0
)

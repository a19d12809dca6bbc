/*
 * Draws the weather settings menu: a top row with a back arrow and an optional fullscreen button,
 * a heading, then a lazy list of menu rows. SettingsMenu builds this frame and passes the list,
 * flags and callback to SettingsMenuItem. SettingsMenuItem filters the entries and hands row
 * drawing to one SettingsMenuItemContent instance. A row tap sends its item to onMenuSelected,
 * while the back arrow sends null.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.extension.findActivity
import com.cylara.news.extension.toggleFullscreen
import com.cylara.news.ui.compose.text.Heading
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.weather.navigation.WeatherSettingsDetail

@Composable
fun SettingsMenu(menuListItems: List<SettingsMenuListItem>, isExpanded: Boolean, showIcons: Boolean, isEnabled: Boolean, onMenuSelected: (SettingsMenuListItem?) -> Unit) {
    // toggleFullscreen is called on this activity from the fullscreen button's click lambda.
    val context = LocalContext.current.findActivity()
    AnalyticsEffect(screenName = "Weather - SettingsMenu")

    Column(
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // Back arrow: passing null tells the caller that no menu item was chosen, whereas a
            // row tap always passes an item.
            Image(painter = painterResource(id = R.drawable.ic_arrow_top_left),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = { onMenuSelected(null) }))
            // The weighted spacer takes the free width, so the fullscreen icon, when shown, sits
            // at the far end of the row.
            Spacer(Modifier.weight(1f, true))
            if (showIcons)
                Image(painter = painterResource(id = R.drawable.ic_fullscreen),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(12))
                        .clickable(onClick = { context.toggleFullscreen() }))
        }

        Heading(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 40.dp, bottom = 17.dp),
            text = stringResource(R.string.weather_settings_menu_title),
            color = colorResource(id = R.color.text_color)
        )

        // isExpanded arrives as hideOnboardingIcon, so the expanded layout drops the Reorder and
        // WeatherOnboarding entries from the list.
        SettingsMenuItem(menuListItems = menuListItems,
            hideOnboardingIcon = isExpanded,
            isEnabled = isEnabled,
            onMenuSelected = onMenuSelected)

    }
}

@Composable
fun SettingsMenuItem(menuListItems: List<SettingsMenuListItem>, hideOnboardingIcon: Boolean, isEnabled: Boolean, onMenuSelected: (SettingsMenuListItem) -> Unit) {

    // Reorder and onboarding entries are left out when hideOnboardingIcon is set
    val items = arrayListOf<SettingsMenuListItem>()
    // The filter keeps the incoming order; with hideOnboardingIcon true, entries [Reorder, A,
    // WeatherOnboarding, B] become [A, B].
    menuListItems.forEach { item ->
        run {
            if (hideOnboardingIcon) {
                if (item.detail != WeatherSettingsDetail.Reorder && item.detail != WeatherSettingsDetail.WeatherOnboarding) {
                    items.add(item)
                }
            } else {
                items.add(item)
            }
        }
    }

    // remember compares its keys with equals, so a rebuilt list with equal entries, the same
    // isEnabled and the same callback instance reuses the cached content object. isEnabled fills
    // the content's third constructor parameter.
    val content = remember(items, isEnabled, onMenuSelected) {
        SettingsMenuItemContent(items, onMenuSelected, isEnabled)
    }
    LazyColumn {
        // Each lazy slot calls the content object with its LazyItemScope and index, and both work
        // over the same filtered list.
        items(items.size) { index -> content(this, index) }
    }
}

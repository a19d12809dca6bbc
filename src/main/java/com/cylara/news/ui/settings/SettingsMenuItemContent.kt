/*
 * Draws one settings menu row: icon, title, an optional onboarding badge and a trailing chevron,
 * followed by a divider. The LazyColumn builds the object once with the whole item list and the
 * callback, then invokes it per index. Each row therefore reads shared constructor state rather
 * than taking its own parameters.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.theme.NBCUColors
import com.cylara.news.ui.compose.theme.menuItemTitle
import com.cylara.news.weather.navigation.WeatherSettingsDetail

/**
 * Keeping the list and the callback as fields lets one remembered instance serve every row.
 */
class SettingsMenuItemContent (
    private val items: List<SettingsMenuListItem>,
    private val onMenuSelected: (SettingsMenuListItem) -> Unit,
    private val hideOnboardingIcon: Boolean,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be below items.size; an index out of range throws.
        val item = items[index]

        // Selection changes only the highlight: a selected row gets the fallback colour and the
        // others are transparent. Both kinds of row stay clickable with the same callback.
        val background = if (item.selected)
            Modifier.background(NBCUColors.fallbackColor()).clickable(onClick = { onMenuSelected(item) })
        else Modifier.background(Color.Transparent).clickable(onClick = { onMenuSelected(item) })
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .then(background),
            verticalAlignment = Alignment.CenterVertically) {
            // Start padding 16 plus icon size 32 plus end padding 6 puts the title at 54dp, the
            // same inset the divider starts from.
            Image(
                painter = painterResource(id = item.drawableId),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp, end = 6.dp)
                    .size(32.dp)
            )

            Text(
                text = stringResource(id = item.titleId),
                modifier = Modifier
                    .weight(1f, true)
                    .align(Alignment.CenterVertically),
                color = colorResource(id = R.color.text_color),
                style = MaterialTheme.typography.menuItemTitle
            )
            // The badge shows only for the WeatherOnboarding entry and only while
            // hideOnboardingIcon is false.
            if (item.detail == WeatherSettingsDetail.WeatherOnboarding && !hideOnboardingIcon) {
                Image(
                    painter = painterResource(id = R.drawable.ic_announcement_meg_color),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 7.dp)
                )
            }

            Image(
                painter = painterResource(id = R.drawable.ic_chevron_end),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(16.dp)
            )
        }

        // The check compares against the last constant in WeatherSettingsDetail's declaration
        // order, not the last row of items. So a row whose detail is that constant gets no
        // divider, wherever it sits in the list.
        if (item.detail != WeatherSettingsDetail.entries.last()) {
            // The 32dp end inset equals the chevron's 16dp size plus its 16dp end padding.
            HorizontalDivider(
                modifier = Modifier.padding(start = 54.dp, end = 32.dp),
                color = colorResource(id = R.color.divider)
            )
        }
    }

}

/*
 * Renders one row of an alert preference list inside a LazyColumn from DataIndex entries whose tag
 * carries the type, name and enabled flag. A remembered toggle state drives each row and is
 * mirrored back into the tag. Section headers show an uppercased name. Alert rows show a logo only
 * in the US market, then a clickable label and a Switch. Toggles from the label or the switch are
 * reported to OnBoardingStateViewModel.onPreferenceChange along with the tag and the new value.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.cylara.news.R
import com.cylara.news.news.notifications.DataIndex
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.ui.compose.theme.bodyMedium
import com.cylara.news.ui.compose.theme.overlineStyle
import com.cylara.news.ui.compose.theme.titleMedium
import com.cylara.news.utils.MarketUtils

/**
 * Holds the whole list so Item can render any index; compact drops header rows and the fixed row
 * height.
 */
class AlertItemContent(
    private val items: List<DataIndex>,
    private val compact: Boolean = false,
    private val model: OnBoardingStateViewModel
) {


    /**
     * As an extension on LazyItemScope it can only be called inside a lazy list item; an index
     * outside items makes the list lookup throw.
     */
    @Composable
    fun LazyItemScope.Item(index: Int) {
        with(items[index]) {
            with(this.tag) {
                // In compact mode header rows return before the remember call below, so they hold
                // no state and draw nothing.
                if (compact && type == 1) return


                // Seeded from enabled only on first composition; after that the remembered value
                // wins and is copied back into the tag below, so the tag object mirrors the UI
                // state.
                var checkBoxState by remember { mutableStateOf(enabled) }
                if (enabled != checkBoxState) {
                    enabled = checkBoxState
                }
                // type 1 is a section header, type 2 a toggleable alert; other types render nothing
                when (type) {
                    // The header flips checkBoxState on click, which reaches enabled on the next
                    // recomposition, but it never calls onPreferenceChange.
                    1 -> {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            Text(
                                text = name?.uppercase() ?: "",
                                style = MaterialTheme.typography.overlineStyle,
                                color = MaterialTheme.colorScheme.secondary,
                                modifier = Modifier
                                    .padding(top = 40.dp, bottom = 8.dp)
                                    .clickable(
                                        onClick = remember { { checkBoxState = !checkBoxState } })
                            )
                        }
                    }
                    2 -> {
                        // Non-compact rows get a fixed 40dp height, while compact rows size to
                        // their content.
                        Box(
                            modifier = if (!compact) Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                            else Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Row(
                                modifier = Modifier.align(Alignment.CenterStart),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The logo and its spacer appear only when MarketUtils reports the
                                // US market; elsewhere the row starts with the label.
                                if (MarketUtils.instance.isUs()) {
                                    AsyncImage(
                                        model = when {
                                            // Names containing "-trending" and the name
                                            // "exclusives" in any case use bundled drawables, and
                                            // all other names look up a remote logo.
                                            name?.contains("-trending") == true -> R.drawable.nbc_trending
                                            name.equals("exclusives", ignoreCase = true) -> R.drawable.exclusives
                                            else -> {
                                                val isDarkMode = isSystemInDarkTheme()
                                                // The matching configuration's logo URL is used as a
                                                // format pattern whose argument is "dark" or
                                                // "light", so a URL holding %s gets the theme word
                                                // put in its place; with no matching configuration
                                                // or logo the pattern is empty.
                                                String.format(
                                                    model.configurations?.find {
                                                        // Both sides are lowercased and a null name counts
                                                        // as empty, so a tag with a null name matches a
                                                        // configuration whose name is null or empty.
                                                        it.name.orEmpty()
                                                            .lowercase() == (name ?: "")
                                                            .lowercase()
                                                    }?.logo?.url.orEmpty(),
                                                    if (isDarkMode) "dark" else "light"
                                                )
                                            }
                                        },
                                        contentDescription = description,
                                        modifier = Modifier
                                            .size(32.dp),
                                        placeholder = painterResource(id = R.mipmap.ic_launcher),
                                        error = painterResource(id = R.mipmap.ic_launcher)
                                    )
                                    // The empty Spacer's 10dp start padding forms the gap between
                                    // the logo and the label.
                                    Spacer(modifier = Modifier.padding(start = 10.dp))
                                }

                                // The label uses displayName, then name, then an empty string, and
                                // is clickable with no ripple indication.
                                Text(text = displayName ?: name ?: "",
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            // The local state flips first so the model gets the
                                            // new value, and tag.enabled catches up on the next
                                            // recomposition through the copy above.
                                            checkBoxState = !checkBoxState
                                            model.onPreferenceChange(this@with, checkBoxState)
                                        },
                                    style = if (MarketUtils.instance.isUs()) MaterialTheme.typography.titleMedium
                                    else MaterialTheme.typography.bodyMedium)
                                // Tapping the text and the switch both go through
                                // onPreferenceChange, so the two paths stay in step.
                                Switch(
                                    checked = checkBoxState,
                                    onCheckedChange = { checked ->
                                        checkBoxState = checked
                                        model.onPreferenceChange(this@with, checked)
                                    },
                                    modifier = with(this@Box) { Modifier.align(Alignment.TopEnd) },
                                    colors = switchColors()
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

/*
 * Shows a card with the number of active weather warnings and advisories, or nothing when neither
 * count is positive. Each present count is its own tappable row. Tapping it opens a platform
 * dialog whose title is the row's label and whose message is the description supplied with the
 * model. When both counts are present, the two rows split the card and meet at a vertical divider.
 */
package com.cylara.news.ui.forecast

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylara.news.R
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.ui.compose.theme.bodyMedium
import com.cylara.news.ui.weather.alerts.WeatherAlertsUIModel
import com.cylara.news.utils.MarketUtils

@Composable
fun WeatherAlertsView(alerts: WeatherAlertsUIModel) {
    // Emits nothing at all, not even the card. Negative counts are treated like zero. With 0
    // warnings and 3 advisories, only the advisory row is drawn, and it is centered.
    if ((alerts.warningsCount <= 0 && alerts.advisoriesCount <= 0)) {
        return
    }
    // This flag chooses both the arrangement of each row and whether the divider is drawn. With 2
    // warnings and 1 advisory, warnings sit at the End of their half and advisories at the Start
    // of theirs, so both groups close in on the divider.
    val isBothEvent = alerts.warningsCount > 0 && alerts.advisoriesCount > 0
    Box(
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.forecast_card_height))
            .background(
                colorResource(id = R.color.black_item),
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (alerts.warningsCount > 0) {
                // Each present row gets weight 0.5 with fill. When both rows are present they
                // split the free width in half. When only one is present it takes all of it, and
                // Center arrangement then centers its content.
                AlertCountRow(
                    modifier = Modifier.weight(
                        weight = 0.5f,
                        true
                    ),
                    horizontalArrangement = if (isBothEvent) Arrangement.End else Arrangement.Center,
                    labelRes = R.string.warnings,
                    count = alerts.warningsCount,
                    contentDescription = alerts.warningsDescription
                )
            }
            if (isBothEvent) {
                // The divider is inset top and bottom by the twenty_dp dimension, so it is shorter
                // than the card.
                VerticalDivider(
                    modifier = Modifier.padding(
                        vertical = dimensionResource(
                            id = R.dimen.twenty_dp
                        )
                    ),
                    color = colorResource(id = R.color.primed_dark),
                )
            }
            if (alerts.advisoriesCount > 0) {
                AlertCountRow(
                    modifier = Modifier.weight(
                        weight = 0.5f,
                        true
                    ),
                    horizontalArrangement = if (isBothEvent) Arrangement.Start else Arrangement.Center,
                    labelRes = R.string.advisories,
                    count = alerts.advisoriesCount,
                    contentDescription = alerts.advisoriesDescription
                )
            }
        }

    }
}

@Composable
fun AlertCountRow(
    modifier: Modifier, horizontalArrangement: Arrangement.Horizontal,
    @StringRes labelRes: Int, count: Int, contentDescription: String
) {
    val context = LocalContext.current
    // Picks one style for both the count and the label: appBarTitleStyle on mobile, bodyMedium
    // otherwise.
    val isMobile = MarketUtils.instance.isMobile()
    val countStyle = if (isMobile) {
        MaterialTheme.typography.appBarTitleStyle()
    } else {
        MaterialTheme.typography.bodyMedium
    }
    // Resolved here so the label shown in the row and the dialog title are the same string.
    val label = stringResource(labelRes)
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // The click lambda captures the context read during composition, because the
                // dialog builder needs a Context.
                onAlertCountClick(context, label, contentDescription)
            }
            .semantics(true) { },
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Only the count takes nav_item_color. The label keeps whatever color its style gives it.
        Text(
            text = count.toString(),
            modifier = Modifier.padding(end = 4.dp),
            color = colorResource(id = R.color.nav_item_color),
            style = countStyle
        )
        // The label is kept to one line and ellipsized, so long text cannot wrap inside the fixed
        // card height.
        Text(
            text = label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = countStyle
        )
    }

}

/** Shows what the tapped alert count stands for. */
fun onAlertCountClick(context: Context, label: String, description: String) {
    // The OK button has a null listener, so pressing it only closes the dialog. This is built and
    // shown right away and is not kept in any Compose state.
    AlertDialog.Builder(context)
        .setTitle(label)
        .setMessage(description)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/*
 * Shows a breaking-news article as a tappable card: an uppercased banner label, the article title
 * and its timestamp, stacked in a padded column. The host Activity is looked up from the
 * composition's context, and the click callback receives it as a nullable Activity.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.extension.findActivity
import com.cylara.news.model.Article
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.theme.appBarTitleStyle
import com.cylara.news.ui.compose.theme.labelXSmall
import com.cylara.news.ui.compose.theme.overlineStyle
import java.util.Locale

@Composable
fun WeatherBreakingView(breakingContent: Article, onClick: (Activity?) -> Unit) {
    // The lookup runs during composition and the clickable lambda captures the result, so a tap
    // passes whatever Activity was found when the card was last composed.
    val context = LocalContext.current.findActivity()
    // Merging descendant semantics lets accessibility services read the label, title and timestamp
    // as one item. Clipping before clickable keeps the touch ripple inside the 8dp rounded
    // corners.
    BasicCard(
        modifier =
            Modifier.semantics(mergeDescendants = true) {}
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    onClick.invoke(context)
                },
        body = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Locale.ROOT makes the uppercasing independent of the device locale, so a Turkish
                // locale, for example, does not turn "i" into a dotted capital.
                Text(
                    text =
                        stringResource(R.string.breaking_banner_title).uppercase(Locale.ROOT),
                    style = MaterialTheme.typography.overlineStyle,
                    color = colorResource(id = com.cylara.newsshared.ui.R.color.nbcsn_color_red_400),
                )
                // Titles are capped at two lines, and anything longer ends in an ellipsis.
                Text(
                    text = breakingContent.title,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.appBarTitleStyle(),
                    color = colorResource(id = com.cylara.newsshared.ui.R.color.nbcsn_color_gray_800),
                )
                // The timestamp is shown exactly as the Article holds it; nothing is formatted
                // here.
                Text(
                    text = breakingContent.timeStamp,
                    style = MaterialTheme.typography.labelXSmall,
                    color = colorResource(id = com.cylara.newsshared.ui.R.color.nbcsn_color_gray_800),
                )
            }
        },
    )
}

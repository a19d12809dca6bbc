/*
 * Shows the team's authors as a horizontal row of fixed-size tiles and passes the tapped author to
 * a callback. MeetTheTeamSection builds that callback from the activity, the view model, the team
 * and the custom tab controller. It hands the callback to MeetTheTeamCardInternal, which draws a
 * header with the team title and one AuthorItem per author. Each AuthorItem shows the author's
 * image, name and title as a single click target.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp


import coil.compose.AsyncImage

import com.cylara.news.R
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.extension.findActivity
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.player.PlayerCallback
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.text.AlignedText
import com.cylara.news.ui.compose.text.ColoredLabel
import com.cylara.news.ui.compose.theme.labelXSmall
import com.cylara.news.viewmodel.ComposeWeatherViewModel

@Composable
fun MeetTheTeamSection(
    modifier: Modifier, model: ComposeWeatherViewModel, team: MeetTheTeam?,
    controller: CustomTabServiceController
) {
    // The activity is resolved from the composition context, so this must run where findActivity
    // can reach an activity.
    val activity = LocalContext.current.findActivity()
    // Keyed on all four inputs, the PlayerCallback is built once and rebuilt only when one of them
    // changes, not on every recomposition.
    val openAuthor = remember(activity, model, team, controller) {
        PlayerCallback(activity, model, team, controller, 1)
    }
    // Each tapped Author is forwarded to the remembered callback object.
    MeetTheTeamCardInternal(modifier, team) { openAuthor(it) }
}

@Composable
fun MeetTheTeamCardInternal(modifier: Modifier, team: MeetTheTeam?, openAuthor: (Author) -> Unit) {
    // If the team or its author list is null, no card is drawn at all; an empty list still draws
    // the header and an empty row.
    if (team?.authors == null) return
    // BasicCard's header padding is chained after the fixed 16 dp top and start padding, so both
    // apply; a null title shows as an empty label.
    BasicCard(modifier = modifier, headerContent = {
            padding ->
        ColoredLabel(modifier = Modifier.padding(top = 16.dp, start = 16.dp).then(padding), text = team.title ?: "", color = colorResource(id = R.color.darkky_primary_text))
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.weather_line_spacext)))
    }, enabled = true, body = {
        val horPadding = dimensionResource(id = R.dimen.material_horizontal_padding)
        Spacer(modifier = Modifier.height(8.dp))
        // The fixed-size author cards run in a row (a vertical lazy list cannot sit in the forecast's scrolling column).
        LazyRow(modifier = Modifier.padding(bottom = horPadding),
            content = {
                items(team.authors.orEmpty()) { author ->
                    AuthorItem(author = author, function = { openAuthor(it) })
                }
            },
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        )
    })
}

/**
 * The function receives this same author when the tile is clicked.
 */
@Composable
fun AuthorItem(author: Author, function: (Author) -> Unit) {
    val authorImage = author.image
    val description = stringResource(id = R.string.description_normal_button)
    val color = colorResource(id = R.color.card_stroke)
    // The border comes before the clip and uses the same 8 dp shape, so the outline follows the
    // rounded corners. The click action and the semantics lambda are remembered on their inputs,
    // so recomposition reuses them. clearAndSetSemantics drops the semantics of the image and
    // texts inside the tile and keeps only what ForecastCallback sets from the author and the
    // description.
    Box(modifier = Modifier
            .width(dimensionResource(id = R.dimen.meet_team_card_width))
            .height(dimensionResource(id = R.dimen.meet_team_card_height))
            .border(1.dp, color, RoundedCornerShape(8.dp))
            .clip(shape = RoundedCornerShape(8.dp))
        .clickable(onClick = remember(function, author) { ForecastClickAction(function, 1, author) }).semantics(mergeDescendants = true, properties = {}
        )
        .clearAndSetSemantics(properties = remember(author, description) { { ForecastCallback(author, 2, description)(this) } })
    ) {
        Column(modifier = Modifier.padding(horizontal = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacer height from the dimension resource sets how far the avatar sits below the
            // top of the fixed-height tile.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.meet_team_spacer_x)))
            // One default drawable serves as both placeholder and error image, so a slow, failed
            // or missing load still shows it inside the 50 dp circle.
            AsyncImage(model = authorImage?.url, contentDescription = "", modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .border(2.dp, colorResource(id = R.color.enchange_video_color), CircleShape),
                placeholder = painterResource(id = R.drawable.view_option_default_image), error = painterResource(id = R.drawable.view_option_default_image)
            )
            // A null name shows as empty text, centred over at most two lines.
            AlignedText(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp),
                text = author.name ?: "",
                color = colorResource(id = R.color.darkky_primary_text),
                maxLines = 2,
                textAlign = TextAlign.Center)
            // Long titles are cut with an ellipsis after two lines to fit the fixed-height tile.
            Text(modifier = Modifier.fillMaxWidth(), text = author.title ?: "",
                color = colorResource(id = R.color.darkky_secondary_text), style = MaterialTheme.typography.labelXSmall,
                textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2)
        }
    }
}

/*
 * Shows a weather video card with a preview image, a play icon, a length badge and label, title
 * and description text. Tapping the preview puts a PlayerFragment into the parent fragment's child
 * fragment manager through PlayerView. Three effects tie the card to its view models. Resolved
 * content rewrites the video URL and sends analytics. An end-card value of false, or any
 * navigation event, calls removePlayerFragment. That call pauses and removes the player, hides it,
 * and clears the resolved content.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import androidx.navigation.NavBackStackEntry
import coil.compose.AsyncImage
import com.cylara.news.R
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.player.PlayerFragment
import com.cylara.news.player.PlayerFragmentViewModel
import com.cylara.news.player.PlayerView
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.theme.bodyStyle
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.titleStyle
import com.cylara.news.ui.weather.video.VideoUiModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import kotlinx.coroutines.flow.collectLatest

@Composable
fun VideoForecast(
    parentFragment: Fragment,
    videoItem: VideoUiModel,
    modifier: Modifier,
) {
    // Scoped to parentFragment rather than this composition, so it is the same instance passed to
    // removePlayerFragment below.
    val playerViewModel = hiltViewModel<PlayerFragmentViewModel>(parentFragment)
    // Hosts the player fragment and is the manager that removePlayerFragment searches.
    val fragmentManager = parentFragment.childFragmentManager
    // Controls whether PlayerView is composed; it starts false, so nothing plays until the preview
    // is tapped.
    val showVideo = remember { mutableStateOf(false) }

    // View model scoped to the weather navigation graph's back stack entry.
    val backStackEntry: NavBackStackEntry =
        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId)
    val viewModel: ComposeWeatherViewModel = hiltViewModel(backStackEntry)

    // collectLatest drops handling of an older item once a newer one arrives. Null items, such as
    // the null posted by removePlayerFragment, are skipped by the safe calls.
    LaunchedEffect(playerViewModel.smilContentLiveData) {
        playerViewModel.smilContentLiveData.asFlow().collectLatest { smilItem ->
            smilItem?.video?.let { smilVideo ->
                videoItem.video.url = smilVideo.url
                // The video context is set before trackVideoLoad so the load event carries this
                // video and the weather player and template values.
                viewModel.analytics.setVideoContext(
                    videoItem.video,
                    VideoPlayerType.WEATHER_PLAYER,
                    Template.WEATHER_LANDING,
                    ContinuousPlay.FIRST_PLAY,
                    ContentType.WEATHER,
                )
                viewModel.analytics.trackVideoLoad()
            }
        }
    }

    LaunchedEffect(viewModel.endCardFlow) {
        // Only a false value tears the player down; true values are ignored.
        viewModel.endCardFlow.collectLatest { han ->
            if (!han) {
                removePlayerFragment(fragmentManager, playerViewModel, showVideo)
            }
        }
    }

    LaunchedEffect(viewModel.navigationEvents) {
        // The event's value is not read; every emission removes the player.
        viewModel.navigationEvents.collectLatest {
            removePlayerFragment(fragmentManager, playerViewModel, showVideo)
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Only the flag is reset when the card leaves composition; the fragment itself is
            // removed only by removePlayerFragment.
            showVideo.value = false
        }
    }

    // Joins the two strings with a single space, as in "<playback_video> <vision_video_heading>",
    // for the play icon's description.
    val contentDescription = stringResource(id = R.string.playback_video).run {
        "$this ${stringResource(id = R.string.vision_video_heading)}"
    }

    BasicCard(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Spanish markets get the large image; all others get the small one.
            val previewImage = if (MarketUtils.isSpanish()) videoItem.largeImage else videoItem.smallImage
            AsyncImage(
                modifier = Modifier
                    .semantics {
                        // Announced as a button even though it has no content description of its
                        // own; the play icon above it supplies the spoken text.
                        role = Role.Button
                    }
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(2))
                    .clickable {
                        showVideo.value = true
                    },
                model = previewImage,
                placeholder = painterResource(id = R.drawable.phil_loader_drawable),
                contentDescription = null,
            )
            // Video play icon
            Image(
                painter = painterResource(id = R.drawable.ic_media_video),
                contentDescription = null,
                modifier = Modifier.clearAndSetSemantics {
                    // clearAndSetSemantics replaces the icon's semantics, so only this combined
                    // description is read.
                    this.contentDescription = contentDescription
                },
            )
            // Video length overlay
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 12.dp),
            ) {
                Text(
                    modifier = Modifier
                        .semantics {}
                        .background(
                            colorResource(id = R.color.black_55),
                            RoundedCornerShape(12.dp),
                        ).padding(horizontal = 8.dp, vertical = 4.dp),
                    text = videoItem.length,
                    color = colorResource(id = R.color.textColorOverlay),
                    style = MaterialTheme.typography.captionStyle(),
                )
            }
            // PlayerView is composed only while the flag is true; setting it false removes it from
            // composition.
            if (showVideo.value) {
                val playerFragment = PlayerFragment.newInstance(videoItem.video, null)
                PlayerView(
                    fragmentManager = fragmentManager,
                    lifecycleOwner = parentFragment,
                    newRoot = playerFragment,
                    wordKey = "weather_player",
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .semantics(mergeDescendants = true) {},
        ) {
            // With an empty label, both the label text and its 4dp spacer are skipped, so the
            // title sits right under the image box.
            if (videoItem.label.isNotEmpty()) {
                Text(
                    text = videoItem.label.uppercase(),
                    color = colorResource(id = R.color.textColorSecondary),
                    style = MaterialTheme.typography.captionStyle(),
                )
                Spacer(modifier = Modifier.size(4.dp))
            }
            // Video Title
            Text(
                text = videoItem.title,
                color = colorResource(id = R.color.text_color_primary),
                style = MaterialTheme.typography.titleStyle(),
            )
            Spacer(modifier = Modifier.size(6.dp))
            // Video Desc
            Text(
                text = videoItem.description,
                color = colorResource(id = R.color.text_color_primary),
                style = MaterialTheme.typography.bodyStyle,
            )
        }
    }
}

@Composable
fun VideoForecastContent(
    fragment: Fragment,
    modifier: Modifier,
    videoItem: VideoUiModel,
) {
    // Forwards its arguments unchanged, with fragment passed as parentFragment.
    VideoForecast(parentFragment = fragment, videoItem = videoItem, modifier = modifier)
}

fun removePlayerFragment(
    fm: FragmentManager,
    playerViewModel: PlayerFragmentViewModel,
    showVideo: MutableState<Boolean>,
) {
    // This tag is the same string given as wordKey to PlayerView above.
    val fragment = fm.findFragmentByTag("weather_player")
    // Returns early if there is no fragment or it is not a PlayerFragment, so showVideo and the
    // content value stay unchanged in that case.
    val playerFragment = fragment as? PlayerFragment ?: return
    // Playback is paused before the removal transaction is scheduled.
    playerFragment.pausePlayback()
    fm.beginTransaction().apply {
        remove(playerFragment)
        // commit schedules the transaction rather than running it at once.
        commit()
    }
    showVideo.value = false
    // postValue can be called from any thread; the null it posts is ignored by the collector in
    // VideoForecast.
    playerViewModel.smilContentLiveData.postValue(null)
}

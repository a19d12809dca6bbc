/*
 * Shows a full-screen weather onboarding carousel: a cropped background image under a gradient, a
 * close button, a horizontal pager of illustrated pages and a bottom navigation bar.
 * WeatherOnboarding owns the pager state and a coroutine scope. The navigation bar gets only the
 * current page index and two callbacks that launch animated scrolls on that state, so buttons and
 * swipes move the same pager. OnboardingPage looks up drawable and string resources by index in a
 * list of WeatherOnboardingItem, and closing is left to the caller through onClose.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.ui.compose.text.Subtitle
import com.cylara.news.ui.compose.text.Title
import com.cylara.news.ui.compose.theme.onboardingBody
import com.cylara.news.ui.compose.theme.onboardingTitle
import com.cylara.news.utils.AnalyticsEffect
import kotlinx.coroutines.launch

@Composable
fun WeatherOnboarding(
    onboardingItems: List<WeatherOnboardingItem> = WeatherOnboardingItems,
    onClose: () -> Unit,
) {
    // totalPages counts the passed list and feeds only the navigation bar, while the pager's
    // page-count lambda below reads WeatherOnboardingItems directly.
    val totalPages = onboardingItems.count()
    val pagerState = rememberPagerState { WeatherOnboardingItems.size }
    // The scope is tied to this composition, so scroll animations launched from button clicks are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    AnalyticsEffect(screenName = "WeatherOnboarding")
    // Children of a Box stack in declaration order, so the navigation bar declared last draws
    // above the pager, pinned to the bottom by the alignment.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomEnd
    ) {
        Image(
            painter = painterResource(id = R.drawable.onboarding_background),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
        )
        // Drawn after the image so the gradient tints it, running from fully transparent at the
        // top to mostly opaque at the bottom where the text and buttons sit.
        GradientOverlay()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close button sits outside the pager, so it stays fixed while pages swipe
            // underneath.
            CloseButton(onClose)

            HorizontalPager(
                state = pagerState,
            ) { page ->
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The two weights split the leftover height 1:2 around the page content; for
                    // example, 300dp to spare gives 100dp above and 200dp below.
                    Spacer(modifier = Modifier.weight(1f))
                    // Only the index is passed, so OnboardingPage reads its default item list.
                    OnboardingPage(page)
                    Spacer(modifier = Modifier.weight(2f))
                }
            }
        }

        // currentPage changes as the user swipes, so the bar recomposes for each page. Back is
        // only offered from pages after the first, so currentPage - 1 is never negative from this
        // bar.
        OnboardingNavigation(
            totalPages = totalPages,
            pageIndex = pagerState.currentPage,
            onBackSlide = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
            onNextSlide = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } })
    }
}

@Composable
fun CloseButton(onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top =24.dp, end=16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // Remembered so the same source survives recomposition; with indication = null, tapping
        // shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Box(
            Modifier
                .background(colorResource(id = R.color.notification_button), RoundedCornerShape(24.dp))
                .clickable(interactionSource = interactionSource, indication = null) {
                    onClose()
                }
                .height(30.dp)
                .width(75.dp),
            contentAlignment = Alignment.Center,
        ) {
            Title(text = stringResource(id = R.string.close),
                color = colorResource(id = R.color.brand),
            )
        }
    }
}

@Composable
fun GradientOverlay() {
    // The gradient runs vertically from transparent white to a fixed colour at 0.9 alpha, so the
    // top of the background stays untouched.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0f),
                        Color(0xFF436F92).copy(alpha = 0.9f),

                    ),
                )
            )
    )
}

/**
 * Emits its image, a fixed 82dp gap and its text block straight into the caller's layout without a
 * wrapper, so in the pager they stack inside the page Column between its weighted spacers. index
 * must be a valid position in item, or the list lookup throws.
 */
@Composable
fun OnboardingPage(index: Int, item: List<WeatherOnboardingItem> = WeatherOnboardingItems) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // drawableId, title and description hold resource ids, resolved here with painterResource
        // and stringResource.
        val image =  item[index].drawableId
        // The image box is fixed at 211dp high and spans the full width; with the default content
        // scale, the drawable fits inside that box.
        Image(painter = painterResource(image), contentDescription = "",
            modifier = Modifier
                .height(211.dp)
                .fillMaxWidth(),
        )
    }

    Spacer (Modifier.height(82.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title and description are both centred across the full width and drawn in the brand
        // colour, with 16dp between them.
        Text(
            text = stringResource(id = item[index].title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.onboardingTitle,
            color = colorResource(R.color.brand),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = item[index].description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.onboardingBody,
        color = colorResource(R.color.brand)
        )
    }
}

/**
 * Builds the bottom bar from pageIndex alone: the first page gets a single wide forward button,
 * and later pages get back, dots and forward. It holds no state; any page change happens in the
 * callbacks.
 */
@Composable
fun OnboardingNavigation(
    totalPages: Int,
    pageIndex: Int,
    onBackSlide: () -> Unit,
    onNextSlide: () -> Unit,
) {
    // Center suits the lone first-page button, while SpaceBetween pushes back and forward to the
    // edges with the dots between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(start = 16.dp, end = 16.dp, bottom = 42.dp)
            .height(48.dp),

        horizontalArrangement = if (pageIndex == 0) Arrangement.Center else Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        if (pageIndex == 0) {
            // A 279dp pill that fills the row's 48dp height.
            Box(
                Modifier
                    .width(279.dp)
                    .fillMaxHeight()
                    .background(colorResource(id = R.color.surface_inverse_high), RoundedCornerShape(24.dp))
                    .clickable { onNextSlide() },
                contentAlignment = Alignment.Center,
            ) {
                Title(text = stringResource(id = R.string.next),
                    color = colorResource(id = R.color.brand),
                )
            }
        } else {
            // The back button is outlined in the brand colour, in contrast to the filled forward
            // button.
            Box(
                Modifier
                    .border(1.dp, colorResource(id = R.color.brand), RoundedCornerShape(24.dp))
                    .clickable { onBackSlide() }
                    .height(48.dp)
                    .width(105.dp),
                contentAlignment = Alignment.Center,
            ) {
                Subtitle(
                    text = stringResource(id = R.string.previous),
                    color = colorResource(id = R.color.brand),
                )
            }

            Box(
                Modifier
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // This branch runs only for pageIndex of 1 or more, so with at least two pages
                // lastPage is at least 1.
                val lastPage = totalPages - 1
                // progress is the fraction of the way through the pages; with 5 pages, index 1
                // gives 0.25 and index 3 gives 0.75.
                val progress = (pageIndex.toFloat() / lastPage).toDouble()
                // Dot drawn at the smaller size
                val smallDotIndex = if (progress in 0.6..1.0) 1 else lastPage
                // With 5 pages, the 2dp dot is dot 4 on pages 1 and 2 (progress below 0.6) and dot
                // 1 on pages 3 and 4. Page 0's dot is skipped, so 5 pages show four dots.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    (0 until totalPages).forEach { page ->
                        // Skip the first dot
                        if (page == 0) return@forEach
                        // The small dot is 2dp and the others are 6dp, all spaced 3dp apart.
                        val targetW = if (smallDotIndex == page) 2.dp else 6.dp
                        // The current page's dot gets the brand colour whatever its size; with two
                        // pages, page 1 is both the current dot and the small one.
                        val color = if (page == pageIndex) {
                            colorResource(id = R.color.brand)
                        } else {
                            colorResource(id = R.color.indicator_inactive)
                        }

                        Box(
                            Modifier
                                .size(targetW)
                                .background(
                                    color,
                                    CircleShape
                                )
                        )
                    }
                }
            }

            // On the last page, alpha 0 makes the forward button invisible, but it keeps its 105dp
            // slot, so SpaceBetween leaves the dots where they were.
            val buttonAlpha = if (pageIndex == totalPages - 1) 0f else 1f
            // Next slide button
            Box(
                Modifier
                    .alpha(buttonAlpha)
                    .clickable { onNextSlide() }
                    .background(
                        colorResource(id = R.color.surface_inverse_high),
                        RoundedCornerShape(24.dp)
                    )
                    .height(48.dp)
                    .width(105.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Although the label is R.string.skip, the click advances one page through
                // onNextSlide, like the first page's button.
                Subtitle(
                    text = stringResource(id = R.string.skip),
                    color = colorResource(id = R.color.brand),
                )
            }
        }

    }
}

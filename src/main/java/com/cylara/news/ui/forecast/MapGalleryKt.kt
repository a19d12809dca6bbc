/*
 * Shows a map gallery as a card with a colored title header and a horizontal row of slides, each
 * drawn by GalleryView. MapGalleryList owns the row's scroll state and passes scrolling updates to
 * the caller. The row's content comes from MapGalleryItemContent, which is remembered per gallery
 * and context, so it is rebuilt only when either changes. Tapping a slide opens its content link
 * and passes along the slide's index.
 */
package com.cylara.news.ui.forecast

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.cylara.news.R
import com.cylara.news.model.GallerySlideUiModel
import com.cylara.news.model.GalleryUiModel
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.GalleryView
import com.cylara.news.extension.openContent
import com.cylara.news.ui.compose.text.ColoredLabel
import com.cylara.news.ui.forecast.hourly.isListScrolling

@Composable
fun MapGalleryList(
    modifier: Modifier,
    mapGallery: GalleryUiModel,
    onScrolling: (isScrolling: Boolean) -> Unit
) {
    val context = LocalContext.current
    BasicCard(
        modifier,
        headerContent = { m ->
            ColoredLabel(
                Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .then(m),
                text = mapGallery.title,
                colorResource(id = R.color.primary_600)
            )
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.fourteen_space)))
        },
    ) {
        val paddingBottom = dimensionResource(id = R.dimen.sixteen_space)
        val lazyListState = rememberLazyListState()
        // Report the scroll state to the parent only while the list is scrolling
        if (lazyListState.isScrollInProgress) {
            // This runs during composition on each recomposition while scrolling is in progress.
            // Once scrolling stops, this block sends nothing.
            onScrolling(isListScrolling(lazyListState))
        }
        Spacer(
            modifier = Modifier
                .size(8.dp)
        )
        // The maps run in a row whose scrolling is reported above (a vertical lazy list cannot sit in
        // the forecast's scrolling column).
        LazyRow(
            modifier = Modifier
                .padding(bottom = paddingBottom),
            state = lazyListState,
            content = remember(mapGallery, context) {
                // Null slides become an empty list, so the row shows no items. The whole gallery
                // is passed so that every slide can get its player id.
                MapGalleryItemContent(mapGallery.slides.orEmpty(), context, mapGallery)
            }
        )
    }
}

/**
 * Implements the row's content as a function object, so remember can keep one instance that reads
 * only its constructor values.
 */
private class MapGalleryItemContent(
    private val gallery: List<GallerySlideUiModel>,
    private val context: Context,
    private val mapGallery: GalleryUiModel,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(gallery.size) { index ->
            if (index == 0) {
                // Adds a 16dp leading gap before the first slide only.
                Spacer(modifier = Modifier.padding(end = 16.dp))
            }
            val item = gallery[index]
            // Keyed on context, each item keeps the same lambda across recompositions. Slides
            // without a content link do nothing when tapped.
            val clickListener = remember(context) {
                { slide: GallerySlideUiModel, slideIndex: Int ->
                    slide.contentLinkClick?.let {
                        context.openContent(it, "slideIndex" to slideIndex)
                    }
                    Unit
                }
            }
            GalleryView(
                gallery = item,
                slideIndex = index,
                clickListener = clickListener,
                playerId = mapGallery.gallery
            )
            // Adds 16dp after the last slide and 6dp after every other slide. For three slides the
            // gaps are 6, 6 and 16. With a single slide, index 0 is both first and last, so it
            // gets 16dp on each side.
            Spacer(modifier = Modifier.padding(end = if (index == gallery.lastIndex) 16.dp else 6.dp))
        }
    }
}

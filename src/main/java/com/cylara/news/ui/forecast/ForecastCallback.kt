/*
 * Dispatches on kind to one of six callback bodies, casting owner and arg to the values each
 * branch needs and p1 to the argument supplied at call time. The branches fill lazy lists with
 * gallery slides or team authors, record a node's vertical bounds, set an accessibility
 * description, handle an activity result, switch the radar time frame, and attach a map lifecycle
 * manager to a Lifecycle. A kind paired with owner or arg values of other types fails with
 * ClassCastException at the cast.
 */
package com.cylara.news.ui.forecast

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.Lifecycle
import com.cylara.news.model.GalleryUiModel
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.extension.openContent
import com.cylara.news.ui.compose.GalleryView
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.wsimap.WsiMapLifeCycleManager
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Kinds 0 to 5 pick the named branches; every other value, negatives included, falls through to
 * the DisposableEffect branch.
 */
class ForecastCallback(val owner: Any?, val kind: Int, val arg: Any?) : Function1<Any?, Any?> {
    @SuppressLint("MissingPermission")
    override fun invoke(p1: Any?): Any? { when (kind) {
        0 -> {
            val this_LazyRow = p1 as LazyListScope
            val gallery = owner as GalleryUiModel
            val localContext = arg as Context
            val images = gallery.slides
            // A null or empty slide list adds no items to the row.
            images?.takeIf { it.isNotEmpty() }?.let { nonEmptyImages ->
                this_LazyRow.items(nonEmptyImages.size) { index ->
                    GalleryView(gallery = nonEmptyImages[index], slideIndex = index, clickListener = { slide, slideIndex ->
                        slide.contentLinkClick?.let { localContext.openContent(it, "slideIndex" to slideIndex) }
                    }, playerId = gallery.gallery)
                }
            }
        }
        1 -> {
            val layoutCoordinates = p1 as LayoutCoordinates
            val top = owner as FloatRef
            val bottom = arg as FloatRef
            // Both edges come from the bounding box in root coordinates with clipping on, so a
            // partly clipped node reports only its visible extent; the box is computed once per
            // edge.
            top.element = layoutCoordinates.findRootCoordinates().localBoundingBoxOf(layoutCoordinates, true).top
            bottom.element = layoutCoordinates.findRootCoordinates().localBoundingBoxOf(layoutCoordinates, true).bottom
        }
        2 -> {
            val this_semantics = p1 as SemanticsPropertyReceiver
            val author = owner as Author
            val bylineMessage = arg as String
            // Parts are joined with no separator and a null part adds nothing, so name "A", null
            // title and byline "B" give "AB".
            this_semantics.contentDescription = ( author.name ?: "").plus(author.title ?: "").plus(bylineMessage)
        }
        3 -> {
            val this_LazyColumn = p1 as LazyListScope
            val meetTheTeam = owner as MeetTheTeam
            val onMeetTheTeamClick = arg as (MeetTheTeam) -> Unit
            // The !! throws NullPointerException when authors is null; each item's click passes
            // the whole MeetTheTeam, not the clicked author.
            val teamMembers = meetTheTeam.authors!!
            this_LazyColumn.items(teamMembers.size) { index ->
                AuthorItem(
                    author = teamMembers[index],
                    function = { onMeetTheTeamClick(meetTheTeam) }
                )
            }
        }
        4 -> {
            val it = p1 as ActivityResult
            val weViewModel = owner as LocationViewModel
            val isPermissionsGranted = arg as MutableState<Boolean>
            // Any result code other than RESULT_OK, cancellation included, clears the permission
            // flag; only RESULT_OK forwards the result, with null as the first argument.
            if (it.resultCode == Activity.RESULT_OK) {
                weViewModel.intentSenderResult(null, it)
            } else {
                isPermissionsGranted.value = false
            }
        }
        5 -> {
            val newTimeFrame = p1 as TimeFrame
            val currentTimeFrame = owner as MutableState<TimeFrame>
            val mapViewState = arg as MutableState<WSIMapView?>
            currentTimeFrame.value = newTimeFrame
            // The time frame state is updated first; when the map view or its map is null, the
            // display mode is left unchanged.
            mapViewState.value?.wsiMap?.setActiveRasterLayerTimeDisplayMode(when (newTimeFrame) {
                TimeFrame.PAST -> WSIMapRasterLayerTimeDisplayMode.PAST
                TimeFrame.FUTURE -> WSIMapRasterLayerTimeDisplayMode.FUTURE
                TimeFrame.BOTH -> WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE
            })

            // Move the active tiles to the current time and the latest frame
            mapViewState.value?.let {
                val currentTime = System.currentTimeMillis()
                // The tile time is set to the current clock before the frame index is set.
                it.wsiMap?.setActiveRasterLayerTilesTime(currentTime, WSIMapSelectMode.FLOOR)
                it.wsiMap?.setActiveRasterLayerTilesFrame(-1)
            }
        }
        else -> { val this_DisposableEffect = p1 as DisposableEffectScope
            val lifeCycle = owner as Lifecycle
            val lifeCycleManager = arg as WsiMapLifeCycleManager
            // The observer is added as soon as the effect runs; on dispose it is removed before
            // release, so no lifecycle event reaches a released manager.
            lifeCycle.addObserver(lifeCycleManager)
            return this_DisposableEffect.onDispose {
                lifeCycle.removeObserver(lifeCycleManager)
                lifeCycleManager.release()
            } }
    }
        // Every branch except the DisposableEffect one, which returns early, returns Unit.
        return Unit }
}

/*
 * Holds one deferred action and runs it on its target when the Runnable is executed. run switches
 * on the integer kind, casts target to the type that case expects, and performs a short action on
 * it. Kinds 0 to 28 each have their own case, and any other value falls through to the
 * AdapterHolder case. A null or mismatched target fails at the cast in every case except kind 10.
 * The longest case, kind 4, walks two snapshots of semantics nodes to report text to a content
 * capture session, then stores fresh copies for the next run.
 */
package app.dispatch3

import app.callbacks.MultiCallbackAdapter
import app.consent.ui.AdapterHolder
import app.dispatch.DispatchAdapter
import android.os.Build
import android.os.Trace
import android.view.MotionEvent
import android.view.autofill.AutofillId
import android.webkit.WebSettings
import androidx.collection.IntObjectMap
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.DefaultTimeBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import com.adobe.marketing.mobile.internal.eventhub.EventHub
import com.adobe.marketing.mobile.internal.eventhub.ExtensionContainer
import com.adobe.marketing.mobile.services.Log
import com.criteo.publisher.LiveCdbCallListener
import com.criteo.publisher.advancednative.CriteoNativeLoader
import com.criteo.publisher.adview.CriteoMraidController
import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.model.CdbResponseSlot
import com.criteo.publisher.model.DeviceInfo
import com.criteo.publisher.util.PreconditionsUtil
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.analytics.adobe.pageviews.AdMediaEvents
import com.cylara.news.home.databinding.FragmentSearchBinding
import com.cylara.news.news.ProcessLifeCycleObserver
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.player.listener.AdobeMediaAnalyticsListener
import com.cylara.news.widget.SpaceDecoration
import com.urbanairship.android.layout.widget.PagerAdapter
import com.urbanairship.app.GlobalActivityMonitor
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.iam.adapter.html.HtmlActivity
import com.urbanairship.messagecenter.MessageCenter
import com.weather.pangea.mapbox.camera.MapboxCamera
import kotlin.collections.CollectionsKt
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class DispatchRunnable(val kind: Int, val target: Any?) : Runnable {
    /**
     * Cases share no state, and nothing is kept between runs except the two constructor fields.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val adobeAnalyticsManager = target as AdobeAnalyticsManager
                Timber.a.a("Track Ad Play Start")
                val tracker: MediaTracker = adobeAnalyticsManager.getMediaTracker()
                val event = Media.Event.AdStart
                // adMediaEvents may be null; then both the ad parameters and the context data
                // reach the tracker as null alongside Media.Event.AdStart.
                val adMediaEvents: AdMediaEvents? = adobeAnalyticsManager.adMediaEvents
                tracker.i(event, adMediaEvents?.adobeAdParams, adMediaEvents?.adobeContextData)
            }
            1 -> {
                val adobeMediaAnalyticsListener = target as AdobeMediaAnalyticsListener
                // The playhead is updated before the player check, so one last update is sent even
                // when the repost below is skipped.
                adobeMediaAnalyticsListener.analyticsManager.updatePlayhead(adobeMediaAnalyticsListener.getElapsedSeconds())
                // progressTask is posted again one second later only while R() returns true; once
                // it returns false, this chain of one-second updates ends.
                if (adobeMediaAnalyticsListener.player.R()) {
                    adobeMediaAnalyticsListener.handler.postDelayed(adobeMediaAnalyticsListener.progressTask, 1000L)
                }
            }
            2 -> {
                val globalActivityMonitor = target as GlobalActivityMonitor
                // Both g and a.value are set to false before i.b is called with f, so that call
                // already sees them cleared.
                globalActivityMonitor.g = false
                globalActivityMonitor.a.value = false
                globalActivityMonitor.i.b(globalActivityMonitor.f)
            }
            // Passes the view itself to the static RippleHostView.a.
            3 -> RippleHostView.a(target as RippleHostView)
            4 -> {
                val contentCaptureManager = target as AndroidContentCaptureManager
                // Nothing below runs unless f() returns true, and in that case G and H are left as
                // they were.
                if (contentCaptureManager.f()) {
                    val composeView: AndroidComposeView = contentCaptureManager.a
                    // b(true) runs before the semantics root is read for n and m below.
                    composeView.b(true)
                    // n and m both receive the current semantics root and the root copy G stored
                    // by the previous run, with n called first.
                    contentCaptureManager.n(composeView.semanticsOwner.a(), contentCaptureManager.G)
                    contentCaptureManager.m(composeView.semanticsOwner.a(), contentCaptureManager.G)
                    // Keys sit in b and control longs in a. Each long covers a group of eight
                    // slots, so slot s of group g holds the key at index g*8+s.
                    val currentNodes: IntObjectMap<*> = contentCaptureManager.d()
                    val nodeKeys = currentNodes.b
                    val metadata = currentNodes.a
                    // With a metadata array of size 3, lastGroup is 1 and groups 0 and 1 are
                    // visited. With fewer than 2 longs the value is negative and the walk is
                    // skipped.
                    val lastGroup = metadata.size - 2
                    // D holds the node copies stored by the previous run, keyed by node id. It is
                    // read during this walk and refilled after it.
                    val previousNodes = contentCaptureManager.D
                    // Walks the occupied slots of the map's metadata groups.
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // A group that fails this bit test is skipped whole; control goes
                            // straight to the lastGroup check below.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // For group < lastGroup, the difference is negative, its inverse
                                // is non-negative and ushr 31 gives 0, so 8 slots are visited. At
                                // group == lastGroup, inv(0) is -1, ushr 31 gives 1, and only 7
                                // slots are visited.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot counts only when its low byte is below 128. The shift
                                    // by 8 at the end of each pass moves the next slot's byte into
                                    // the low position.
                                    if ((slots and 0xffL) < 128L) {
                                        // For group 2 and slot 5 the index is (2 shl 3) + 5 = 21.
                                        val nodeId = nodeKeys[(group shl 3) + slot]
                                        // A null copy means the id had no entry from the previous
                                        // run, so the node is handled as new and its text is
                                        // reported unconditionally.
                                        val nodeCopy = previousNodes.c(nodeId) as SemanticsNodeCopy?
                                        val nodeWithBounds = currentNodes.c(nodeId) as SemanticsNodeWithAdjustedBounds?
                                        val node: SemanticsNode? = nodeWithBounds?.a
                                        // An occupied key with no value or no node ends the whole
                                        // run with a NullPointerException, so H is not cleared.
                                        if (node == null) {
                                            InlineClassHelperKt.c("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        // The node's g value is the id passed to session.a to
                                        // obtain the AutofillId.
                                        val semanticsId = node.g
                                        val configuration: SemanticsConfiguration = node.d
                                        if (nodeCopy == null) {
                                            // Every entry is visited, but only the key equal to
                                            // SemanticsProperties.v leads to any work.
                                            for (entry in configuration) {
                                                val key = entry.key
                                                val textKey = SemanticsProperties.v
                                                if (key == textKey) {
                                                    // The first element is cast to a nullable
                                                    // AnnotatedString and turned into a String. When the
                                                    // list is missing, toString on null yields the text
                                                    // "null", which is reported as is.
                                                    val list = SemanticsConfigurationKt.a(configuration, textKey) as List<*>?
                                                    val text = (if (list != null) CollectionsKt.G(list) as AnnotatedString? else null).toString()
                                                    // Below API 29 nothing is sent, but the walk
                                                    // continues so that D is still rebuilt afterwards.
                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                        val session: ContentCaptureSessionCompat? = contentCaptureManager.c
                                                        // With no session, the text is dropped silently.
                                                        if (session != null) {
                                                            val autofillId: AutofillId? = session.a(semanticsId)
                                                            // A session that has no AutofillId for this node id
                                                            // ends the run with a NullPointerException.
                                                            if (autofillId == null) {
                                                                InlineClassHelperKt.c("Invalid content capture ID")
                                                                throw NullPointerException()
                                                            }
                                                            // Sends the node's AutofillId with its text to the
                                                            // session.
                                                            session.c(autofillId, text)
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // The node existed in the previous run, so its text is
                                            // sent only when it differs from the stored copy.
                                            for (entry in configuration) {
                                                val key = entry.key
                                                val textKey = SemanticsProperties.v
                                                if (key == textKey) {
                                                    // The old text comes from nodeCopy.a, the
                                                    // configuration stored in D by the previous run.
                                                    val oldList = SemanticsConfigurationKt.a(nodeCopy.a, textKey) as List<*>?
                                                    val oldText = if (oldList != null) CollectionsKt.G(oldList) as AnnotatedString? else null
                                                    val newList = SemanticsConfigurationKt.a(configuration, textKey) as List<*>?
                                                    val newText = if (newList != null) CollectionsKt.G(newList) as AnnotatedString? else null
                                                    // The comparison uses equals. When both texts are
                                                    // null nothing is sent; when the new text is null
                                                    // and the old one was not, the string "null" is
                                                    // sent.
                                                    if (oldText != newText) {
                                                        val text = newText.toString()
                                                        if (Build.VERSION.SDK_INT >= 29) {
                                                            val session: ContentCaptureSessionCompat? = contentCaptureManager.c
                                                            if (session != null) {
                                                                val autofillId: AutofillId? = session.a(semanticsId)
                                                                if (autofillId == null) {
                                                                    InlineClassHelperKt.c("Invalid content capture ID")
                                                                    throw NullPointerException()
                                                                }
                                                                session.c(autofillId, text)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The shift happens for empty slots too, keeping each slot
                                    // aligned with its key index.
                                    slots = slots shr 8
                                }
                                // Only the final group visits fewer than 8 slots, so this break
                                // ends the walk after it.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            // Also ends the walk when the last group was skipped by the bit test
                            // above.
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // This call on D sits between the comparison walk, which reads D, and the
                    // refill walk below, which writes into it.
                    previousNodes.d()
                    // The map is fetched again through d() instead of reusing currentNodes. Values
                    // are read straight from array c by slot index rather than looked up by key.
                    val updatedNodes: IntObjectMap<*> = contentCaptureManager.d()
                    val updatedKeys = updatedNodes.b
                    val updatedValues = updatedNodes.c
                    val updatedMetadata = updatedNodes.a
                    // Same bound rule as lastGroup: a metadata array smaller than 2 skips the
                    // refill.
                    val updatedLastGroup = updatedMetadata.size - 2
                    if (updatedLastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = updatedMetadata[group]
                            // The same group test, slot count and low-byte check as in the
                            // comparison walk decide which entries are copied.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount = 8 - ((group - updatedLastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val nodeId = updatedKeys[index]
                                        // The value is cast to a non-null type, so a null in an
                                        // occupied slot throws here rather than through an
                                        // explicit check.
                                        val nodeWithBounds = updatedValues[index] as SemanticsNodeWithAdjustedBounds
                                        // Each current node is stored as a new SemanticsNodeCopy
                                        // built with d(), so the next run compares against this
                                        // run's text.
                                        previousNodes.i(nodeId, SemanticsNodeCopy(nodeWithBounds.a, contentCaptureManager.d()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == updatedLastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The root copy becomes the G that the next run passes to n and m.
                    contentCaptureManager.G = SemanticsNodeCopy(composeView.semanticsOwner.a(), contentCaptureManager.d())
                    // H is cleared only after both walks finish; any exception above leaves it
                    // unchanged.
                    contentCaptureManager.H = false
                }
            }
            5 -> {
                val composeView = target as AndroidComposeView
                // l1 is cleared first, so it stays false even when the check below throws.
                composeView.l1 = false
                // f1 must hold an event here; a null value throws a NullPointerException.
                val motionEvent: MotionEvent = composeView.f1!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT; any other pending action is reported with
                // the exception below.
                if (motionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                // The stored hover-exit event is passed to U only after the check passes.
                composeView.U(motionEvent)
            }
            6 -> {
                val accessibilityDelegate = target as AndroidComposeViewAccessibilityDelegateCompat
                // Each step gets its own trace section. The finally blocks close each section even
                // when a step throws, keeping begin and end calls balanced.
                Trace.beginSection("measureAndLayout")
                try {
                    accessibilityDelegate.d.b(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    // n() runs only after d.b(true) has returned normally.
                    accessibilityDelegate.n()
                } finally {
                    Trace.endSection()
                }
                // J is reset only when both steps complete; an exception from either one leaves it
                // set.
                accessibilityDelegate.J = false
            }
            7 -> {
                val processLifecycleOwner = target as ProcessLifecycleOwner
                val registry: LifecycleRegistry = processLifecycleOwner.f
                // If b is 0, c is set and ON_PAUSE is sent. With b = 1 and c false, neither event
                // is sent.
                if (processLifecycleOwner.b == 0) {
                    processLifecycleOwner.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                // Because c may have been set just above, one run can send ON_PAUSE and then
                // ON_STOP. With a = 0 and b = 0, both events go out in that order and c and d end
                // up true.
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    processLifecycleOwner.d = true
                }
            }
            8 -> {
                val analyticsCollector = target as DefaultAnalyticsCollector
                // The same eventTime is given to o0 and wrapped in the DispatchAdapter, so both
                // see one timestamp.
                val eventTime: AnalyticsListener.EventTime = analyticsCollector.h0()
                analyticsCollector.o0(eventTime, 1028, DispatchAdapter(eventTime))
                // f.d() is called only after o0 has returned.
                analyticsCollector.f.d()
            }
            // Calls f(false) on the time bar.
            9 -> (target as DefaultTimeBar).f(false)
            10 -> {
                // This is the only case whose cast accepts null; a null target makes the run do
                // nothing.
                val job = target as Job?
                if (job != null) {
                    // c is called with a null argument.
                    job.c(null)
                }
            }
            11 -> {
                val eventHub = target as EventHub
                // h is set to true before j.d() and k() run, and the start message is logged only
                // after both return.
                eventHub.h = true
                eventHub.j.d()
                eventHub.k()
                Log.c("MobileCore", "EventHub", "EventHub started. Will begin processing events")
            }
            12 -> {
                val runnable = target as Runnable
                // Only Exception is caught and logged; an Error thrown by the wrapped runnable
                // still propagates out of this run.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    Log.a("MobileCore", "EventHub", "Exception thrown from callback - " + e)
                }
            }
            13 -> {
                val extensionContainer = target as ExtensionContainer
                val extension: Extension? = extensionContainer.f
                // A null extension skips straight to the log line.
                if (extension != null) {
                    try {
                        extension.f()
                    } catch (e: Exception) {
                        // Failures while unregistering the extension are ignored.
                    }
                }
                // The unregistered message is logged whether or not f() threw, using i() as the
                // source name.
                Log.a("MobileCore", extensionContainer.i(), "Extension unregistered")
            }
            // Passes the loader to the static CriteoNativeLoader.b.
            14 -> CriteoNativeLoader.b(target as CriteoNativeLoader)
            // Calls c.b with an error message and the string "open".
            15 -> (target as CriteoMraidController).c.b("Error during url open", "open")
            16 -> {
                val deviceInfo = target as DeviceInfo
                // compareAndSet lets only the first run for this DeviceInfo do the lookup; later
                // runs, on any thread, fall through.
                if (deviceInfo.e.compareAndSet(false, true)) {
                    val userAgent: String = try {
                        // Any Throwable from the WebView lookup is caught and falls back to the
                        // http.agent system property.
                        WebSettings.getDefaultUserAgent(deviceInfo.b)
                    } catch (e: Throwable) {
                        // The failure is logged with level 6 and the exception attached before the
                        // fallback is tried.
                        val logMessage = LogMessage(6, "Error during WebView UserAgent get. SDK is falling back to system UserAgent", "onErrorGettingWebViewUserAgent", e)
                        deviceInfo.a.c(logMessage)
                        var systemUserAgent: String? = null
                        try {
                            // If reading the property throws, the error goes to
                            // PreconditionsUtil.a and the value stays null.
                            systemUserAgent = System.getProperty("http.agent")
                        } catch (e1: Throwable) {
                            PreconditionsUtil.a(e1)
                        }
                        // A missing or failed property gives an empty user agent.
                        systemUserAgent ?: ""
                    }
                    // d.a receives the user agent from the WebView, the system property, or the
                    // empty fallback.
                    deviceInfo.d.a(userAgent)
                }
            }
            17 -> {
                val liveCdbCallListener = target as LiveCdbCallListener
                // compareAndSet on h makes the listener act at most once, however many times this
                // runs.
                if (liveCdbCallListener.h.compareAndSet(false, true)) {
                    // The listener is read into a local before d is cleared below, so the callback
                    // still reaches it.
                    val bidListener = liveCdbCallListener.d
                    // e.a is looked up with f. A found slot goes to a(slot); a null result leads
                    // to b() instead.
                    val responseSlot: CdbResponseSlot? = liveCdbCallListener.e.a(liveCdbCallListener.f)
                    if (responseSlot != null) {
                        bidListener.a(responseSlot)
                    } else {
                        bidListener.b()
                    }
                    // d is cleared after the callback, so it is not used again for this object.
                    liveCdbCallListener.d = null
                }
            }
            18 -> {
                val workInitializer = target as WorkInitializer
                // The adapter is built with kind 21 and the initializer, then handed to d.b.
                val multiCallbackAdapter = MultiCallbackAdapter(21, workInitializer)
                workInitializer.d.b(multiCallbackAdapter)
            }
            // Calls n1 on the carousel layout manager.
            19 -> (target as CarouselLayoutManager).n1()
            // Calls a(true) on the back orchestrator.
            20 -> (target as MaterialBackOrchestrator).a(true)
            21 -> {
                val processLifeCycleObserver = target as ProcessLifeCycleObserver
                // Passes configListener to configFetchHandler.b.
                processLifeCycleObserver.configFetchHandler.b(processLifeCycleObserver.configListener)
            }
            // Calls c(3) on the activity's bottomSheetBehavior.
            22 -> (target as DetailActivity).bottomSheetBehavior.c(3)
            23 -> {
                val discoverFragment = target as DiscoverFragment
                // Does nothing unless viewCreated is true.
                if (discoverFragment.viewCreated) {
                    val viewBinding: ViewBinding? = discoverFragment.binding
                    // The binding is forced non-null and cast, so a missing or different binding
                    // throws here.
                    val fragmentSearchBinding = viewBinding!! as FragmentSearchBinding
                    // The layout manager is built with the result of y1().
                    val flexboxLayoutManager = FlexboxLayoutManager(discoverFragment.y1())
                    val recyclerView: RecyclerView = fragmentSearchBinding.recyclerView3
                    // The Flexbox manager replaces any earlier layout manager on recyclerView3.
                    recyclerView.layoutManager = flexboxLayoutManager
                    // A SpaceDecoration with arguments 0, 0, 24 and 24 is passed to
                    // recyclerView.i.
                    recyclerView.i(SpaceDecoration(0, 0, 24, 24))
                    // setupNavigationLists runs only after the layout manager and decoration are
                    // in place.
                    discoverFragment.setupNavigationLists()
                }
            }
            // Passes the holder's itemView to ViewCompat.y.
            24 -> ViewCompat.y((target as PagerAdapter.ViewHolder).itemView)
            // Calls z with 0L.
            25 -> (target as HtmlActivity).z(0L)
            // Calls h on the message center.
            26 -> (target as MessageCenter).h()
            // Calls f(2) on the channel.
            27 -> (target as AirshipChannel).f(2)
            // Passes the camera to the static MapboxCamera.a.
            28 -> MapboxCamera.a(target as MapboxCamera)
            else -> {
                // Every kind outside 0 to 28, including negative ones, ends up here, so the target
                // must be an AdapterHolder.
                val adapterHolder = target as AdapterHolder
                val buttonLayout: RecyclerView.Adapter<*>? = adapterHolder.buttonLayout
                // With no buttonLayout, adapterState is left unchanged.
                if (buttonLayout != null) {
                    buttonLayout.j()
                    // adapterState becomes 2 only after j() returns.
                    adapterHolder.adapterState = 2
                }
            }
        }
    }
}

/*
 * Runs one deferred step, chosen by an integer code, so a single Runnable type can carry many
 * unrelated callbacks. The constructor fixes a receiver, the code and one argument. run() casts
 * the receiver and the argument to the types that code expects and does the matching step:
 * building analytics context data and sending it, passing a result to a media, font, window, work
 * or ad listener, swapping a video surface, registering an SDK extension, or routing a deep link
 * into the home screen. No state is shared between codes; each run uses only its three values and
 * what the receiver already holds. If the objects don't match the code, the casts throw
 * ClassCastException, and any code outside 0 to 28 goes to the home-tab colour step.
 */
package app.dispatch3

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.QueryInterceptorDatabase
import androidx.room.TransactionExecutor
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable

import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.adobe.marketing.mobile.internal.eventhub.EventHub
import com.adobe.marketing.mobile.internal.eventhub.EventHubError
import com.adobe.marketing.mobile.internal.eventhub.ExtensionContainer
import com.adobe.marketing.mobile.internal.eventhub.ResponseListenerContainer
import com.adobe.marketing.mobile.internal.eventhub.SharedStateManager
import com.adobe.marketing.mobile.internal.eventhub.SharedStateType
import com.adobe.marketing.mobile.services.Log
import com.criteo.publisher.BannerLogMessage
import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.criteo.publisher.CriteoBannerMraidController
import com.criteo.publisher.advancednative.CriteoNativeAd
import com.criteo.publisher.advancednative.CriteoNativeLoader
import com.criteo.publisher.adview.CriteoMraidController
import com.criteo.publisher.adview.MraidActionResult
import com.criteo.publisher.adview.MraidState
import com.google.android.datatransport.runtime.scheduling.jobscheduling.HomeTabColorRunnable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.cylara.news.HomeFragment
import com.cylara.news.analytics.AnalyticsUtils
import com.cylara.news.analytics.HomePage
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.analytics.adobe.MobileId
import com.cylara.news.analytics.adobe.OptStatus
import com.cylara.news.analytics.adobe.Orientation
import com.cylara.news.analytics.adobe.VisitorType
import com.cylara.news.analytics.adobe.actions.Action
import com.cylara.news.analytics.adobe.pageviews.PageView
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.extension.isLandscape
import com.cylara.news.extension.isTablet
import com.cylara.news.home.databinding.FragmentHomeBinding
import com.cylara.news.ui.model.BranchParams

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import kotlin.Pair
import kotlin.jvm.internal.Ref

import timber.log.Timber

/**
 * Runnable that performs one of several posted tasks, chosen by [type],
 * on [target] with [argument].
 */
class DispatchTask(
    val target: Any?,
    val type: Int,
    val argument: Any?
) : Runnable {

    /**
     * Chooses the branch by type and does all its work on the calling thread; the return value is
     * always Unit.
     */
    override fun run() {
        when (type) {
            0 -> {
                target as AdobeAnalyticsManager
                // The config section can be missing, so the division, business unit and call sign
                // keys are added only when it is present.
                val adobe = target.configRepository.configState().current()?.adobe
                (argument as Action).apply {
                    adobe?.let {
                        put("nbcuots.division", it.division, false)
                        put("nbcuots.businessunit", it.businessUnit, true)
                        put("nbcuots.callsign", it.callSign, false)
                    }
                    // A missing visitor id is sent as an empty string rather than skipped, so the
                    // key is always present.
                    put("nbcuots.scvisitorid", target.visitorStore.visitorId().orEmpty(), false)
                    put("nbcuots.mobileid", if (target.context.isTablet()) MobileId.TABLET.toString() else MobileId.PHONE.toString(), false)
                    put("nbcuots.mobileuseragent", "Android", false)
                    put("nbcuots.appversion", target.appVersion, false)
                    put("nbcuots.platform", "app", false)

                    Timber.d("Action Name = %s, Context Data = %s", action, contextData.toString())
                    // The action name and the context data built above go into a generic track
                    // event; the same context data is then also passed to Audience.
                    val eventData = HashMap<String, Any?>()
                    eventData["action"] = action
                    eventData["contextdata"] = contextData
                    MobileCore.dispatchEvent(
                        Event.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent")
                            .setEventData(eventData)
                            .build()
                    )
                    Audience.signalWithData(contextData, null)
                }
            }
            // A page view gets more keys than an action: server, report suite, visit history,
            // time, home screen, orientation and opt-in states.
            1 -> {
                target as AdobeAnalyticsManager
                val adobe = target.configRepository.configState().current()?.adobe
                (argument as PageView).apply {
                    adobe?.let {
                        put("nbcuots.businessunit", it.businessUnit, true)
                        put("nbcuots.callsign", it.callSign, false)
                        put("nbcuots.division", it.division, false)
                        put("nbcuots.server", it.server, false)
                        put("nbcuots.rsid", it.rsid, false)
                    }

                    put("nbcuots.scvisitorid", target.visitorStore.visitorId().orEmpty(), false)
                    put("nbcuots.visitortype", if (target.isReturningVisitor) VisitorType.OLD.toString() else VisitorType.NEW.toString(), false)
                    // timesVisited and the time since the last visit come from fields of the
                    // manager; this branch only formats them as strings.
                    put("nbcuots.timesvisited", target.timesVisited.toString(), false)
                    put("nbcuots.sincelastvisit", AnalyticsUtils.visitTimeSince(target.lastVisitTime).toString(), false)
                    put("nbcuots.mobileid", if (target.context.isTablet()) MobileId.TABLET.toString() else MobileId.PHONE.toString(), false)
                    put("nbcuots.mobileuseragent", "Android", false)
                    put("nbcuots.appversion", target.appVersion, false)
                    // EEEE gives the full weekday name in AnalyticsUtils.locale, for example
                    // Monday.
                    put("nbcuots.day", SimpleDateFormat("EEEE", AnalyticsUtils.locale).format(Date()), false)
                    put("nbcuots.hour", AnalyticsUtils.currentHour(), false)
                    // hh is the 12-hour clock with no AM/PM marker, so 14:05 is sent as 02:05.
                    put("nbcuots.minute", SimpleDateFormat("hh:mm", AnalyticsUtils.locale).format(Date()), false)
                    // The when is used as an expression over the HomePage enum, so every value of
                    // that enum must map to a label here.
                    put("nbcuots.homescreen", when (HomePage.Companion.fromName(target.homePageName)) {
                        HomePage.NEWS -> "news"
                        HomePage.VIDEO -> "video"
                        HomePage.FAST_CHANNEL -> "fast channel"
                        HomePage.WEATHER -> "weather"
                        HomePage.SCORES -> "scores"
                    }, false)
                    put(
                        "nbcuots.orientation", when (target.context.isLandscape()) {
                            true -> Orientation.LANDSCAPE.toString()
                            false -> Orientation.PORTRAIT.toString()
                        }, false
                    )
                    val locationHelper = target.locationHelper
                    // Both checks are always evaluated.
                    val permissionGranted = locationHelper.hasLocationPermission(target.context)
                    val locationEnabled = locationHelper.isLocationEnabled(target.context)
                    // Location counts as opted in only when permission is granted and location is
                    // enabled; if either is false, opted out is sent.
                    put(
                        "nbcuots.locationstatus", when {
                            permissionGranted && locationEnabled -> OptStatus.OPTED_IN.toString()
                            else -> OptStatus.OPTED_OUT.toString()
                        }, false
                    )
                    put(
                        "nbcuots.pushstatus", when (NotificationManagerCompat.from(target.context).areNotificationsEnabled()) {
                            true -> OptStatus.OPTED_IN.toString()
                            false -> OptStatus.OPTED_OUT.toString()
                        }, false
                    )
                    put("nbcuots.platform", "app", false)

                    // Unlike the action branch, Audience receives the data before the track event
                    // is sent, and the event carries the page name under state instead of action.
                    Timber.d("Page Name = %s, Context Data = %s", pageName, contextData.toString())
                    Audience.signalWithData(contextData, null)
                    val eventData = HashMap<String, Any?>()
                    eventData["state"] = pageName
                    eventData["contextdata"] = contextData
                    MobileCore.dispatchEvent(
                        Event.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent")
                            .setEventData(eventData)
                            .build()
                    )
                }
            }
            // Applies a transition's tag settings to the given views; -1 in mSetsTag or mClearsTag
            // means that step is off.
            2 -> {
                target as ViewTransition
                val interpolatedView = argument as Array<View>

                if (target.mSetsTag != -1) {
                    // Each view gets the current System.nanoTime() under the tag id, so views in
                    // one call can hold slightly different timestamps.
                    interpolatedView.forEach {
                        it.setTag(
                            target.mSetsTag,
                            System.nanoTime()
                        )
                    }
                }
                // Clearing runs after setting, so if both ids are the same the tag ends up null.
                if (target.mClearsTag != -1) {
                    interpolatedView.forEach {
                        it.setTag(
                            target.mClearsTag,
                            null
                        )
                    }
                }
            }
            3 -> {
                target as ResourcesCompat.FontCallback
                target.onFontRetrieved(argument as Typeface)
            }
            4 -> {
                target as DispatchQueue
                // offer returns false when the queue can't take the runnable; the branch then
                // throws and drainQueue is not reached.
                if (!target.queue.offer(argument as Runnable)){
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                target.drainQueue()
            }
            5 -> {
                target as NetworkTypeObserver
                // The current network type is read once and given to the single listener in
                // argument.
                target.networkType.let {
                    argument as NetworkTypeObserver.Listener
                    argument.onNetworkTypeChanged(it)
                }
            }
            6 -> {
                target as AudioRendererEventListener.EventDispatcher
                // Only the decoder name in argument is passed on to the dispatcher's listener.
                target.listener.onAudioDecoderReleased(argument as String)
            }
            7 -> {
                target as AudioSink.Listener
                target.onAudioTrackReleased(argument as AudioSink.AudioTrackConfig)
            }
            8 -> {
                target as SphericalGLSurfaceView
                // The old texture and surface are kept so they can be released after the swap.
                val previousSurfaceTexture = target.surfaceTexture
                val previousSurface = target.surface
                val surfaceTexture = argument as SurfaceTexture
                val surface = Surface(surfaceTexture)
                target.surfaceTexture = surfaceTexture
                target.surface = surface
                // Every registered video surface listener gets the new Surface before anything old
                // is released, so listeners have moved to the new surface when the old one goes
                // away.
                for (listener in target.videoSurfaceListeners) {
                    listener.onVideoSurfaceCreated(surface)
                }
                // Either old value can be null on the first swap; the safe calls skip release
                // then.
                previousSurfaceTexture?.release()
                previousSurface?.release()
            }
            9 -> {
                target as MultiInstanceInvalidationClient
                argument as Array<String>
                // The table names are spread as varargs, so an empty array passes no names.
                target.invalidationTracker.notifyObserversByTableNames(*argument)
            }
            10 -> {
                target as QueryInterceptorDatabase
                argument as String
                throw NullPointerException()
            }
            11 -> {
                target as Runnable
                argument as TransactionExecutor
                // try/finally makes scheduleNext run even when the task throws, so the executor
                // still moves on to its next queued task; the exception still propagates.
                try {
                    target.run()
                } finally {
                    argument.scheduleNext()
                }
            }
            12 -> {
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                // The new layout info goes straight to the wrapped callback.
                target.callback.accept(argument as WindowLayoutInfo)
            }
            13 -> {
                target as TimeLimiter
                // Stops the work tied to the given start/stop token through the launcher.
                target.launcher.stopWork(argument as StartStopToken, 3)
            }
            14 -> {
                target as List<ConstraintListener<Any?>>
                // currentState is read from the tracker once per listener, so every listener gets
                // the state as it is at its own call.
                for (listener in target)
                    listener.onConstraintChanged((argument as ConstraintTracker<*>).currentState)
            }
            15 -> {
                target as WorkManagerImpl
                // The work id is passed to CancelWorkRunnable.cancel in string form.
                CancelWorkRunnable.cancel(target, (argument as UUID).toString())
            }
            16 -> {
                target as ConfigurationExtension
                // Sends a configuration request event marked as internal that carries the app id
                // in argument.
                target.api.dispatch(
                    Event.Builder(
                        "Configuration Request",
                        "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent")
                    .setEventData(mutableMapOf(
                            "config.appId" to argument as String,
                            "config.isinternalevent" to true))
                    .build())
            }
            17 -> {
                target as EventHub
                // Hands the event to the hub's internal dispatch on the current thread.
                target.dispatchInternal(argument as Event)
            }
            18 -> {
                target as Collection<ResponseListenerContainer>
                argument as Ref.ObjectRef<*>
                // argument.element is read again for every listener, so each listener gets
                // whatever event the reference holds at that moment.
                target.forEach {
                    val event = argument.element as Event
                    // An exception from one listener is logged with the event id and does not stop
                    // the remaining listeners.
                    try {
                        it.listener.call(event)
                    } catch (e: Exception) {
                        Log.debug("MobileCore", "ResponseListenerContainer", "Exception thrown for EventId ${event.uniqueIdentifier}. $e")
                    }
                }
            }
            19 -> {
                target as ExtensionContainer
                argument as Function1<Any, Unit>
                // The extension class needs a constructor taking ExtensionApi; the container
                // itself is passed in. Any failure, including a missing constructor or a failed
                // cast, gives null.
                val instance: Extension? =
                    try {
                        target.extensionClass.getDeclaredConstructor(ExtensionApi::class.java).apply { isAccessible = true }.newInstance(target) as Extension
                    } catch (e: Exception) {
                        Log.debug("MobileCore", "ExtensionExt", "Initializing Extension ${target.extensionClass} failed with $e")
                        null
                    }
                // Exactly one result reaches the callback: initialization failure, invalid name,
                // or None after registration.
                if (instance == null) { argument.invoke(EventHubError.ExtensionInitializationFailure) } else {
                    val extensionName = try {
                        instance.name
                    } catch (e: Exception) { null }

                    // A name that is null, empty, blank or throws when read is rejected, and the
                    // container is left unchanged.
                    if (extensionName.isNullOrBlank()) { argument.invoke(EventHubError.InvalidExtensionName) } else {
                        target.extension = instance
                        target.sharedStateName = extensionName
                        // friendlyName and version are optional; if either getter throws, null is
                        // stored instead.
                        target.friendlyName = try { instance.friendlyName } catch (e: Exception) { null }
                        target.version = try { instance.version } catch (e: Exception) { null }
                        // Both the XDM and the standard shared state managers are keyed by the
                        // extension name.
                        target.sharedStateManagers = mapOf(SharedStateType.XDM to SharedStateManager(extensionName), SharedStateType.STANDARD to SharedStateManager(extensionName))
                        Log.debug("MobileCore", target.getTag(), "Extension registered")
                        // The callback hears success before onRegistered runs, and any exception
                        // from onRegistered is dropped.
                        argument.invoke(EventHubError.None)
                        try { instance.onRegistered() } catch (e: Exception) {}
                    }
                }
            }
            20 -> {
                target as BidResponseListener
                // The bid may be null, and it is forwarded either way.
                target.onResponse(argument as Bid?)
            }
            21 -> {
                target as CriteoBannerMraidController
                argument as Function1<MraidActionResult, Unit>
                // Handles an MRAID close request, and every handled state reports back through the
                // callback.
                when (target.currentState) {
                    MraidState.LOADING -> argument.invoke(MraidActionResult.Error("Can't close in loading state", "close"))
                    MraidState.DEFAULT -> {
                        argument.invoke(MraidActionResult.Success)
                        // In the default state success is reported first, and then the web view is
                        // cleared to a blank page.
                        target.adWebView.loadUrl("about:blank")
                    }
                    MraidState.EXPANDED,
                    MraidState.RESIZED -> {
                        val success = MraidActionResult.Success
                        val webView = target.adWebView
                        try {
                            // A detached web view can't be closed, so an error is reported and the
                            // state is left unchanged.
                            if (webView.isAttachedToWindow) {
                                if (target.currentState == MraidState.EXPANDED) {
                                    // An expanded banner tells its close listener and is removed
                                    // from its parent; a resized one is closed through
                                    // closeResizedBanner.
                                    target.bannerView().expandBannerListener?.onBannerClosed()
                                    (webView.parent as ViewGroup).removeView(webView)
                                } else target.closeResizedBanner()

                                // The state goes back to default before success is reported.
                                target.setDefaultState()
                                argument.invoke(success)
                            } else argument.invoke(MraidActionResult.Error("View is detached from window", "close"))
                        } catch (e: Throwable) {
                            // Any throwable while closing is logged together with the web view's
                            // container and reported as a close failure.
                            target.logger.log(BannerLogMessage.onBannerFailedToClose(webView.parentContainer, e))
                            argument.invoke(MraidActionResult.Error("Banner failed to close", "close"))
                        }
                    }
                    // States not listed hit the empty else, so the callback is never called for
                    // them.
                    MraidState.HIDDEN -> argument.invoke(MraidActionResult.Error("Can't close in hidden state", "close"))
                    else -> {}
                }
            }
            22 -> {
                target as CriteoNativeLoader
                // Delivery goes through the loader class's static helper, with this loader and the
                // loaded ad as arguments.
                CriteoNativeLoader.deliverNativeAd(target, argument as CriteoNativeAd)
            }
            23 -> {
                target as CriteoMraidController
                // The message in argument is reported as an error for the playVideo command.
                target.mraidInteractor.notifyError(argument as String, "playVideo")
            }
            24 -> {
                target as JobInfoSchedulerService
                argument as JobParameters

                // false asks JobScheduler not to reschedule this job.
                target.jobFinished(argument, false)
            }
            25 -> {
                target as DeviceCacheManager
                argument as Context?
                if (target.preferences == null && argument != null) {
                    target.preferences = argument.getSharedPreferences("FirebasePerfSharedPrefs", 0 /* mode */)
                }
            }
            26 -> {
                target as AppStartTrace
                argument as TraceMetric.Builder
                // The metric is built here and logged with the FOREGROUND_BACKGROUND process
                // state.
                val traceMetric = argument.build()
                target.transportManager.log(traceMetric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            27 -> {
                // Only the second element of the pair is used, and it must be a Uri.
                val deepLink = (target as Pair<*, *>).second
                // Only the first path segment is used; an empty segment list or a null first
                // segment falls back to an empty path.
                val path = (deepLink as Uri).pathSegments.getOrNull(0) ?: ""
                // For a link with the path /a/b the segments are [a, b], so a is opened; an empty
                // path opens an empty string.
                AppDeepLinkHelper.openPath((argument as HomeFragment).requireContext(), path)
            }
            // A null BranchParams makes this branch do nothing.
            28 -> {
                (target as BranchParams?)?.let {
                    argument as HomeFragment
                    // The activity's own intent is cleared before a new intent built from navUrl
                    // is handled, so it is not processed again; if the fragment has no activity,
                    // this step is skipped.
                    argument.activity?.intent = null
                    val intent = Intent()
                    intent.data = Uri.parse(it.navUrl)
                    argument.handleIntent(intent)
                }
            }
            else -> {
                target as HomeFragment
                // Nothing is posted until the fragment says it is ready to update.
                if (target.isReadyToUpdate()) {
                    val backgroundColor = target.resources.getColor(2131099906, null)

                    // The selected state comes first and the empty array matches any state, so the
                    // first colour applies when selected and the second otherwise.
                    val colorStateList = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())

                    (target.binding!! as FragmentHomeBinding).fragmentContainer.post(
                        HomeTabColorRunnable(
                            target,
                            argument as String,
                            colorStateList,
                            backgroundColor
                        )
                    )
                }
            }
        }
    }
}

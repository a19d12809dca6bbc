/*
 * Implements one object that stands in for many unrelated callback interfaces, including media
 * extraction, Firebase components, Adobe Mobile Core, DataTransport scheduling, graph lookups and
 * a bottom sheet drag handle. In methods with several branches, the constructor's kind code picks
 * the branch, and target holds the object that branch casts to and works on. Methods with a single
 * body ignore kind and depend only on the type of target. If kind and target don't match, the cast
 * fails with a ClassCastException at call time. The two fields are fixed at construction and no
 * other state is kept, so one instance can serve repeated calls.
 */
package app.callbacks

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.launch.rulesengine.HistoricalEventsQueryingKt
import com.adobe.marketing.mobile.launch.rulesengine.json.HistoricalCondition
import com.adobe.marketing.mobile.EventHistoryRequest
import com.adobe.marketing.mobile.rulesengine.FunctionBlock
import com.adobe.marketing.mobile.services.Log
import com.adobe.marketing.mobile.util.DataReader
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.graph.EndpointPair
import com.google.common.graph.Network
import com.google.common.graph.ValueGraph
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.utils.MarketUtils
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.io.File
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import timber.log.Timber

// @formatter:off
// kind selects which callback behaviour this instance implements; target is the object it acts on
class MultiCallbackAdapter(@JvmField val kind: Int, @JvmField val target: Any?): Consumer<Any?>, BinarySearchSeeker.SeekTimestampConverter, FlowableOnSubscribe<Any?>,
    MetricsLoggerClient.EngagementMetricsLoggerInterface, ActivityResultCallback<Any?>, TextFieldState.NotifyImeListener, ObserverHandle,
    CorePixelDp, ListenerSet.Event<Any?>, AdobeCallback<Any?>, FunctionBlock<Int>, SynchronizationGuard.CriticalSection<Any?>, EventListener.Factory,
    ComponentFactory<Any?>, AccessibilityViewCommand, Deferred.DeferredHandler<Any?>, Function<Any?, Any?>, Continuation<Any?, Any?>,
    SupportSQLiteOpenHelper.Factory, EventHistoryResultHandler<Any?> {

    /**
     * The no-argument form fixes kind 3 and uses EventListener.a as target, so d returns that same
     * listener for every Call.
     */
    constructor(): this(3, EventListener.a)

    /**
     * time is not stored; only history becomes target, under kind 9.
     */
    constructor(time: AnalyticsListener.EventTime, history: List<*>): this(9, history)

    /**
     * The result is target cast to EventListener whatever the call is. Util.a is read but takes no
     * part in the result.
     */
    override fun d(call: Call): EventListener = Util.a.let {
        target as EventListener
    }

    override fun c(listener: Any?) {
        listener as AnalyticsListener
    }

    override fun b(value: Any?) {
        // Kind 15 forwards an Event's "mid" entry, kind 2 sends a configuration event, and every
        // other kind treats value as the Boolean result of an EventHistory insert.
        when (kind) {
            15 -> { target as AdobeCallback<Any?>
                // Reads the "mid" entry from the event's field e and hands the result to the
                // wrapped AdobeCallback.
                val mid = DataReader.k("mid", "", (value as Event).e)
                target.b(mid)
            }
            2 -> { target as AdobeAnalyticsManager
                // Debug mode selects the staging id in each market branch below. It also selects
                // the "Stage" label in the log line.
                val userInDebugMode: Boolean = target.preferences.isDebugMode()
                var appLaunchId: String

                // Market checks run in order: US first, then Spanish. Any other market falls to
                // the third pair of ids, so a build that reports both US and Spanish gets the US
                // id.
                if (MarketUtils.isUs()) {
                    appLaunchId = if (userInDebugMode) "<adobe-launch-app-id-a-staging>" else "<adobe-launch-app-id-a>"
                }
                else if (MarketUtils.isSpanish()) {
                    appLaunchId = if (userInDebugMode) "<adobe-launch-app-id-b-staging>" else "<adobe-launch-app-id-b>"
                }
                else {
                    appLaunchId = if (userInDebugMode) "<adobe-launch-app-id-c-staging>" else "<adobe-launch-app-id-c>"
                }

                // "config.appId" is the only entry in the map. The map travels as the event's data
                // and is dispatched through MobileCore.a.
                val configuration = HashMap<String, Any?>()
                configuration["config.appId"] = appLaunchId
                val builder = Event.Builder("Configure with App ID",
                    "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent")
                builder.d(configuration)
                MobileCore.a(builder.a())
                Timber.a.a("Environment - %s, Id - %s", if (userInDebugMode) "Stage" else "Prod", appLaunchId)
            }
            else -> { target as Ref.ObjectRef<*>
                // Only a false value logs. target.a holds the Event, and its field b names it in
                // the message. True does nothing.
                if(!(value as Boolean)) {
                    Log.a("MobileCore", "EventHub", "Failed to insert Event(${(target.a as Event).b}) into EventHistory database")
                }
            }
        }
    }

    /**
     * Evaluates a historical-events query for the rules engine. objs[0] must be the request list
     * and objs[1] a string, and target.b comes from the condition. Any exception inside the try
     * yields 0, including a bad cast or an array shorter than two.
     */
    override fun i(objs: Array<Any?>): Int {
        target as HistoricalCondition
        return try {
            val queryResult = HistoricalEventsQueryingKt.a(objs[0] as List<EventHistoryRequest>, objs[1] as String, target.b)
            queryResult
        } catch (ex: Exception) {
            0
        }
    }

    override fun g(emitter: FlowableEmitter<Any?>) {
        (target as ProgrammaticContextualTriggerFlowableModule).a!!
    }

    /**
     * Runs when a deferred component's provider is ready. Kind 26 logs, then stores the native
     * component in the proxy's field b. Every other kind registers target as a listener on the
     * remote config interop obtained from prov.
     */
    override fun k(prov: Provider<Any?>) {
        when (kind) {
            26 -> {
                target as CrashlyticsNativeComponentDeferredProxy
                Logger.b.b("Crashlytics native component now available.", null)
                target.b.set(prov.get() as CrashlyticsNativeComponent)
            }
            else -> {
                (prov.get() as FirebaseRemoteConfigInterop).a(target as CrashlyticsRemoteConfigListener)
                Logger.b.b("Registering RemoteConfig Rollouts subscriber", null)
            }
        }
    }

    /**
     * Kind 28 returns true when the task succeeded and false when it failed. Every other kind only
     * counts down the latch and returns null, so r stays null.
     */
    override fun h(tsk: Task<Any?>): Any? {
        var r: Any? = null
        when (kind) {
            28 -> {
                (target as SessionReportingCoordinator).let {
                    // After a successful enqueue the report file is deleted. A failed delete is
                    // only logged and the branch still yields true, so the result reflects the
                    // enqueue, not the cleanup.
                    if(tsk.q()) {
                        val reportWithSessionId = tsk.m() as CrashlyticsReportWithSessionId
                        Logger.b.b("Crashlytics report successfully enqueued to DataTransport: " + reportWithSessionId.c(), null)
                        val unsentReportFile: File = reportWithSessionId.b()
                        if (unsentReportFile.delete()) {
                            Logger.b.b("Deleted report file: " + unsentReportFile.path, null)
                        } else {
                            Logger.b.f("Crashlytics could not delete report file: " + unsentReportFile.path, null)
                        }
                        true
                    } else {
                        // tsk.l() supplies the task's exception so it is logged with the failure
                        // message.
                        val ex = tsk.l()
                        Logger.b.f("Crashlytics report could not be enqueued to DataTransport", ex)
                        false
                    }
                }.let { r = it }
            }
            else -> {
                target as CountDownLatch
                target.countDown()
            }
        }
        return r
    }

    /**
     * Kind 7 delegates to the Density's z1. Every other kind multiplies f by the density found in
     * target's field k; for example, density 2.5 turns 16f into 40f.
     */
    override fun n(f: Float): Float {
        if(kind == 7) {
            target as Density
            return target.z1(f)
        }
        return (target as androidx.constraintlayout.compose.State).k.density * f
    }

    /**
     * Builds a fresh configuration for the context, copying fields b and c from cfg and forcing d
     * and e to true. It then opens a helper with the framework factory. Other settings of cfg are
     * not carried over.
     */
    override fun l(cfg: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        target as Context
        val configuration = SupportSQLiteOpenHelper.Configuration.a(target).let {
            it.b = cfg.b
            it.c = cfg.c
            it.d = true
            it.e = true
            it.a()
        }
        val helper = FrameworkSQLiteOpenHelperFactory().l(configuration)
        return helper
    }

    /**
     * Returns false without acting when the handle's flag c is off. Otherwise it moves the sheet
     * to a new state and returns true; target must be a non-null BottomSheetDragHandleView.
     */
    override fun o(bottomSheet: View): Boolean {
        return target!!.let {
            if (!(target as BottomSheetDragHandleView).c) {
                false
            }
            else {
                (target as BottomSheetDragHandleView).let {
                    val halfExpandable: Boolean = !it.a.b
                    val state: Int = it.a.B0
                    // From state 4 the sheet goes to 6 if half-expandable, else 3. From 3 it goes
                    // to 6 or 4. Any other state goes to 3 when d is set, else 4. For example,
                    // state 4 with a.b true gives halfExpandable false and newState 3.
                    val newState: Int = if (state == 4) {
                        if (halfExpandable) 6 else 3
                    }
                    else if (state == 3) {
                        if (halfExpandable) 6 else 4
                    }
                    else {
                        if (it.d) 3 else 4
                    }
                    it.a.c(newState)
                }
                true
            }
        }
    }

    /**
     * Kinds 18 and 19 return the store's result. Kind 20 calls target.i.a() and returns null. Any
     * other kind passes each TransportContext from target.b, together with 1, to target.c.a and
     * returns null.
     */
    override fun m(): Any? {
        var r: Any? = null
        when (kind) {
            18 -> {
                target as ClientHealthMetricsStore
                target.c().let { r = it }
            }
            19 -> {
                target as EventStore
                target.j().let { r = it }
            }
            20 -> {
                target as Uploader
                target.i.a().let { }
            }
            else -> {
                target as WorkInitializer
                (target.b.f0() as Iterable<TransportContext>).forEach {
                    target.c.a(it, 1)
                }
            }
        }
        return r
    }

    /**
     * Kind 11 only casts ep to Track and returns it unchanged. Kind 23 returns the network's i
     * lookup for ep. Every other kind calls the graph's h with the pair's endpoints a and b.
     */
    override fun apply(ep: Any?): Any? {
        when (kind) {
            11 -> {
                target as FragmentedMp4Extractor
                return ep as Track
            }
            23 -> {
                target as Network<Any?, Any?>
                target.i(ep).let {
                    return it
                }
            }
            else -> {
                ep as EndpointPair<*>
                target as ValueGraph<Any?, Any?>
                target.h(ep.a, ep.b).let {
                    // requireNonNull turns a null lookup into a NullPointerException instead of a
                    // null return.
                    return Objects.requireNonNull(it)
                }
            }
        }
    }

    /**
     * The State's value is read when the result arrives, so whichever function the State holds at
     * that moment receives result.
     */
    override fun a(result: Any?) {
        ((target as State<*>).value as Function1<Any?, Unit>).c(result)
    }

    override fun accept(t: Any?) {
        when (kind) {
            12 -> {
                target as SubtitleExtractor
                t as CuesWithTiming
                throw NullPointerException()
            }
            else -> {
                // Each cue is appended to the builder held in target, so the built list keeps call
                // order.
                target as ImmutableList.Builder<Any?>
                target.h(t as CuesWithTiming)
            }
        }
    }

    override fun e(position: Long): Long {
        target as FlacStreamMetadata
        // Multiplying before dividing keeps the fraction until the end. The result is clamped into
        // 0 to j - 1; for example, with e 44100 and j 100000, position 500000 gives 22050, and
        // with j 1000 it clamps to 999.
        var r = position * target.e / 1000000L
        r = androidx.media3.common.util.Util.l(r, 0L, target.j - 1L)
        return r
    }

    /**
     * The container is ignored; the factory returns the object given at construction.
     */
    override fun f(container: ComponentContainer?): Any? {
        return target
    }

    /**
     * Wraps the bytes with Event.f and sends the resulting event through the Transport held in
     * target.
     */
    override fun p(bytes: ByteArray?) {
        com.google.android.datatransport.Event.f(bytes).let {
            target as Transport<Any?>
            target.b(it)
        }
    }

    override fun dispose() {
        target as Function2<*, *, *>
        // SnapshotKt.h is read, rebuilt with CollectionsKt.Y against target, and written back
        // while holding the SnapshotKt.c lock. This keeps concurrent updates from overwriting each
        // other's result.
        synchronized(SnapshotKt.c) {
            SnapshotKt.h = CollectionsKt.Y(SnapshotKt.h as Iterable<*>, target)
        }
    }
}

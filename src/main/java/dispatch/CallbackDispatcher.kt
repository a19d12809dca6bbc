/*
 * A single class implements a dozen unrelated callback interfaces, so one object type can be
 * handed to networking, job scheduling, in-app messaging, deep-link, response parsing, reactive
 * mapping, task, analytics and component-factory APIs. Each instance holds an owner, an integer
 * kind and an argument, all fixed at construction. Each overridden method casts owner and argument
 * to the types its callback needs, and the methods that serve several callers branch on kind. A
 * caller must therefore match kind and the owner and argument types to the interface the instance
 * is registered under, because a mismatch only shows up as a ClassCastException when the callback
 * fires.
 */
package dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Trace
import androidx.browser.customtabs.CustomTabsIntent
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.work.DirectExecutor
import androidx.work.b_2
import androidx.work.c
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.services.HitProcessingResult
import com.adobe.marketing.mobile.services.HttpConnecting
import com.adobe.marketing.mobile.services.Log
import com.adobe.marketing.mobile.services.NetworkCallback
import com.adobe.marketing.mobile.services.NetworkRequest
import com.adobe.marketing.mobile.signal.internal.SignalConstants
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.display.internal.Logging
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.cylara.news.HomeFragment
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.deeplink.AppDeepLinkListener
import com.cylara.news.news.section.SectionFragment
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.utils.IntentUtils
import com.urbanairship.http.ResponseParser
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.remotedata.RemoteDataApiClient
import com.urbanairship.remotedata.RemoteDataInfo
import com.urbanairship.remotedata.RemoteDataPayload
import com.urbanairship.util.DateUtils
import com.weather.pangea.render.map.AbstractMapLayerRenderer
import io.reactivex.functions.Function
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * Dispatches enumerated callback invocations.
 */
class CallbackDispatcher(
    val owner: Any?,
    val kind: Int,
    val argument: Any?
) : NetworkCallback, SynchronizationGuard.CriticalSection<Any?>, FirebaseInAppMessagingDisplay,
    Continuation<Any?, Any?>, AppDeepLinkListener, ResponseParser<Any?>, Function<Any?,
        Any?>, EventHistoryResultHandler<Any?>, ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    ListenerSet.Event<AnalyticsListener>, CallbackToFutureAdapter.Resolver<Any?>,
    ComponentFactory<Any?> {

    /**
     * This secondary constructor serves analytics events and fixes kind at 9. No numbered branch
     * of invoke(AnalyticsListener) matches 9, so these instances go to its else branch, which
     * passes eventTime and argument to the listener's b method.
     */
    constructor(eventTime: AnalyticsListener.EventTime, argument: Any?, time: Long) : this(eventTime, 9, argument)

    /**
     * A message is accepted only when display.v is null and display.a.d is false. Otherwise the
     * "Active FIAM exists" log is written and the trigger is dropped, not queued. On acceptance
     * the message and callbacks are stored first, and then c is called with the Activity held in
     * argument, so c runs with both already set.
     */
    override fun displayMessage(
        inAppMessage: InAppMessage,
        callbacks: FirebaseInAppMessagingDisplayCallbacks
    ) {
        val display = owner as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay
        if (display.v != null || display.a.d) {
            Logging.a("Active FIAM exists. Skipping trigger")
            return
        }
        display.v = inAppMessage
        display.w = callbacks
        display.c(argument as Activity)
    }

    /**
     * The owner renderer and the list captured at construction are passed, along with the incoming
     * value, to the static AbstractMapLayerRenderer.b. This turns a three-argument helper into a
     * one-argument mapper.
     */
    override fun apply(value: Any?): Any? {
        return AbstractMapLayerRenderer.b(owner as AbstractMapLayerRenderer, argument as List<*>, value)
    }

    /**
     * value pairs an AppDeepLinkAction (first) with its payload (second). Kind 18 routes to
     * HomeFragment, and every other kind treats owner as a SectionFragment and argument as a
     * SectionHeader.
     */
    override fun handleDeepLink(value: Pair<Any?, Any?>) {
        when (kind) {
            18 -> {
                val owner = owner as HomeFragment
                var title: String? = null
                // argument may be null here, in which case title stays null and is passed on as
                // null.
                val intent = argument as Intent?
                title = intent?.getStringExtra("title")

                HomeFragment.handleDeeplink(owner, value, title, false, 4)
            }

            else -> {
                val sectionHeader = argument as SectionHeader
                val title = sectionHeader.title
                val owner = owner as SectionFragment

                // Dispatch is on the enum ordinal, so reordering the AppDeepLinkAction constants
                // changes which branch runs. Ordinal 1 and any ordinal above 4 match no branch and
                // do nothing.
                val action = value.first as AppDeepLinkAction
                val value = value.second
                when (action.ordinal) {
                    0, 2 -> {
                        val context = owner.requireContext()
                        val intent =
                            IntentUtils.createHomeIntent(owner.requireContext())
                        // For ordinals 0 and 2 the payload is converted to text and parsed as a
                        // Uri. A null payload throws at the !! before any activity is started.
                        intent.data = Uri.parse(value!!.toString())
                        // The section title is stored under the same "title" extra key that the
                        // kind-18 branch reads back from its Intent.
                        intent.putExtra("title", title)
                        context.startActivity(intent)
                    }

                    3 -> {
                        // This takes the first path segment, falling back to "" when there is
                        // none.
                        val category = (value as Uri).pathSegments.getOrNull(0) ?: ""
                        AppDeepLinkHelper.openCategory(owner.requireContext(), category)
                    }

                    // Ordinal 4 opens the payload Uri in a custom tab, which needs an Activity, so
                    // the fragment's context is unwrapped until one is found.
                    4 -> {
                        var activity: Activity? = null
                        // The search unwraps one ContextWrapper per step. For example, a wrapper
                        // around a wrapper around an Activity takes two recursive steps. A context
                        // that is neither an Activity nor a wrapper ends the search with null.
                        tailrec fun findActivity(context: Context?): Activity? = when (context) {
                            is Activity -> context
                            is ContextWrapper -> findActivity(context.baseContext)
                            else -> null
                        }
                        activity = findActivity(owner.requireContext())
                        // If no Activity is found in the chain, the link is dropped without any
                        // message.
                        if (activity != null) {
                            owner.customTabServiceController
                                .loadUrl(activity, CustomTabsIntent.Builder(null).build(), value as Uri)
                        }
                    }

                }

            }
        }
    }

    /**
     * A future is bridged to a task run on the owner Executor. The same AtomicBoolean is given
     * both to the object built by b_2, which is registered on completer.c, and to the runnable
     * built by c, so the two share one flag. That listener is attached before execute, so it is in
     * place before the task can run. DirectExecutor runs it on whichever thread fires it.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val completed = AtomicBoolean(false)
        val cancelListener = b_2(completed, 1)
        completer.c?.addListener(cancelListener, DirectExecutor.INSTANCE)
        val task = argument as Function0<*>
        val runnable = c(completed, completer, task, 1)
        val executor = owner as Executor
        executor.execute(runnable)
        return Unit
    }

    /**
     * This runs inside the guard's critical section. Kind 12 hands the whole iterable to owner.c.N
     * in one call. Any other kind expects a map from log source name to dropped count and reports
     * each entry separately with reason INVALID_PAYLOD.
     */
    override fun execute(): Any? {
        if (kind == 12) {
            val owner = owner as Uploader
            val logValues = argument as Iterable<*>
            owner.c.N(logValues)
            return null
        } else {

            val owner = owner as Uploader
            val logValues = argument as Map<*, *>
            for (entry in logValues.entries) {
                // Map values must be Int. Each count is widened to Long before it is passed, so 3
                // becomes 3L.
                val value = entry.value as Int
                val time = value.toLong()
                val reason = LogEventDropped.Reason.INVALID_PAYLOD
                val name = entry.key as String
                owner.i.d(time, reason, name)

            }
            // Both branches return null because this critical section produces no value.
            return null
        }
    }

    /**
     * The Int result is stored in the shared IntRef before the latch is released, so a thread
     * waiting on the latch reads the stored count. A non-Int value throws before countDown is
     * reached.
     */
    override fun call(value: Any?) {
        val count = value as Int
        val owner = owner as Ref.IntRef
        owner.element = count
        val argument = argument as CountDownLatch
        argument.countDown()
    }

    /**
     * Only status 200 yields a result. Any other status returns null and the body is not read.
     * owner builds the RemoteDataInfo from the Last-Modified header; when that header is absent,
     * null is passed.
     */
    override fun parseResponse(
        status: Int,
        headers: LinkedHashMap<String, String>,
        body: String?
    ): Any? {
        val owner = owner as (String?) -> RemoteDataInfo

        val result = when (status) {
            HttpURLConnection.HTTP_OK -> {
                val lastModifiedHeader = headers["Last-Modified"]

                val remoteDataInfo = owner(lastModifiedHeader)
                // Each entry of the "payloads" list needs type and timestamp fields, while data is
                // optional and defaults to an empty map. A missing field or a bad timestamp throws
                // JsonException and aborts the whole response rather than skipping one payload.
                val payloads = JsonValue.p(body)
                    .n()
                    .h("payloads")
                    .optList().map { payloadJson ->
                        val payloadMap = payloadJson.r()
                        val type = (payloadMap.a("type")
                            ?: throw JsonException("Missing required field: 'type'")).k()
                        val timestamp = (payloadMap.a("timestamp")
                            ?: throw JsonException("Missing required field: 'timestamp'")).k()
                        // A timestamp that DateUtils.b rejects is rethrown as JsonException with
                        // the original exception as its cause, so callers deal with a single
                        // exception type.
                        val time = try {
                            DateUtils.b(timestamp)
                        } catch (e: Exception) {
                            throw JsonException("Invalid timestamp $timestamp", e)
                        }
                        // When data is present, the result of n() is cast to JsonMap, so a data
                        // entry of another shape throws ClassCastException.
                        val data = payloadMap.a("data")?.let { it.n() as JsonMap } ?: JsonMap.EMPTY_MAP
                        RemoteDataPayload(type, time, data, remoteDataInfo)
                    }
                // Every payload refers to the single RemoteDataInfo built once above.
                RemoteDataApiClient.Result(remoteDataInfo, payloads.toSet())
            }

            else -> null
        }
        return result
    }

    /**
     * The component is built through its factory inside a trace section named by owner. The
     * finally block ends the section even when create throws, which keeps the begin and end calls
     * paired on this thread.
     */
    override fun create(value: ComponentContainer): Any? {
        val name = owner as String
        val component = argument as Component<*>
        try {
            Trace.beginSection(name);
            return component.f.create(value);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Every path calls resultHandler.b exactly once. It passes false for a null connection and for
     * codes in SignalConstants.a, whose log texts announce a later retry. It passes true for codes
     * in SignalConstants.b and for any other code, including those logged as unrecoverable.
     */
    override fun call(connection: HttpConnecting?) {
        val resultHandler = owner as HitProcessingResult
        val request = argument as NetworkRequest

        if (connection == null) {
            Log.a(
                "Signal",
                "SignalHitProcessor",
                "Network request returned null connection. Will retry request later."
            )
            resultHandler.b(false)
            return
        }

        val responseCode = connection.d()
        when {
            // SignalConstants.b is checked first, so a code found in both sets is treated as sent.
            responseCode in SignalConstants.b -> {
                Log.a(
                    "Signal",
                    "SignalHitProcessor",
                    "Signal request (${request.a}) successfully sent."
                )
                resultHandler.b(true)
            }

            responseCode in SignalConstants.a -> {
                Log.a(
                    "Signal",
                    "SignalHitProcessor",
                    "Signal request failed with recoverable error (${responseCode}).Will retry sending the request (${request.a}) later."
                )
                resultHandler.b(false)
            }

            else -> {
                Log.d(
                    "Signal",
                    "SignalHitProcessor",
                    "Signal request (${request.a}) failed with unrecoverable error (${responseCode})."
                )
                resultHandler.b(true)
            }
        }

        // Only a non-null connection reaches this close call; the null path returned early.
        connection.close()
    }

    /**
     * One analytics event is replayed to one listener. owner is the EventTime in every branch.
     * kind chooses the listener method, and argument must have the type that kind casts to; for
     * example, kind 3 requires Tracks and kind 7 requires PlaybackException.
     */
    override fun invoke(listener: AnalyticsListener) {
        val analyticsListener = listener
        when (kind) {
            1 ->  {
                val eventTime = owner as AnalyticsListener.EventTime
                val audioSinkError = argument as Exception
                analyticsListener.t(eventTime, audioSinkError)
            }

            2 ->  {
                val eventTime = owner as AnalyticsListener.EventTime
                val playbackParameters = argument as PlaybackParameters
                analyticsListener.B(eventTime, playbackParameters)
            }
            3 ->  {
                val eventTime = owner as AnalyticsListener.EventTime
                val tracks = argument as Tracks
                analyticsListener.O(eventTime, tracks)
            }
            4 ->  {

                val eventTime = owner as AnalyticsListener.EventTime
                val audioDecoderCounters = argument as DecoderCounters
                analyticsListener.k(eventTime, audioDecoderCounters)
            }
            5 ->  {
                val eventTime = owner as AnalyticsListener.EventTime
                val audioAttributes = argument as AudioAttributes
                analyticsListener.r(eventTime, audioAttributes)
            }
            6 ->  {
                val eventTime = owner as AnalyticsListener.EventTime
                val metadata = argument as Metadata
                analyticsListener.e(eventTime, metadata)
            }
            7 ->  {
                val eventTime = owner as AnalyticsListener.EventTime
                val playerError = argument as PlaybackException
                analyticsListener.g(eventTime, playerError)
            }
            8 ->  {
                val eventTime = owner as AnalyticsListener.EventTime
                val videoSize = argument as VideoSize
                analyticsListener.Q(eventTime, videoSize)
                videoSize.a
            }
            else -> {
                // Kind 9, set by the secondary constructor, and any other unlisted kind end up
                // here, with argument passed on uncast.
                val eventTime = owner as AnalyticsListener.EventTime
                analyticsListener.b(eventTime, argument)
            }
        }
    }

    /**
     * This runs after an iteration over listeners has finished. It wraps the flag set with the
     * collector's e member into an Events object and passes that, together with the Player held in
     * argument, to the listener's T method.
     */
    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        val analyticsListener = listener
        val events = AnalyticsListener.Events(
            flags,
            (owner as DefaultAnalyticsCollector).e
        )
        analyticsListener.T(argument as Player, events)
    }

    /**
     * Kind 15 continues the fetch through owner.b, kind 16 records the fetch status, and any other
     * kind handles one realtime connection attempt.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            15 -> {
                val arg = argument as HashMap<String, String>
                val owner = owner as ConfigFetchHandler
                // The finished task is forwarded unchanged to owner.b, together with 0L and the
                // header map held in argument.
                return owner.b(task, 0L, arg)

            }

            16 -> {
                val owner = owner as ConfigFetchHandler
                val argument = argument as Date

                // When task.q() holds, status -1 and the time from argument are stored. Otherwise
                // the exception from task.l() decides the status: 2 for a throttling exception, 1
                // for any other, and nothing at all when l() is null. In every case the same task
                // is returned, so the chain's value is unchanged.
                if (task.q()) {
                    // Record the successful fetch status and its time.
                    val metadataClient = owner.h
                    // Each write holds metadataClient.b as its lock, the same lock that guards the
                    // failure-status writes below.
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", argument.time).apply()
                    }
                    return task
                }

                val taskException = task.l()
                if (taskException != null) {
                    val metadataClient = owner.h
                    if (taskException is FirebaseRemoteConfigFetchThrottledException) {
                        synchronized(metadataClient.b) {
                            metadataClient.a.edit().putInt("last_fetch_status", 2).apply()
                        }
                    } else {
                        synchronized(metadataClient.b) {
                            metadataClient.a.edit().putInt("last_fetch_status", 1).apply()
                        }
                    }
                }

                return task
            }

            else -> {

                // Failure of the connection task, or an IOException while reading the response, is
                // logged and then falls through to the finally block. That block always passes the
                // connection to ConfigRealtimeHttpClient.b, resets owner.b, and decides between
                // retrying and reporting an error.
                val owner = owner as ConfigRealtimeHttpClient
                val httpURLConnectionTask = argument as Task<*>

        var httpURLConnection: HttpURLConnection? = null

        // responseCode stays null when no code was read, and the finally block treats that case as
        // retriable.
        var responseCode: Int? = null
        try {
            if (!httpURLConnectionTask.q()) {
                // A failed connection task is wrapped as an IOException so it takes the same
                // logging and retry path as a read failure.
                throw IOException(httpURLConnectionTask.l())
            }

            synchronized(owner) {
                // Mark the realtime connection as running.
                owner.b = true
            }
            httpURLConnection = httpURLConnectionTask.m() as HttpURLConnection?
            responseCode = httpURLConnection!!.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                synchronized(owner) {
                    // Reset the remaining retry count.
                    owner.c = 8
                }
                // Reset the stored backoff metadata.
                owner.o.d(0, ConfigMetadataClient.f)
                owner.j(httpURLConnection).c()
            }
        } catch (e: IOException) {
            android.util.Log.d(
                "FirebaseRemoteConfig",
                "Exception connecting to real-time RC backend. Retrying the connection...",
                e
            )
        } finally {
            ConfigRealtimeHttpClient.b(httpURLConnection)
            synchronized(owner) {
                // Mark the realtime connection as no longer running.
                owner.b = false
            }
            val isRetriableError = responseCode?.let {
                ConfigRealtimeHttpClient.d(
                    it
                )
            }
            // For example, with no response code, retry is true. With a code for which
            // ConfigRealtimeHttpClient.d returns false, retry is false and the error branch below
            // is taken unless the code is 200.
            val retry = isRetriableError ?: true
            if (retry) {
                // Only retriable outcomes pass the current time to owner.k.
                owner.k(Date(System.currentTimeMillis()))
            }

            // Retry unless the server answered with a non-retriable error.
            if (retry || responseCode == HttpURLConnection.HTTP_OK) {
                owner.h()
            } else {
                // This branch is reached only when d returned false, so responseCode is non-null
                // here. For example, status 500 produces a message ending in "HTTP status code:
                // 500".
                var errorMessage = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )
                // For status 403, the generic text is replaced by text built from the connection's
                // error stream.
                if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    errorMessage = ConfigRealtimeHttpClient.f(httpURLConnection!!.errorStream)
                }

                owner.g(
                    FirebaseRemoteConfigServerException(
                        responseCode!!,
                        FirebaseRemoteConfigException.Code.UNKNOWN,
                        errorMessage
                    )
                )
            }

        }
        // The returned value does not carry the outcome of the attempt; that outcome goes out
        // through owner.h or owner.g.
        return Tasks.e(null)
            }
        }
    }

}

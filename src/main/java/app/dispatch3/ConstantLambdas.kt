/*
 * Packs many small, unrelated functions into two callable classes, with an integer chosen at
 * construction deciding which body runs. DeferredFactory takes no argument and works on the one
 * object it captured. MultiLambda works on whatever single argument it is called with. Each invoke
 * is one when over kind, and each branch casts its object to the type it expects, so pairing an
 * object with the wrong kind fails only when the function is called. Results vary by branch: Unit
 * or null, a built API service or location request, views, Booleans, sizes and resource IDs.
 */
package app.dispatch3

import android.app.ActivityManager
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable

import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.criteo.publisher.CriteoInterstitialActivity
import com.google.android.gms.location.LocationRequest
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.TreeTypeAdapter
import com.cylara.news.HomeFragment
import com.cylara.news.OnBoardingViewModel
import com.cylara.news.OnBoardingWeatherFragment
import com.cylara.news.analytics.AnalyticsKit
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.extension.isTablet
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.home.databinding.FragmentSplashBinding
import com.cylara.news.network.BaseApiClient
import com.cylara.news.network.NbcApiInterceptor
import com.cylara.news.network.NbcBasicAuthInterceptor
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.NbcApiService
import com.cylara.news.network.api.parser.DateConverter
import com.cylara.news.network.api.parser.RuntimeTypeAdapterFactory
import com.cylara.news.network.model.Advertisement
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.Breaking
import com.cylara.news.network.model.Broadcast
import com.cylara.news.network.model.Byline
import com.cylara.news.network.model.Contest
import com.cylara.news.network.model.Deescalating
import com.cylara.news.network.model.FastAvailableOn
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Linkout
import com.cylara.news.network.model.LiveEvent
import com.cylara.news.network.model.LiveEvents
import com.cylara.news.network.model.LiveStream
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.PodcastSection
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.ScheduleItem
import com.cylara.news.network.model.ScheduleKind
import com.cylara.news.network.model.Score
import com.cylara.news.network.model.ScoreModule
import com.cylara.news.network.model.Section
import com.cylara.news.network.model.Text
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.VideoSection
import com.cylara.news.network.model.WebView
import com.cylara.news.news.detail.ArticleDetailViewModel
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.section.SectionItemDecoration
import com.cylara.news.news.videohub.VideoHubFragment
import com.cylara.news.splash.SplashFragment
import com.cylara.news.ui.PluginLandingFragment
import com.cylara.news.ui.compose.reorder.DragDropListState
import com.cylara.news.ui.compose.theme.NBCUColors
import com.cylara.news.ui.view.NbcAdView
import com.cylara.news.viewmodel.MapViewModel

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job

import okhttp3.OkHttpClient
import okhttp3.internal.Util
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/*
 * Zero-argument function whose body is selected by [kind]; [captured] is the
 * object the selected branch works on.
 */
class DeferredFactory(val kind: Int, val captured: Any?) :
    () -> Any? {
    /**
     * Kind is read on every call, so an instance keeps running the same branch. Captured is cast
     * inside the branch, not at construction. Any kind outside 0 to 19, negatives included,
     * reaches the else branch, which returns the size of the list held in a Compose State.
     */
    override fun invoke(): Any? = when (kind) {
        // Sends a configuration update event to the Adobe mobile core carrying the media settings.
        // Only after that is the channel from the captured analytics manager's config handed to
        // Media.
        0 -> {
            val mediaInfo = HashMap<String, Any>()
            mediaInfo.put("media.appVersion", MobileCore.c())
            mediaInfo["media.playerName"] = "ExoPlayer"
            val eventData = HashMap<String, Any>()
            // The media settings travel nested under the config.update key, so the event payload
            // is a map whose single entry is itself a map.
            eventData["config.update"] = mediaInfo
            val builder = Event.Builder(
                "Configuration Update",
                "com.adobe.eventType.configuration",
                "com.adobe.eventSource.requestContent"
            )
            builder.d(eventData)
            MobileCore.a(builder.a())
            val adobePlayerTrackerHash = HashMap<String, Any>()
            // If captured is not an AdobeAnalyticsManager, the cast throws ClassCastException
            // here, after the configuration event above has already been dispatched.
            adobePlayerTrackerHash.put(
                "config.channel",
                (captured as AdobeAnalyticsManager).config.channel()
            )
            Media.a(adobePlayerTrackerHash)
        }

        // Builds a Retrofit client for the captured ApiClient and returns the API service created
        // from it. Every call builds a new OkHttp client, Gson instance and Retrofit, so each
        // invocation yields a separate service.
        1 -> {
            val apiClient = captured as ApiClient
            val builder = Retrofit.Builder()
            val loggingInterceptor = NbcApiInterceptor()
            val basicAuthInterceptor =
                NbcBasicAuthInterceptor(
                    apiClient.apiUser,
                    apiClient.apiPassword
                )
            // Basic auth is added only when both user and password are non-empty. If either one is
            // empty, no auth interceptor reaches the client, even though the interceptor object
            // above is still constructed.
            val authEnabled =
                apiClient.apiUser.isNotEmpty() && apiClient.apiPassword.isNotEmpty()
            val okHttpBuilder = OkHttpClient.Builder()
            okHttpBuilder.d.add(ChuckerInterceptor())
            okHttpBuilder.k = apiClient.cache
            okHttpBuilder.y = Util.b(30L, TimeUnit.SECONDS)
            okHttpBuilder.A = Util.b(30L, TimeUnit.SECONDS)
            okHttpBuilder.z = Util.b(30L, TimeUnit.SECONDS)
            okHttpBuilder.a(HttpLoggingInterceptor())
            okHttpBuilder.a(loggingInterceptor)
            if (authEnabled) {
                okHttpBuilder.a(basicAuthInterceptor)
            }
            builder.a = OkHttpClient(okHttpBuilder)
            builder.a(apiClient.apiUrl)
            builder.d.add(BaseApiClient.CoroutinesCallAdapterFactory())
            // Gson gets a date converter and two polymorphic factories. Each registerSubtype pairs
            // a model class with the type label expected in the JSON.
            val gsonBuilder = GsonBuilder()
            gsonBuilder.f.add(TreeTypeAdapter.d(DateConverter()))
            // Feed items decode into the subclass whose label matches: a feed entry labelled
            // video-carousel becomes a VideoSection, and one labelled module becomes a Section. A
            // new feed type needs its class and label registered here to be recognised.
            val newsFeedFactory = RuntimeTypeAdapterFactory(NewsFeedItem::class.java)
            newsFeedFactory.registerSubtype(Breaking::class.java, "breaking")
            newsFeedFactory.registerSubtype(LiveEvents::class.java, "liveEvents")
            newsFeedFactory.registerSubtype(LiveEvent::class.java, "liveEvent")
            newsFeedFactory.registerSubtype(Broadcast::class.java, "broadcast")
            newsFeedFactory.registerSubtype(WebView::class.java, "webview")
            newsFeedFactory.registerSubtype(Post::class.java, "post")
            newsFeedFactory.registerSubtype(Contest::class.java, "contest")
            newsFeedFactory.registerSubtype(Video::class.java, "video")
            newsFeedFactory.registerSubtype(Gallery::class.java, "gallery")
            newsFeedFactory.registerSubtype(Deescalating::class.java, "deescalating")
            newsFeedFactory.registerSubtype(Header::class.java, "header")
            newsFeedFactory.registerSubtype(Section::class.java, "module")
            newsFeedFactory.registerSubtype(VideoSection::class.java, "video-carousel")
            newsFeedFactory.registerSubtype(MeetTheTeam::class.java, "meetTheTeam")
            newsFeedFactory.registerSubtype(Author::class.java, "author")
            newsFeedFactory.registerSubtype(Advertisement::class.java, "advertisement")
            newsFeedFactory.registerSubtype(LiveStream::class.java, "live_stream")
            newsFeedFactory.registerSubtype(PodcastSection::class.java, "podcast-carousel")
            newsFeedFactory.registerSubtype(ScoreModule::class.java, "score-module")
            newsFeedFactory.registerSubtype(Score::class.java, "score-card")
            newsFeedFactory.registerSubtype(Linkout::class.java, "linkout")
            newsFeedFactory.registerSubtype(ScheduleItem::class.java, "schedule-item")
            newsFeedFactory.registerSubtype(ScheduleKind::class.java, "schedule")
            newsFeedFactory.registerSubtype(FastAvailableOn::class.java, "fast-available-on")
            newsFeedFactory.registerSubtype(Text::class.java, "text")
            gsonBuilder.e.add(newsFeedFactory)
            // A second factory rooted at Post covers just five labels: post, contest, video,
            // gallery and linkout. Fields declared as Post are therefore resolved separately from
            // the wider feed factory.
            val postFactory = RuntimeTypeAdapterFactory(Post::class.java)
            postFactory.registerSubtype(Post::class.java, "post")
            postFactory.registerSubtype(Contest::class.java, "contest")
            postFactory.registerSubtype(Video::class.java, "video")
            postFactory.registerSubtype(Gallery::class.java, "gallery")
            postFactory.registerSubtype(Linkout::class.java, "linkout")
            gsonBuilder.e.add(postFactory)
            gsonBuilder.j = true
            gsonBuilder.l = true
            val gson = gsonBuilder.a()
            builder.c.add(GsonConverterFactory(gson))
            val retrofit = builder.b()
            // The service is created from the finished Retrofit instance and is the branch's
            // result.
            retrofit.b(NbcApiService::class.java)
        }

        // Hands the captured continuation to EnqueueRunnable on the calling thread and returns
        // Unit.
        2 -> {
            val block = captured as WorkContinuationImpl
            EnqueueRunnable.a(block)
            Unit
        }

        3 -> {
            val block = captured as WorkManagerImpl
            // Cancel every scheduled system job, then reset and reschedule the stored work.
            run {
                val context = block.a
                // On API level 34 and above, cancelAll is first called on the JobScheduler that
                // the extension helper returns. The loop below runs on every API level.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerExtKt.b(context).cancelAll()
                }
                // The system service lookup may yield null, so the scheduler is kept nullable and
                // passed on as is. When the pending job list is null or empty, the loop is
                // skipped.
                val jobScheduler =
                    context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = SystemJobScheduler.e(context, jobScheduler)
                if (jobs != null && !jobs.isEmpty()) {
                    for (jobInfo in jobs) {
                        SystemJobScheduler.c(
                            jobScheduler,
                            jobInfo.getId()
                        )
                    }
                }
                val migrationHelper = block.c
                migrationHelper.K().p()
                Schedulers.b(
                    block.b, migrationHelper, block.e
                )
                Unit
            }
        }

        // Reads the current ImageRequest from the painter's state holder. The cast throws if that
        // value holds anything else.
        4 -> (captured as AsyncImagePainter).O.value as ImageRequest
        5 -> {
            // Returns null after calling the activity, so the caller receives no value from this
            // kind.
            val activity = captured as CriteoInterstitialActivity
            activity.a(false)
            null
        }

        6 -> {
            // Whatever fragment is found for this resource ID is cast to NavHostFragment. A null
            // or differently typed result makes the cast throw.
            val fragment = (captured as HomeFragment).G0().F(2131362342)
            (fragment as NavHostFragment).I1()
        }

        7 -> {
            // A new model is built on each call, and its text is read from the fragment's string
            // resources, so the values follow the fragment's current configuration. Each property
            // assignment is followed by a call to model.e().
            val model = OnBoardingViewModel()
            val onBoardingLocationFragment =
                captured as OnBoardingWeatherFragment
            val str = onBoardingLocationFragment.getString(2132017944)
            model.title = str
            model.e()
            val str2 = onBoardingLocationFragment.getString(2132017943)
            model.description = str2
            model.e()
            val resId = 2131231111
            model.imageRes = resId
            model.e()
            model
        }

        8 -> {
            // The 900000 ms interval is 15 minutes. It is passed to the builder together with
            // priority 100.
            val intervalMillis = 900000L
            val priority = 100
            val builder2 = LocationRequest.Builder(
                priority,
                intervalMillis
            )
            builder2.d(1000L)
            builder2.g = 1000.0f
            builder2.b(0)
            builder2.h = true
            builder2.a()
        }

        9 -> {
            val fragment = captured as GalleryFragment
            val str = fragment.networkObjectId
            // Content is downloaded only when the network object ID is non-empty. An empty ID
            // returns Unit without touching the view model.
            if (str.length > 0) {
                val articleViewModel = fragment.viewModel.value as ArticleDetailViewModel
                articleViewModel.downloadContent(fragment.networkObjectId)
            }
            Unit
        }

        // Returns the player held by the fragment's view model at the moment of the call.
        10 -> (captured as VideoDetailFragment).getViewModel().player
        11 -> {
            (captured as LatestNewsFragment).getAdapter().G()
            Unit
        }

        // Returns a Boolean computed from the decoration's context, so the answer reflects the
        // device configuration when invoked.
        12 -> (captured as SectionItemDecoration).context.isTablet()
        13 -> {
            val videoHubFragment = captured as VideoHubFragment
            // navItem is read when the function runs, not when the factory was built, so a changed
            // nav item is fetched.
            videoHubFragment.getViewModel().fetchData(videoHubFragment.navItem)
            Unit
        }

        // Retry path for the splash screen. It logs the attempt, sets the retry view's visibility
        // to 8, and registers the fragment with the config fetch handler again.
        14 -> {
            val forest =
                Timber.a
            forest.a("Retry - Fetching config API in Splash")
            val splashFragment =
                captured as SplashFragment
            // viewBinding is asserted non-null, so invoking this once the binding is null throws
            // NullPointerException.
            val layoutSplashBinding =
                splashFragment.viewBinding!!
            val layoutSplashRetryView =
                (layoutSplashBinding as FragmentSplashBinding)
                    .retry
            layoutSplashRetryView.setVisibility(8)
            splashFragment.configFetchHandler.addListener(splashFragment)
            Unit
        }

        15 -> {
            // Does the same cast as kind 6, applied to the landing fragment's Y. A null or other
            // type throws.
            val fragment = (captured as PluginLandingFragment).Y
            (fragment as NavHostFragment).I1()
        }

        // Resets the drag state and cancels the pending job, if any.
        16 -> {
            val state = captured as DragDropListState
            state.dragOffset.o(0.0f)
            state.targetItemKey.value = null
            state.draggedItemKey.value = null
            // A null value means nothing is pending, and the branch just returns Unit once the
            // offset and both keys are cleared.
            val job = state.draggedItemInfo.value as Job?
            if (job != null) {
                job.c(null)
            }
            Unit
        }

        // Chooses between two resource IDs depending on whether the palette is dark.
        17 -> if ((captured as NBCUColors).isDark) {
            2131099865
        } else {
            2131099871
        }
        18 -> (captured as ScrollState).a.e()
        19 -> {
            // Sets radarExpanded to false first and then records the radar-collapse action with
            // the label weather radar, so the tracked event follows the state change.
            val model = captured as MapViewModel
            model.radarExpanded.i(java.lang.Boolean.FALSE)
            model.trackAction(
                ActionModule.RADAR_CLICK,
                WeatherActionName.RADAR_COLLAPSE,
                "weather radar"
            )
            Unit
        }
        else -> ((captured as State<*>).value as List<*>).size
    }
}

/*
 * One-argument function whose body is selected by [kind].
 */
class MultiLambda(val kind: Int) :
    (Any?) -> Any? {
    /**
     * p1 is cast per branch, so each kind expects one argument type. Kinds from 29 upward and
     * negative kinds reach else, which only checks that p1 is a SemanticsPropertyReceiver and
     * returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // True only for a non-null string holding at least one non-whitespace character. For
        // example, null gives false, a string of spaces gives false, and a padded letter gives
        // true.
        0 -> {
            val str = p1 as String?
            if (str != null) {
                !str.isBlank()
            } else {
                false
            }
        }

        // Gives the byline's name, or an empty string when the name is null, so callers always get
        // a String. Kind 2 does the same.
        1 -> (p1 as Byline).name
                ?: ""

        2 -> (p1 as Byline).name
                ?: ""

        // Only the cast runs, so this placement block places nothing.
        3 -> {
            p1 as Placeable.PlacementScope
            kotlin.Unit
        }

        // Returns the painter state unchanged after checking its type.
        4 -> (p1 as AsyncImagePainter.State)

        5 -> {
            val runningAppProcessInfo =
                p1 as ActivityManager.RunningAppProcessInfo
            // True only when importance equals 100; every other importance value gives false.
            if (runningAppProcessInfo.importance == 100) {
                true
            } else {
                false
            }
        }

        6 -> {
            val processInfo = p1 as ActivityManager.RunningAppProcessInfo
            processInfo.pkgList.f()
        }

        7 -> {
            // Kinds 7, 8 and 9 forward resume, pause and start respectively to the given analytics
            // kit, one kit per call.
            val kit = p1 as AnalyticsKit
            kit.onResume()
            kotlin.Unit
        }

        8 -> {
            val kit = p1 as AnalyticsKit
            kit.onPause()
            kotlin.Unit
        }

        9 -> {
            val kit = p1 as AnalyticsKit
            kit.onStart()
            kotlin.Unit
        }

        10 -> {
            // Logs the full-screen flag as text and returns Unit. Nothing else reacts to the flag
            // here.
            val isFullScreen = p1 as Boolean
            val forest = Timber.a
            forest.a("Web Chrome Listener - isFullScreen - %s", isFullScreen.toString())
            kotlin.Unit
        }

        11 -> {
            val context = p1 as Context
            // With no parent and attachToRoot false, the view is returned detached, and layout
            // parameters from the root element are not applied until the caller adds it.
            LayoutInflater.from(context)
                .inflate(2131558744, null as android.view.ViewGroup?, false)
        }

        12 -> {
            val context = p1 as Context
            val frameLayout = FrameLayout(context)
            // Each new container gets a generated ID, which does not clash with resource IDs, so
            // it can be found by ID.
            frameLayout.setId(View.generateViewId())
            frameLayout
        }

        13 -> {
            val semanticsPropertyReceiver =
                p1 as SemanticsPropertyReceiver
            semanticsPropertyReceiver.a(
                SemanticsProperties.i,
                kotlin.Unit
            )
            kotlin.Unit
        }

        14 -> {
            // Kinds 14, 17, 18, 20 and 25 to 28, plus else, only cast and set no semantics. Kinds
            // 19 and 21 to 24 all call the same SemanticsPropertiesKt helper.
            p1 as SemanticsPropertyReceiver
            kotlin.Unit
        }

        15 -> {
            // Releases the given ad view and returns Unit. Kind 16 is identical.
            val nbcAdView = p1 as NbcAdView
            nbcAdView.release()
            kotlin.Unit
        }

        16 -> {
            val nbcAdView = p1 as NbcAdView
            nbcAdView.release()
            kotlin.Unit
        }

        17 -> {
            p1 as SemanticsPropertyReceiver
            kotlin.Unit
        }

        18 -> {
            p1 as SemanticsPropertyReceiver
            kotlin.Unit
        }

        19 -> {
            val semanticsPropertyReceiver =
                p1 as SemanticsPropertyReceiver
            SemanticsPropertiesKt.i(semanticsPropertyReceiver)
            kotlin.Unit
        }

        20 -> {
            p1 as SemanticsPropertyReceiver
            kotlin.Unit
        }

        21 -> {
            val semanticsPropertyReceiver =
                p1 as SemanticsPropertyReceiver
            SemanticsPropertiesKt.i(semanticsPropertyReceiver)
            kotlin.Unit
        }

        22 -> {
            val semanticsPropertyReceiver =
                p1 as SemanticsPropertyReceiver
            SemanticsPropertiesKt.i(semanticsPropertyReceiver)
            kotlin.Unit
        }

        23 -> {
            val semanticsPropertyReceiver =
                p1 as SemanticsPropertyReceiver
            SemanticsPropertiesKt.i(semanticsPropertyReceiver)
            kotlin.Unit
        }

        24 -> {
            val semanticsPropertyReceiver =
                p1 as SemanticsPropertyReceiver
            SemanticsPropertiesKt.i(semanticsPropertyReceiver)
            kotlin.Unit
        }

        25 -> {
            p1 as SemanticsPropertyReceiver
            kotlin.Unit
        }

        26 -> {
            p1 as SemanticsPropertyReceiver
            kotlin.Unit
        }

        27 -> {
            p1 as SemanticsPropertyReceiver
            kotlin.Unit
        }

        28 -> {
            p1 as SemanticsPropertyReceiver
            kotlin.Unit
        }

        else -> {
            p1 as SemanticsPropertyReceiver
            kotlin.Unit
        }
    }
}

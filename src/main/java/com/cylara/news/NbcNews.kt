/*
 * Sets up the application process: it gives fixed answers for MarketUtils, wraps the base context
 * for the locale, and supplies a WorkManager configuration built on Hilt's worker factory. Hilt
 * injects the fields during super.onCreate(), so all code that reads them runs after that call.
 * onCreate then creates the notification channels and starts Fresco. It ensures a device id,
 * registers the analytics kits and launches ad, tag and location setup on a background coroutine.
 * It then initialises Criteo and migrates stored preferences. MobileAds reports back through
 * onInitializationComplete, because this object is passed to it as the listener.
 */
package com.cylara.news

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoInitException
import com.criteo.publisher.model.BannerAdUnit
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.cylara.news.ads.CriteoAdUnit
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.LoggableKit
import com.cylara.news.analytics.parsely.ParselyAnalyticsKit
import com.cylara.news.core.timber.CrashReportingTree
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.news.ProcessLifeCycleObserver
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.utils.LocaleManager
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.OngoingNotification
import com.cyratra.android.TBLPublisherInfo
import com.cyratra.android.Taboola
import dagger.hilt.android.HiltAndroidApp
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements MarketUtils with fixed answers for one Spanish-language market: isSpanish is true,
 * while isUs, isCanada and isMarketFlagOn are false, and only isMobile reads a resource.
 */
@HiltAndroidApp(Application::class)
open class NbcNews : Hilt_NbcNews(),
    OnInitializationCompleteListener, Configuration.Provider, MarketUtils {

    @Inject
    lateinit var ongoingNotification: OngoingNotification

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var locationUpdateUtils: LocationUpdateUtils

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    @Inject
    lateinit var processLifeCycleObserver: ProcessLifeCycleObserver

    @Inject
    lateinit var pushNotificationTagsManager: PushNotificationTagsManager

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var preferenceStorage: PreferenceStorage


    override fun getLocaleCode(): String {
        return "8.1"
    }

    override fun attachBaseContext(base: Context) {
        var newBase = base
        // The init block runs in the constructor, before the framework attaches the base context,
        // so MarketUtils.source has already been set when MarketUtils.isSpanish() is called here.
        newBase = LocaleManager.wrapContext(newBase, MarketUtils.isSpanish())
        super.attachBaseContext(newBase)
    }

    override fun isSpanish(): Boolean = true

    override fun isUs(): Boolean = false

    override fun isCanada(): Boolean = false

    override fun isMarketFlagOn(): Boolean = false

    override fun isMobile(): Boolean = resources.getBoolean(R.bool.is_mobile)

    override fun getMarketName(): String = "es-US"

    override fun getMarketCode(): String = brandKey
    private val brandKey = "telemundonuevainglaterra"

    init {
        // Registers this instance only when no source is set yet, so an existing source is never
        // replaced.
        if (MarketUtils.source == null) {
            MarketUtils.source = this
        }
    }

    /**
     * Lazy because workerFactory is a lateinit field injected in onCreate; building the
     * Configuration during construction would read it before injection and throw.
     */
    private val workConfigurationLazy = lazy {
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    private val wentryworkConfigurationLazy = lazy {
        Configuration.Builder()
            .setMinimumLoggingLevel(Log.VERBOSE)
            .setWorkerFactory(workerFactory)
            .build()
    }

    /**
     * The first read builds the configuration, and every later read returns that same instance.
     */
    override val workManagerConfiguration: Configuration
        get() = workConfigurationLazy.value

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.wrapContext(this, MarketUtils.isSpanish())
    }

    /**
     * Nothing in this class cancels this scope, so coroutines launched on it can run for the life
     * of the process on the Default dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    override fun onCreate() {
        // Must come first: Hilt fills the @Inject fields here, and the lines below read them.
        super.onCreate()

        val lifeCycleRegistry = ProcessLifecycleOwner.get().lifecycle
        lifeCycleRegistry.addObserver(processLifeCycleObserver)

        Timber.plant(CrashReportingTree())

        val notificationManager = NotificationManagerCompat.from(this)

        val channelName = "${getString(R.string.app_name)} Notification"
        val channelDescription = getString(2132018041)

        val importance = NotificationManager.IMPORTANCE_DEFAULT

        // Create the NotificationChannel
        val channel = NotificationChannel(packageName, channelName, importance).apply {
            enableVibration(true)
            description = channelDescription
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

        // The channel id is the package name, so creating it again on a later launch with the same
        // id does not add a second channel.
        notificationManager.createNotificationChannel(channel)

        ongoingNotification.createNotificationChannel(this)

        Fresco.initialize(
            this,
            ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build()
        )

        // A new UUID is stored only when none exists, so an id that is already stored is kept
        // across launches.
        if (preferenceStorage.uniqueDeviceId == null)
            preferenceStorage.uniqueDeviceId = UUID.randomUUID().toString()

        Timber.d("Unique Device Id - %s", preferenceStorage.uniqueDeviceId.toString())

        //init parsley
        val parselyKit = ParselyAnalyticsKit(this)
        // onCreate runs once per process, so each kit is added to the dispatcher once per process
        // start.
        analyticsDispatcher.kits.add(parselyKit)
        val loggableKit = LoggableKit()
        analyticsDispatcher.kits.add(loggableKit)

        // These steps run in order off the main thread. A throw in any step skips all the steps
        // after it, and the failure is only logged.
        // Built before the first reader; Room opens the file on first use.
        NbcRoomDatabase.getDatabase(this@NbcNews)
        scope.launch {
            try {
                // this@NbcNews is passed both as the context and as the completion listener, so
                // MobileAds later calls onInitializationComplete below.
                MobileAds.initialize(this@NbcNews, this@NbcNews)

                pushNotificationTagsManager.initializeCustomTags()
                val tblPublisherInfo = TBLPublisherInfo("YOUR_TABOOLA_PUBLISHER_NAME")
                Taboola.init(tblPublisherInfo)
                // The location refresh is skipped for the US market and runs for every other
                // market.
                if (!MarketUtils.isUs()) {
                    locationHelper.refreshLocation(this@NbcNews, locationUpdateUtils)
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable)
            }
        }

        //Initialize The Criteo SDK

        val adUnits = arrayOf(
            BannerAdUnit(CriteoAdUnit.MREC.type, CriteoAdUnit.MREC.size),
            BannerAdUnit(CriteoAdUnit.BANNER.type, CriteoAdUnit.BANNER.size),
            BannerAdUnit(CriteoAdUnit.LEADER_BOARD.type, CriteoAdUnit.LEADER_BOARD.size)
        ).toList()

        // Registers three banner units (MREC, BANNER, LEADER_BOARD), each with its type and size
        // from CriteoAdUnit. Only CriteoInitException is caught here, so any other exception still
        // propagates out of onCreate.
        try {
            Criteo.Builder(this, "YOUR_CRITEO_PUBLISHER_ID")
                .debugLogsEnabled(false)
                .adUnits(adUnits)
                .init()
        } catch (e: CriteoInitException) {
            Timber.e(e, "Failed to initialize Criteo SDK")
        }

        // removing obsolete key with old value
        val preferences =
            getSharedPreferences(getString(R.string.pref_file), Context.MODE_PRIVATE)
        // The edit happens only while the old key still exists, so later launches skip it.
        if (preferences.contains(SELECTED_HOME_PAGE)) {
            preferences.edit {
                remove(SELECTED_HOME_PAGE)
            }
        }
        val sharedPreferences =
            getSharedPreferences(getString(R.string.pref_file), Context.MODE_PRIVATE)
        // This reads the same preference file as above. The old auto_play key is deleted and
        // videoAutoPlayFlag is set to -1 only on a launch that still finds the key, so the reset
        // happens once.
        if (sharedPreferences.contains(AUTO_PLAY)) {
            sharedPreferences.edit {
                remove(AUTO_PLAY)
            }
            preferenceStorage.videoAutoPlayFlag = -1

        }
        
        // A null set is treated as empty and copied into a mutable HashSet. For example, {"Rain",
        // "Earthquakes"} becomes {"Rain"}.
        val weatherAlerts = preferenceStorage.weatherAlerts?: emptySet()
        val correctedWeatherAlerts = HashSet(weatherAlerts.toList())
        val elementsToRemove = listOf("Earthquakes", "TemperaturePlots")

        for (element in elementsToRemove) {
            if (correctedWeatherAlerts.contains(element)) {
                correctedWeatherAlerts.remove(element)
            }
        }

        // This is written back on every launch, even when nothing was removed, so a stored null
        // becomes an empty set.
        preferenceStorage.weatherAlerts = correctedWeatherAlerts

    }

    /**
     * Called when the Google Mobile Ads SDK initialization is complete.
     *
     * @param initializationStatus the AdMob initialization status.
     */
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Only logs the status; no other startup step waits for this callback.
        Timber.d("NbcAdView: onInitializationComplete: $initializationStatus")
    }
    companion object {
        /**
         * These are the old key names, kept only so onCreate can delete them.
         */
        private const val SELECTED_HOME_PAGE = "selected_home_page"
        private const val AUTO_PLAY = "auto_play"
    }
}

/*
 * Keeps a weather notification pinned while the ongoing-notification preference is on, driven as a
 * JobScheduler job. onStartJob stores the job parameters and then reads the current location on an
 * IO coroutine. If that location is device-based and fine location permission is missing, it posts
 * a notification that opens the app settings. Otherwise getLocationDetails fetches the forecast
 * and icon, then builds both views through OngoingNotificationUtils on the main thread. Every path
 * except a successful post ends with finishJob(true) to ask for a retry; the success path ends
 * with finishJob(false).
 */
package com.cylara.news.ongoingnotification

import android.app.Notification
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.config.ConfigUtils
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isCurrentLocation
import com.cylara.news.network.ApiResult
import com.cylara.news.utils.IntentUtils
import com.cylara.news.utils.LocaleManager
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt's generated base class injects the fields below in onCreate, so they are ready before
 * onStartJob runs.
 */
@AndroidEntryPoint(JobService::class)
class OngoingNotificationJobService : Hilt_OngoingNotificationJobService() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var repository: WeatherRepository

    @Inject
    lateinit var locationHelper: LocationHelper

    /**
     * Resolved lazily on first use, which happens inside the IO coroutine in onStartJob.
     */
    private val locationDao: LocationDao by lazy { NbcRoomDatabase.getInstance().locationDao() }

    /**
     * Being lateinit, reading it before onStartJob assigns it throws, and finishJob depends on it.
     */
    lateinit var jobParameters: JobParameters

    /**
     * Passing true asks JobScheduler to run the job again under its backoff policy. Passing false
     * marks the work done.
     */
    fun finishJob(doReschedule: Boolean) {
        Timber.d("onFinishJob")
        jobFinished(jobParameters, doReschedule)
    }

    /**
     * This runs before onCreate, so the strings and layouts loaded later (deep_link_scheme, the
     * RemoteViews layouts) use the market's locale.
     */
    override fun attachBaseContext(newBase: Context) {
        // Override to change the locale
        super.attachBaseContext(
            LocaleManager.wrapContext(
                newBase,
                MarketUtils.instance.isSpanish()
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.wrapContext(this, MarketUtils.instance.isSpanish())
    }

    /**
     * Returning false when the preference is off ends the job at once with no reschedule.
     * Returning true keeps the job alive until a coroutine calls finishJob.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        Timber.d("onStartJob")

        if (!preferenceStorage.isOngoingNotificationEnabled) {
            return false
        }

        // This must be set before the coroutine starts, because every branch below ends in
        // finishJob.
        this.jobParameters = params
        CoroutineScope(Dispatchers.IO).launch {
            val defaultLocation = locationDao.getCurrentLocation()
            defaultLocation?.let { location ->
                if (!location.isCurrentLocation() || (location.isCurrentLocation() && locationHelper.hasFineLocationPermission(this@OngoingNotificationJobService))) {
                    if (location.isEnabled) {
                        try {
                            getLocationDetails(this@OngoingNotificationJobService, location)
                        } catch (throwable: Throwable) {
                            Timber.e(throwable)
                            finishJob(true)
                        }
                    } else {
                        finishJob(true)
                    }
                } else {
                    // Without location permission, show a notification that opens the app settings
                    try {
                        // Any existing notification with the same tag and id is removed first, so
                        // this notification replaces the weather one.
                        val notificationManager =
                            NotificationManagerCompat.from(this@OngoingNotificationJobService)
                        notificationManager.cancel(
                            null,
                            328
                        )

                        // This opens this package's app details screen, where the user can grant
                        // the location permission.
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val pendingIntent = PendingIntent.getActivity(
                            this@OngoingNotificationJobService,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )

                        val collapsedView = RemoteViews(
                            packageName,
                            R.layout.fragment_location_permission
                        )
                        // The channel passed to the constructor is overridden by setChannelId
                        // below, so the notification posts to the ONGOING_NOTIFICATION channel.
                        val notificationCompatBuilder =
                            NotificationCompat.Builder(this@OngoingNotificationJobService, packageName).apply {
                            setPriority(NotificationCompat.PRIORITY_HIGH)
                            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            setVibrate(null)
                            setSilent(true)
                            setOngoing(true)
                            setWhen(System.currentTimeMillis())
                            setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            setSmallIcon(R.drawable.ic_standard_stat_icon)
                            setCustomContentView(collapsedView)
                            setContentIntent(pendingIntent)
                            setAutoCancel(false)
                            setChannelId("com.cylara.news.ONGOING_NOTIFICATION")
                            setGroup("com.cylara.news.ONGOING_NOTIFICATION")
                        }

                        val notification = notificationCompatBuilder.build().apply {
                            // These flags are ORed onto the built Notification so it stays ongoing
                            // and cannot be cleared, beyond what setOngoing sets.
                            flags = flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
                        }
                        notificationManager.notify(
                            null,
                            328,
                            notification
                        )
                    } catch (npe: NullPointerException) {
                        // ignore this
                    }
                    // The job reschedules even after posting, so a later run can show the weather
                    // once permission is granted.
                    finishJob(true)
                }
            } ?: run {
                finishJob(true)
            }
        }

        return true
    }

    /**
     * The system is stopping the job early. Returning true asks it to reschedule.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        finishJob(true)
        Timber.d("onStopJob")
        return true
    }

    companion object {

        /**
         * This runs in the caller's IO coroutine, so the network fetch and the icon download are
         * off the main thread. Only the notification build moves to Main.
         */
        suspend fun getLocationDetails(service: OngoingNotificationJobService, location: Location) {
            val weatherForecastUrl = service.configUtils.formatWeatherUrl(location.latitude, location.longitude)
            // A blank URL cannot be fetched, so the job ends and asks for a retry.
            if (weatherForecastUrl.isEmpty()) {
                service.finishJob(true)
                return
            }
            Timber.d("Downloading weather forecast")
            service.repository.apiClient.apiService.getWeatherForecast(weatherForecastUrl).let {
                // Non-success results ask for a retry through finishJob.
                if (it is ApiResult.Success) {
                    val currentObservation = it.data.currentObservation

                    // With no current observation, the icon code is empty.
                    val iconUrl = service.configUtils
                        .formatThemedAssetUrl(currentObservation?.iconCode.orEmpty(), true)
                    // decodeStream yields null when the bytes are not an image. finishJob returns
                    // Unit, so the elvis both requests a retry and exits this function.
                    val iconFromUrl = BitmapFactory.decodeStream(
                        URL(iconUrl).openConnection().getInputStream()
                    ) ?: return service.finishJob(true)

                    // This launch returns immediately, so getLocationDetails finishes before the
                    // notification is posted. finishJob(false) runs at the end of this block.
                    CoroutineScope(Dispatchers.Main).launch {
                        val forecast = it.data
                        val preferenceStorage = service.preferenceStorage
                        val notificationIcon = iconFromUrl!!

                        //Sets ongoing notification
                        try {
                            val notificationManager = NotificationManagerCompat.from(service)
                            notificationManager.cancel(
                                null,
                                328
                            )

                            // Set/create a notification
                            val intent = IntentUtils.createClearTaskHomeIntent(service)
                            intent.putExtra("isOngoing", true)
                            // The extra and the deep-link data make a tap open the app on the
                            // weather tab.
                            intent.setData(Uri.parse(service.getString(R.string.deep_link_scheme) + "://tab/weather"))

                            val pendingIntent = PendingIntent.getActivity(
                                service,
                                0,
                                intent,
                                PendingIntent.FLAG_IMMUTABLE
                            )
                            val collapsedView = OngoingNotificationUtils.buildCollapsedViews(
                                service,
                                location,
                                forecast,
                                preferenceStorage,
                                notificationIcon
                            )
                            val expandedView = OngoingNotificationUtils.buildExpandedViews(
                                service,
                                location,
                                forecast,
                                preferenceStorage,
                                notificationIcon
                            )

                            // The unit follows showFahrenheitValues. For example, Celsius "21"
                            // becomes "21°", and a missing observation gives "0°".
                            val temp = if (!preferenceStorage.showFahrenheitValues) forecast.currentObservation?.temperatureCelsius ?: "0" else forecast.currentObservation?.temperatureFahrenheit ?: "0"
                            val iconTemp = OngoingNotificationUtils.createTemperatureBitmap("$temp\u00B0")

                            val notificationCompatBuilder =
                                NotificationCompat.Builder(service, service.packageName).apply {
                                    setPriority(NotificationCompat.PRIORITY_HIGH)
                                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                    // The rendered temperature text becomes the status-bar icon,
                                    // so the bar shows the current temperature.
                                    setSmallIcon(IconCompat.createFromIcon(service, Icon.createWithBitmap(iconTemp))!!)
                                    setVibrate(null)
                                    setOngoing(true)
                                    setWhen(System.currentTimeMillis())
                                    setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                    setCustomContentView(collapsedView)
                                    setCustomBigContentView(expandedView)
                                    setContentIntent(pendingIntent)
                                    setSilent(true)
                                    setAutoCancel(false)
                                    setChannelId("com.cylara.news.ONGOING_NOTIFICATION")
                                    setGroup("com.cylara.news.ONGOING_NOTIFICATION")
                                }

                            val notification = notificationCompatBuilder.build().apply {
                                flags = flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
                            }
                            notificationManager.notify(
                                null,
                                328,
                                notification
                            )
                        } catch (npe: NullPointerException) {
                            // ignore this
                        }
                        // This runs whether or not the try caught an exception, so the job never
                        // reschedules from this point.
                        service.finishJob(false)
                    }
                } else {
                    service.finishJob(true)
                }
            }
        }
    }

}

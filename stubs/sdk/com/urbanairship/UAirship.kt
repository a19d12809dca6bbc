// Stand-in for the Airship SDK (not served by any registry): take-off through the app's Autopilot,
// its config options, the channel, push manager and privacy manager as the app calls them. No
// Airship server is reached: the channel id is made on this device and pushes come in through
// PushManager.processPush.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.PushManager

class UAirship private constructor(
    private val context: Context,
    val airshipConfigOptions: AirshipConfigOptions,
) {
    val channel = AirshipChannel(context)
    val pushManager = PushManager(context, channel)
    val privacyManager = PrivacyManager()
    internal val messageCenter = MessageCenter()

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        private var instance: UAirship? = null
        private val pending = mutableListOf<OnReadyCallback>()

        @JvmStatic
        fun shared(): UAirship = instance ?: throw IllegalStateException("Take off must be called before shared()")

        /** Runs [callback] once take-off is done (at once when it is). */
        @JvmStatic
        fun shared(callback: OnReadyCallback): Cancelable {
            val airship = instance
            // This stub runs the callback at once on the calling thread, whereas the Airship SDK
            // posts it to the main looper.
            if (airship != null) callback.onAirshipReady(airship) else pending.add(callback)
            return object : Cancelable {
                override fun isDone() = instance != null
                override fun cancel(mayInterruptIfRunning: Boolean) = pending.remove(callback)
            }
        }

        @JvmStatic
        fun getApplicationContext(): Context = shared().context


        @JvmStatic
        /** Takes off once for an application (again only for another one, as tests start). */
        fun takeOff(application: Application, options: AirshipConfigOptions, readyCallback: OnReadyCallback?) {
            // The Airship SDK allows only one take-off per process. In this stub, a repeat with
            // the same context returns at once, and one with a new application context replaces
            // the instance.
            if (instance?.context == application.applicationContext) return
            // Take-off is synchronous in this stub, and both callbacks run on the caller's thread,
            // whereas the Airship SDK takes off on a background thread.
            val airship = UAirship(application.applicationContext, options)
            instance = airship
            readyCallback?.onAirshipReady(airship)
            pending.toList().also { pending.clear() }.forEach { it.onAirshipReady(airship) }
        }
    }
}

/** Takes off with the Autopilot class the manifest names in meta-data `com.urbanairship.autopilot`. */
abstract class Autopilot : UAirship.OnReadyCallback {
    open fun createAirshipConfigOptions(context: Context): AirshipConfigOptions? = null

    override fun onAirshipReady(airship: UAirship) {}

    companion object {
        const val AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot"

        @JvmStatic
        fun automaticTakeOff(application: Application) {
            val info = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            val className = info.metaData?.getString(AUTOPILOT_MANIFEST_KEY) ?: return
            val autopilot = Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
            // When the Autopilot gives no options, this stub uses empty ones, whereas the Airship
            // SDK loads airshipconfig.properties instead.
            val options = autopilot.createAirshipConfigOptions(application) ?: AirshipConfigOptions.Builder().build()
            UAirship.takeOff(application, options, autopilot)
        }
    }
}

class AirshipConfigOptions private constructor(builder: Builder) {
    val inProduction = builder.inProduction ?: false
    val appKey = if (inProduction) builder.productionAppKey else builder.developmentAppKey
    val appSecret = if (inProduction) builder.productionAppSecret else builder.developmentAppSecret
    val notificationIcon = builder.notificationIcon
    val notificationLargeIcon = builder.notificationLargeIcon
    val notificationAccentColor = builder.notificationAccentColor

    class Builder {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var inProduction: Boolean? = null
        internal var notificationIcon = 0
        internal var notificationLargeIcon = 0
        internal var notificationAccentColor = 0

        fun setDevelopmentAppKey(value: String?) = apply { developmentAppKey = value }
        fun setDevelopmentAppSecret(value: String?) = apply { developmentAppSecret = value }
        fun setProductionAppKey(value: String?) = apply { productionAppKey = value }
        fun setProductionAppSecret(value: String?) = apply { productionAppSecret = value }
        fun setInProduction(value: Boolean?) = apply { inProduction = value }
        fun setNotificationIcon(value: Int) = apply { notificationIcon = value }
        fun setNotificationLargeIcon(value: Int) = apply { notificationLargeIcon = value }
        fun setNotificationAccentColor(value: Int) = apply { notificationAccentColor = value }
        fun build() = AirshipConfigOptions(this)
    }
}

class PrivacyManager {
    enum class Feature { PUSH, MESSAGE_CENTER, ANALYTICS, TAGS_AND_ATTRIBUTES }

    private val enabled = mutableSetOf<Feature>()

    fun enable(vararg features: Feature) {
        enabled.addAll(features)
    }

    fun isEnabled(feature: Feature) = feature in enabled
}

interface Cancelable {
    fun isDone(): Boolean
    fun cancel(mayInterruptIfRunning: Boolean): Boolean
}

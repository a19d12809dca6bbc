/*
 * Prepares a FreeWheel ad context for a preroll ad view and then starts ad playback on the main
 * thread. run() gets the shared AdManager and stores it and a new context on the view. It can also
 * register two open-measurement friendly obstructions. It then binds the context to the hosting
 * Activity and the view, and works out the slot size and path segments before it launches playAd.
 */
package com.cylara.news.videoplayer.ads

import android.app.Activity
import android.view.View
import com.cylara.news.network.model.config.Advertising
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.request.config.utils.Size
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration

/**
 * Sets up the Free Wheel ad manager and [tv.freewheel.ad.interfaces.IAdContext] for the given
 * [NbcPrerollAdView], adds the friendly obstructions when requested, configures the dimensions
 * and path segments and then starts ad playback on the main dispatcher.
 **/
internal class PrerollPlayTask(
  private val adView: NbcPrerollAdView,
  private val withObstructions: Boolean,
  private val pathSegments: String,
  private val isLive: Boolean,
  private val contentId: String,
  private val advertising: Advertising,
  private val muted: Boolean,
  private val contentUrl: String,
) : Runnable {

  override fun run() {
    NbcPrerollAdView.log("Initializing Fw AdManager with - ${adView.prerollConfig.fwConfig}")
    // The AdManager comes from the application context, and its network id is set before any
    // context is created from it.
    adView.fwAdManager = AdManager.getInstance(adView.context.applicationContext).apply {
      setNetwork(adView.prerollConfig.fwConfig.networkId)
    }

    adView.fwContext = adView.fwAdManager.newContext()

    val obsView = adView.controlView

    // The Activity casts throw ClassCastException if the view's context is not an Activity.
    if (withObstructions) {
      with(adView.fwContext) {
        loadExtension("tv.freewheel.extension.openmeasurement.OpenMeasurementExtension")
        adView.controlsObstruction = FWOMSDKFriendlyObstructionConfiguration(
          obsView,
          IConstants.FWFriendlyObstructionPurpose.OTHER,
          "Ad Controls"
        )

        adView.watchObstruction = FWOMSDKFriendlyObstructionConfiguration(
          (adView.context as Activity).findViewById<View>(2131362616),
          IConstants.FWFriendlyObstructionPurpose.OTHER,
          "Watch and Read"
        )

        addFriendlyObstruction(adView.controlsObstruction)
        addFriendlyObstruction(adView.watchObstruction)
      }
    }

    with(adView.fwContext) {
      setActivity(adView.context as Activity)
      registerVideoDisplayBase(adView)
      // obsView is nullable, so the control view gets the context only when it exists.
      obsView?.setFWContext(this)
    }

    adView.constants = adView.fwContext.constants

    // Measured dimensions are 0x0 if the view has not been laid out yet.
    val size = Size(adView.measuredWidth, adView.measuredHeight)
    // Empty pieces are dropped, so "/news/us/" gives [news, us] and "" gives an empty list.
    val segs = pathSegments.split("/").filter { element -> element.isNotEmpty() }

    // playAd runs on the main dispatcher, whatever thread ran run().
    CoroutineScope(Dispatchers.Main).launch {
      playAd(
        videoDisplayBase = adView,
        size = size,
        isLive = isLive,
        contentId = contentId,
        pathSegments = segs,
        advertising = advertising,
        muted = muted,
        contentUrl = contentUrl
      )
    }
  }
}

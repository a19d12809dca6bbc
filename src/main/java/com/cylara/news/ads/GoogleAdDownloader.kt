package com.cylara.news.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.view.NbcAdView

import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue

/**
 * Google ListAds have to be loaded sequentially from activities and fragments but should not be loaded if the lifecycle
 * owner is paused. This class serves as an observer to manage those ads. It builds a lifecycle -aware queue to ensure
 * that they are loaded from top to bottom and terminates loading when the observed component is paused. This class
 * should only be used to manage ads within a list of elements.
 */
class GoogleAdDownloader : LifecycleObserver {
    /**
     * The queue is first in, first out, so ads load in the order they were enqueued, top of the
     * list first.
     */
    val queue: Queue<GoogleAd> = LinkedList()
    /**
     * This flag is true while an ad's load callback is pending. It stops a second load from
     * starting alongside the first.
     */
    var loading: Boolean = false
    private var paused: Boolean = false

    /**
     * Adds a batch of list ads to the queue of ads that we should load. This method will immediately trigger the
     * loading process if it was not already active.
     */
    fun enqueueAds(ads: ArrayList<GoogleAd>) {
        queue.addAll(ads)

        // If a load is in flight, the new ads wait until its callback chains on to them.
        if(!loading) {
            loadNextAd()
        }
    }

    /**
     * Remove any enqueued ads from the download queue. This is triggered when *destroying* the observed so list ads
     * will not load when the user has forwarded to a different view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelAll() {
        // This does not reset the loading flag. An ad already loading still calls back, and then
        // finds the queue empty.
        queue.clear()
    }

    /**
     * Dequeue the next ad in the download queue and trigger the loading process. This should only be executed when not
     * loading (we need to wait for the current ad to finish) and when not paused (we don't want to load an extra ad if
     * we have paused the lifecycle owner).
     *
     * When an ad has been downloaded we start the download sequence again if we are not paused whether the ad
     * failed or successfully loaded. The we do not rely on the ad being successful, we simply use the callback to time
     * the loading process for the next ad.
     */
    fun loadNextAd() {
        // A pause only takes effect at the next callback. The ad in flight finishes, then the
        // chain stops and both flags are cleared, so a later resume sees loading as false and
        // restarts it.
        if (paused) {
            loading = false
            paused = false
            return
        }

        val googleAd = queue.poll()
        if(googleAd == null) {
            loading = false
            return
        }

        loading = true
        // Each load adds another listener to that ad's view. The next ad starts whether this one
        // succeeded or failed.
        googleAd.nbcAdView.addAdListener(object : NbcAdView.NBCAdListener {
            override fun onAdLoaded(adView: NbcAdView) { loadNextAd() }
            override fun onAdFailed(adView: NbcAdView) { loadNextAd() }
        })

        googleAd.nbcAdView.loadAd()
    }

    /**
     * Pause the loading process. If an ad is being downloaded when the loader is paused that ad will still be processed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        paused = true
    }

    /**
     * Resume loading the next ad in the sequence if we are not already loading ads. We do not care if we are currently
     * loading an ad but we waited for the current ad to finish before attempting to load another one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        // If an ad is still loading, its pending callback continues the chain, so nothing is
        // started here.
        paused = false

        if(!loading) {
            loadNextAd()
        }
    }
}

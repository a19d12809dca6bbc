/*
 * Receives consent broadcasts and passes the opt-out state on to Criteo, the stored preferences
 * and comScore.
 */
package com.cylara.news

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.comscore.Analytics
import com.criteo.publisher.Criteo
import com.cylara.news.analytics.comscore.ComScoreManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(BroadcastReceiver::class)
class OneTrustReceiver : Hilt_OneTrustReceiver() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var comScoreManager: ComScoreManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt injects the fields in the base class's onReceive.
        super.onReceive(context, intent)
        Timber.d("onReceive Call")
        if (intent == null) {
            Timber.d("intent == null")
            return
        }

        // A missing extra yields -1, which counts as not opted out; only status 0 means opt-out.
        val eventType = intent.getIntExtra("OTT_EVENT_STATUS", -1)
        val isOptout = eventType == 0
        Criteo.getInstance().setUsPrivacyOptOut(isOptout)
        // Opt-out stores 1 and the first privacy string; any other status stores 0 and the second
        // string.
        preferenceStorage.setRDPAdsValue(if (isOptout) 1 else 0)
        preferenceStorage.usPrivacy = if (isOptout) "1YYN" else "1YNN"
        // Passes the consent state on to comScore through the "cs_ucfr" label
        Analytics.getConfiguration().getPublisherConfiguration("YOUR_COMSCORE_PUBLISHER_ID")
            .setPersistentLabel("cs_ucfr", if (eventType == 0) "0" else "")
        // A hidden event carries the updated persistent label to comScore.
        Analytics.notifyHiddenEvent()
    }
}

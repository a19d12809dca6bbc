/*
 * Maps an FwEnvironment to an FwConfig holding that environment's ad server and network id.
 */
package com.cylara.news.player

import com.cylara.news.PreferenceStorage
import com.cylara.news.videoplayer.ads.FwConfig

/** The ad server settings of the preroll for each environment. */
object FwConfigProvider {
    enum class FwEnvironment { DEV, PROD }

    /**
     * The fallbackId is passed through unchanged. In both branches the network id fills two slots
     * and the last two arguments are null.
     */
    fun getConfig(environment: FwEnvironment, fallbackId: String, preferenceStorage: PreferenceStorage): FwConfig =
        when (environment) {
            FwEnvironment.DEV -> FwConfig(DEV_SERVER, DEV_NETWORK, fallbackId, DEV_NETWORK, null, null)
            FwEnvironment.PROD -> FwConfig(PROD_SERVER, PROD_NETWORK, fallbackId, PROD_NETWORK, null, null)
        }

    private const val DEV_SERVER = "https://ads-dev.invalid/ad/g/1"
    private const val PROD_SERVER = "https://ads.invalid/ad/g/1"
    private const val DEV_NETWORK = 1
    private const val PROD_NETWORK = 2
}

package com.cylara.news

import androidx.databinding.BaseObservable
import com.cylara.news.network.model.config.Config

/**
 * State of the home screen that its layout binds: the config once it is loaded, and whether the
 * screen still shows its loader. The bottom navigation shows when a config is there and nothing
 * loads; the retry view when there is no config while the loader shows.
 */
class HomeUiModel : BaseObservable() {
    @JvmField
    var config: Config? = null

    @JvmField
    var showLoader: Boolean = false
}

/*
 * A view model that hands the home activity its widget providers, WorkManager, config and
 * deep-link helper. The observer sends values from the deep-link helper into exposedLiveData,
 * skipping nulls and repeated values. New intents go through an app-link check before they reach
 * the deep-link helper.
 */
package com.cylara.news

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.cylara.news.appwidget.WeatherWidgetProvider
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.config.ConfigUtils
import com.cylara.news.deeplink.DeeplinkAssist
import com.cylara.news.extensions.handleAppLinks
import com.cylara.news.network.ApiResult
import com.cylara.news.ui.model.BranchParams
import com.cylara.news.ui.state.TabState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @javax.inject.Inject constructor(
    val deeplinkAssist: DeeplinkAssist,
    val newsAppWidgetProvider: NewsAppWidgetProvider,
    val weatherWidgetProvider: WeatherWidgetProvider,
    val workManager: WorkManager,
    val configUtils: ConfigUtils,
    @ApplicationContext val applicationContext: Context,
) : ViewModel() {

    val branchParams = MutableLiveData<BranchParams?>()

    /** The in-app messages the tab badges follow, and the badges' state mapped from them. */
    var inAppMessage: LiveData<ApiResult<*>>? = null
    var tabStateLiveData: LiveData<ApiResult<TabState>> = MutableLiveData()

    @Suppress("UNCHECKED_CAST")
    fun toTabState(message: ApiResult<*>) = HomeTabStateMapper(this, 1).invoke(message) as ApiResult<TabState>

    var mediatorLiveData: MediatorLiveData<Any?>? = null
    var sourceLiveData: LiveData<Any?>? = null

    private val mutableLiveData = MutableLiveData<Any?>()
    val exposedLiveData: LiveData<Any?> = mutableLiveData
    /**
     * Must run on the main thread because it calls setValue. Because of the equality check,
     * exposedLiveData observers are not notified again when the same value arrives twice.
     */
    val observer = Observer<Any?> { source ->
        source?.let {
            val target = mutableLiveData
            var value = target.value
            if (it != value) {
                value = it
                target.value = value
            }
        }
    }

    fun activityDoOnNewIntent(activity: FragmentActivity, intent: Intent) {
        // The launched work is cancelled if the view model is cleared first.
        viewModelScope.launch {
            // The intent is forwarded only if handleAppLinks returns true and the branch flag is
            // absent or false.
            if (activity.handleAppLinks(intent) && !intent.getBooleanExtra("intent_branch_flag", false)) {
                deeplinkAssist.onNewIntent(activity, intent, observer)
            }
        }
    }
}

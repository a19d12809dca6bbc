/*
 * Hosts the home screen's navigation fragments and links the screen to widgets, updates, deep
 * links and in-app messages. When the activity starts, onPostCreate reports any widget click
 * carried by the launching intent and then checks whether an update prompt is due. Each later
 * intent goes through handleIntent, which reports it the same way and passes it on to the
 * NbcFragment children of the nav host. onStart schedules both widgets' updates and starts the
 * deep-link helper with the view model's observer; onDestroy dismisses any shown in-app message
 * and stops that helper.
 */
package com.cylara.news

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.AnalyticsUtils
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.core.other.UpdateChecker
import com.cylara.news.firebase.inAppMessage.NBCInAppMessageDisplay
import com.cylara.news.home.databinding.ActivityHomeBinding
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Post
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(NbcActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Returns null while the binding is null.
     */
    override fun getContentView(): View? = binding?.contentLayout

    /**
     * Nullable, so the code below reaches it with ?. or asserts it with !!.
     */
    private val binding: ActivityHomeBinding? by ActivityBindingPropertyDelegate(this, ActivityHomeBinding::inflate)
    private val viewModel: HomeViewModel by viewModels()
    private val inAppMessageDisplay: NBCInAppMessageDisplay by lazy { NBCInAppMessageDisplay() }
    /**
     * Resolved on first use. The cast throws if fragment_container is missing or is not a
     * NavHostFragment, so this must not be read before the layout is in place.
     */
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    }

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var updateChecker: UpdateChecker

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        processWidgetIntent(intent)

        // A required update takes priority, so at most one of the two prompts runs per creation.
        if (updateChecker.isAppUpdateRequired()) {
            askAboutUpdates()
        } else if (updateChecker.isAskAboutUpdates()) {
            updateChecker.ask()
        }
    }

    private fun askAboutUpdates() {
        var updateClicked = false
        // The prompt is recorded as shown before the snackbar appears, whatever the user then
        // does.
        preferenceStorage.updatePromptShown = true
        // Milliseconds. The same value drives both the snackbar and the delay below, so the result
        // is saved at about the time the snackbar times out.
        val duration = 7000
        // Throws if the binding is null at this point.
        val anchor = binding!!.contentLayout
        Snackbar.make(anchor, R.string.update_check_message, duration).apply {
            setAction(R.string.update_check_action) {
                updateClicked = true
                updateChecker.ask()
            }
            // Stores whether the action was tapped once the snackbar has timed out
            lifecycleScope.launch {
                // lifecycleScope is cancelled when the activity is destroyed, so if the activity
                // goes within 7000 ms the result is never stored.
                delay(duration.toLong())
                preferenceStorage.updatePromptResult = updateClicked
            }
            show()
        }
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            newsAppWidgetProvider.scheduleWidgetUpdates(this@HomeActivity, workManager)
            weatherWidgetProvider.scheduleWidgetUpdates(this@HomeActivity, workManager)
            deeplinkAssist.onStart(this@HomeActivity, observer)
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so a change to the preference takes effect when the user
        // returns to this screen.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(!preferenceStorage.isInAppMessagingEnabled)
        if (preferenceStorage.isInAppMessagingEnabled) {
            // When messaging is disabled the component is left as it was, and suppression alone
            // keeps messages hidden.
            FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(inAppMessageDisplay)
        }
    }

    override fun handleIntent(intent: Intent) {
        // Replaces the stored intent, so later getIntent calls see this one.
        setIntent(intent)
        processWidgetIntent(intent)
        // Only direct children of the nav host are notified; fragments nested inside them are not.
        for (fragment in navHostFragment.childFragmentManager.fragments) {
            if (fragment is NbcFragment<*>) {
                fragment.onIntentReceived(intent)
            }
        }
    }

    override fun onDestroy() {
        // Reports the message as dismissed before removing it from view, and does nothing if no
        // callbacks are set.
        inAppMessageDisplay.callbacks?.messageDismissed(
            FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.UNKNOWN_DISMISS_TYPE
        )
        inAppMessageDisplay.removeDisplayedMessage()
        // Stopped before super.onDestroy.
        viewModel.deeplinkAssist.onDestroy()
        super.onDestroy()
    }

    // Reports the article opened from a home screen widget
    fun processWidgetIntent(intent: Intent) {
        val analytics = analyticsManager
        // Launches that carry no widget bundle leave here without tracking anything.
        val extras = intent.extras ?: return
        val widgetExtras = extras.getBundle("com.cylara.news.appwidget.extras") ?: return
        val type = widgetExtras.getString("com.cylara,news.appwidget.widget.type")
        val size = widgetExtras.getString("com.cylara.news,appwidget.widget.size")
        // Defaults to 0 when the key is absent.
        val position = widgetExtras.getInt("com.cylara.news.appwidget.widget.article.position")
        val item = widgetExtras.getParcelable<NewsFeedItem>("com.cylara.news.appwidget.widget.selected.article")
        // A Post without a lead video counts as ARTICLE; a null item, or a Post with a lead video,
        // counts as ARTICLE_LEAD_VIDEO.
        val contentType = if (item is Post && item.leadVideo == null) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO
        // Requires the selected item to be a Post or absent, since the cast throws for any other
        // type.
        val post = item as Post?
        val headline = post?.title ?: ""
        val cardType = post?.let { AnalyticsUtils.getCardType(it) } ?: ""
        // The label joins the three widget values; type "news", size "small" and position 2 give
        // "news - small - 2". A missing string shows up as "null".
        analytics.trackWidgetClick(
            contentType,
            Template.GENERAL_ARTICLE,
            ("$type - $size - $position"),
            post?.url ?: "",
            cardType,
            headline
        )
    }
}

/*
 * Gives every activity extending it shared setup: a locale-wrapped context, an optional portrait
 * lock, Up-button finishing and routing of new intents to handleIntent. On resume it suppresses
 * Firebase in-app messages and logs a screen view. A receiver for one action is registered in
 * onStart and removed in onStop, and subclasses supply the root view through getContentView.
 */
package com.cylara.news

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.cylara.news.utils.LocaleManager
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.logScreenView
import timber.log.Timber

abstract class NbcActivity : AppCompatActivity() {

    private val oneTrustReceiver = OneTrustReceiver()

    companion object {
        private const val INITIAL_STATE = 0
    }

    open fun handleIntent(intent: Intent) {
    }

    abstract fun getContentView(): View?

    final override fun attachBaseContext(newBase: Context) {
        // Wraps the context before super receives it, so every resource lookup of this activity
        // goes through the wrapped context.
        val context = LocaleManager.wrapContext(newBase,
            MarketUtils.isSpanish())
        super.attachBaseContext(context)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d(
            "onCreate branch -> intent %s %s",
            intent.getBooleanExtra("+clicked_branch_link", false),
            intent.extras
        )
        if (resources.getBoolean(R.bool.force_portrait)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if(!isFinishing){
            handleIntent(intent)
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val contentView = getContentView()
        if (contentView != null)
            // Installing a listener replaces the view's own inset handling; returning the insets
            // unchanged passes them on without this view applying them.
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets -> insets }
    }

    override fun onResume() {
        super.onResume()
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
        logScreenView(this::class.java.name)
    }

    override fun onStart() {
        super.onStart()
        val intentFilterOneTrust = IntentFilter("SPD_BG")
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app. onStop unregisters it, and
        // unregistering a receiver that was never registered throws, so an onStart override that
        // skips super breaks onStop.
        ContextCompat.registerReceiver(
            this,
            oneTrustReceiver,
            intentFilterOneTrust,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    final override fun onStop() {
        unregisterReceiver(oneTrustReceiver)
        super.onStop()
    }

}

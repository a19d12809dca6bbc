/*
 * Shows an alert message in a dialog-like screen with two buttons. The message comes from the
 * launching intent's "args_alert_message" extra. The alert button reopens the home screen through
 * a deep link to the weather tab and passes along all of this intent's extras. Both buttons then
 * close this screen.
 */
package com.cylara.news.old.weather.twcalerts.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cylara.news.NbcActivity
import com.cylara.news.R
import com.cylara.news.utils.IntentUtils

/**
 * [TwcNotificationActivity] presents Alert/Notifications from the app
 */
class TwcNotificationActivity : NbcActivity(), View.OnClickListener {

    private lateinit var _rootView: View

    override fun getContentView(): View = _rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        delegate.requestWindowFeature(1)

        setContentView(R.layout.activity_alert_preference)
        // Touches outside the window do not close it, so the user has to act on the screen.
        setFinishOnTouchOutside(false)

        val messageView = findViewById<TextView>(R.id.message)!!
        // Backs getContentView(). Reading it before this line would throw, because the lateinit
        // field is still unset.
        _rootView = messageView.rootView
        val positive: TextView = findViewById<TextView>(R.id.setupNow)!!
        val negative: TextView = findViewById<TextView>(R.id.tv_nothankyou)!!

        // Setting message on screen
        val message = intent?.extras?.getString("args_alert_message")

        // If the extra is missing, the text is null and the message view shows nothing.
        messageView.text = message
        positive.text = getString(R.string.wx_alert)
        negative.text = getString(R.string.wx_loc_cancel)

        positive.setOnClickListener(this)
        negative.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.setupNow -> {
                val bundle = intent.extras
                if (bundle != null) {
                    val launchIntent = IntentUtils.createHomeIntent(this)
                    // The URI is the app's configured deep-link scheme followed by
                    // "://tab/weather".
                    val dataString = getString(R.string.deep_link_scheme) + "://tab/weather"
                    launchIntent.data = Uri.parse(dataString)
                    // All incoming extras are copied, including the alert message, so the home
                    // screen receives the same data this screen got.
                    launchIntent.putExtras(bundle)
                    startActivity(launchIntent)
                }
                // The screen finishes even when there are no extras and nothing is launched.
                finish()
            }
            R.id.tv_nothankyou -> finish()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

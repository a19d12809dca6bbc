/*
 * Handles clicks and value changes from debug preferences, with one instance per preference whose
 * int picks the branch. Clicks either start debug screens found by class name at runtime or share
 * the app log folder. A click returns true only when its launch call did not throw. Changes write
 * to the owning fragment's fields or storage, or show a warning dialog when mock weather data is
 * switched on, and every change is accepted.
 */
package com.cylara.news.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.preference.Preference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.R
import java.io.File
import timber.log.Timber

// preferenceValue selects the action: clicks use 0-3, changes use 4, 5 and the weather mock data toggle
class DebugPreferenceListener(private val fragment: DebugPreferenceFragment,
                              private val preferenceValue: Int) : Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener {

    /**
     * Each branch returns true as soon as its launch call completes; an exception is logged with
     * Timber and control drops to the shared return false.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        with(fragment) {
            when (preferenceValue) {
                0 -> {
                    try {
                        // Class.forName resolves the activity by name, so a class absent from the
                        // build raises ClassNotFoundException, which the catch logs.
                        val styleGuideActivity = Class.forName("com.cylara.news.debug.ui.activity.StyleGuideActivity")
                        val intent = Intent(context, styleGuideActivity)
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        Timber.e(e, "Error launching style guide activity")
                    }
                }

                1 -> {
                    try {
                        requireContext()
                        startActivity(Intent())
                        return true
                    } catch (e: Exception) {
                        Timber.e(e, "Error launching network debug screen")
                    }
                }

                2 -> {
                    try {
                        // Logs are read from filesDir/app_logs. shareLogs returns quietly when
                        // that folder holds no files, and this branch still reports the click as
                        // handled.
                        val logPath = File(requireContext().filesDir, "app_logs")
                        requireContext().shareLogs(logPath)
                        return true
                    } catch (e: Exception) {
                        Timber.e(e, "Error launching share intent")
                    }
                }

                else -> {
                    // Besides 3, the else branch also catches any other value, including those
                    // meant for change handling.
                    try {
                        val authenticatedStreamActivity =
                            Class.forName("com.cylara.news.debug.ui.activity.AuthenticatedLiveStreamActivity")
                        val intent = Intent(context, authenticatedStreamActivity)
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        Timber.e(e, "Error launching authenticated live stream screen")
                    }
                }
            }
            // Reached only after a branch caught an exception.
            return false
        }
    }

    /**
     * Returning true lets the preference framework persist newValue in every branch.
     */
    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        when (preferenceValue) {
            4 -> {
                // A non-Boolean newValue throws ClassCastException here, before anything is
                // stored.
                val isChecked = newValue as Boolean
                fragment.crashPreferenceValue = isChecked
                // The !! cannot fail because the field was assigned on the line above; the
                // Crashlytics setting follows the switch state.
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(fragment.crashPreferenceValue!!)
            }

            5 -> {
                fragment.preferenceStorage.showOnboardingForTesting = newValue as Boolean
            }

            else -> {
                with(fragment) {
                    // The warning appears only when the toggle is turned on; turning it off shows
                    // nothing.
                    if (newValue as Boolean) {
                        AlertDialog.Builder(requireContext()).apply {
                            setMessage(getString(R.string.weather_use_mock_warning_message))
                            setPositiveButton("Ok", null)
                            // A custom title view replaces the builder's default title so its
                            // gravity, padding, colour and size can be set.
                            setCustomTitle(TextView(requireContext()).apply {
                                text = getString(R.string.weather_use_mock_warning_title)
                                gravity = Gravity.CENTER
                                setPaddingRelative(0, 24.dpToPx(), 0, 0)
                                setTextColor(requireContext().getColor(R.color.secondary))
                                textSize = 20F
                            })
                            // Styling comes after show() because the message view and positive
                            // button exist only once the dialog is shown; the message lookup is
                            // null-safe.
                            show().run {
                                findViewById<TextView>(android.R.id.message)?.apply {
                                    gravity = Gravity.CENTER
                                    textSize = 12F
                                }

                                (getButton(DialogInterface.BUTTON_POSITIVE)).apply {
                                    setBackgroundColor(Color.TRANSPARENT)
                                    setTextColor(requireContext().getColor(R.color.primary))
                                }
                            }
                        }
                    }
                }
            }
        }

        return true
    }
}

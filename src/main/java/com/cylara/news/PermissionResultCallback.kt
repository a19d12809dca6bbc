/*
 * Receives activity results for the onboarding weather fragment, with `mode` choosing how the
 * untyped result is cast. Mode 0 follows a foreground permission request: it re-checks fine
 * location through the helper and then either continues to requestLocationPermission or reports to
 * the listener. Mode 1 follows an activity result and, only on RESULT_OK, reports and then retries
 * the permission request. Other modes take the Boolean background result, always report first,
 * then restart updates or offer a settings dialog.
 */
package com.cylara.news

import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cylara.news.old.weather.LocationSettingsDialogFragment

class PermissionResultCallback(
    private val fragment: OnBoardingWeatherFragment,
    private val mode: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(ignored: Any?) {
        // The mode must match the contract of the launcher this callback is registered with;
        // otherwise the cast in the chosen branch throws ClassCastException.
        when (mode) {
            // Result of the foreground location permissions request
            0 -> {
                val map = ignored as Map<*, *>
                if (fragment.locationHelper.hasFineLocationPermission(fragment.requireContext())) {
                    fragment.requestLocationPermission(fragment.permissionListener)
                } else {
                    fragment.permissionListener?.onSettingsResult()
                }
            }

            // Result of an activity started for a result
            1 -> {
                val result = ignored as ActivityResult
                // Cancelled or any other result codes are ignored, so the flow pauses until the
                // user acts again.
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.permissionListener?.onSettingsResult()
                    fragment.requestLocationPermission(fragment.permissionListener)
                }
            }

            // Result of the background location permission request
            else -> {
                val result = ignored as Boolean
                fragment.permissionListener?.onSettingsResult()
                if (result) {
                    fragment.locationUpdateUtils.stopUpdates()
                    fragment.locationUpdateUtils.startUpdates()
                } else {
                    // After a denial, false here usually means the system will not show the prompt
                    // again, so only the settings route is left; no dialog is shown once state is
                    // saved, since that would throw.
                    if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && !fragment
                                .parentFragmentManager
                                .isStateSaved
                    ) {
                        val dialog = LocationSettingsDialogFragment()
                        val args = Bundle().apply {
                            putBoolean("is_background", true)
                        }
                        dialog.arguments = args
                        dialog.show(fragment.parentFragmentManager, "LocationSettingsDialogFragment")
                    }
                }
            }
        }
    }
}

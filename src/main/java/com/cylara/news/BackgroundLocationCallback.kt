/*
 * Handles the background location step of the onboarding weather flow, with `mode` choosing the
 * stage. Mode 0 ignores its argument and checks whether background access is already held:
 * background location on Android Q and later, fine location before that. If access is held, it
 * reports to the listener. If not, it builds a mode 1 instance of itself and then either calls it
 * at once, shows a rationale dialog whose fragment results decide the next step, or launches the
 * fragment's single-permission launcher. Any other mode handles the final outcome: on a grant it
 * restarts location updates, and on a denial it reports to the listener.
 */
package com.cylara.news

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import com.cylara.news.old.weather.LocationPermissionRationaleDialogFragment
import com.cylara.news.utils.PermissionUtils
import com.cylara.news.viewmodel.LocationViewModel

class BackgroundLocationCallback(
    private val fragment: OnBoardingWeatherFragment,
    private val listener: OnBoardingWeatherFragment.PermissionListener?,
    private val mode: Int,
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        when (mode) {
            0 -> {
                val requireContext = fragment.requireContext()
                val hasPermission =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        PermissionUtils.hasPermission(requireContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    else fragment.locationHelper.hasFineLocationPermission(requireContext)
                if (hasPermission) {
                    listener?.onSettingsResult()
                } else {
                    // The mode 1 instance is the result stage, so both stages share one class and
                    // the same fragment and listener.
                    val callback = BackgroundLocationCallback(fragment, listener, 1)
                    val viewModel: LocationViewModel = fragment.locationViewModel
                    val launcher = fragment.singlePermissionLauncher
                    if (PermissionUtils.hasPermission(fragment.requireContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                        // The permission is already granted, so the dialog and request are skipped
                        // and the result stage runs as a grant.
                        callback(true)
                    else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        // Both listeners are registered before the dialog is shown, so its
                        // "result_ok" and "result_cancelled" results map to sending the request or
                        // treating the step as a denial.
                        fragment.setFragmentResultListener("result_ok") { _, _ ->
                            launcher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        }
                        fragment.setFragmentResultListener("result_cancelled") { _, _ ->
                            callback(false)
                        }
                        // Showing a dialog after the manager has saved its state throws
                        // IllegalStateException, so in that case no dialog is shown.
                        if (!fragment
                                .parentFragmentManager
                                .isStateSaved
                        ) {
                            val dialog = LocationPermissionRationaleDialogFragment()
                            val args = Bundle().apply {
                                putBoolean("is_background", true)
                            }
                            dialog.arguments = args
                            dialog.show(fragment.parentFragmentManager, "LocationPermissionRationaleDialogFragment")
                        }
                    } else {
                        // No rationale is needed, so the system prompt is requested directly.
                        launcher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }
            }

            else -> {
                if (isGranted) {
                    // Stopping before starting re-requests updates under the new grant instead of
                    // leaving the earlier request running.
                    fragment.locationUpdateUtils.stopUpdates()
                    fragment.locationUpdateUtils.startUpdates()
                } else {
                    listener?.onSettingsResult()
                }
            }
        }
    }
}

/*
 * Shows the location onboarding page: it binds the page's view model to the layout and drives the
 * location permission and settings flow through three activity-result launchers.
 * requestLocationPermission stores the caller's listener and hands the launchers to the shared
 * LocationViewModel. The launcher callbacks later reuse that stored listener to report success
 * through onSettingsResult. The launchers are registered as property initialisers, during
 * construction, which is before the fragment starts, as AndroidX requires.
 */
package com.cylara.news

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import com.cylara.news.onboarding.OnBoardingViewModelProvider
import com.cylara.news.shared.databinding.FragmentOnboardingBinding
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.viewmodel.LocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NbcFragment::class)
class OnBoardingWeatherFragment : Hilt_OnBoardingWeatherFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    /**
     * The single callback this fragment invokes when a permission or settings step succeeds;
     * callers supply it through requestLocationPermission.
     */
    interface PermissionListener {
        fun onSettingsResult()
    }

    /**
     * The location page's model (title, subtitle and button text), as the news and video pages take
     * theirs; kind 2 selects it. locationViewModel is shared with the host activity.
     */
    private val onBoardingViewModel: OnBoardingViewModel by lazy { OnBoardingViewModelProvider(this, 2)() }
    internal val locationViewModel: LocationViewModel by activityViewModels()

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var locationUpdateUtils: LocationUpdateUtils

    internal var permissionListener: PermissionListener? = null

    /**
     * If at least one requested permission is granted (for example coarse granted, fine denied),
     * the flow runs again with the stored listener. If all are denied, nothing happens.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.values.any { it }) {
            requestLocationPermission(permissionListener)
        }
    }

    /**
     * Fragment.context is nullable, so the view model may receive null here if the fragment is
     * detached.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            locationViewModel.intentSenderResult(context, it)
        }

    /**
     * Internal so other code in the module can launch a single-permission request; the listener is
     * notified only when that permission is granted.
     */
    internal val singlePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            permissionListener?.onSettingsResult()
        }
    }

    fun requestLocationPermission(listener: PermissionListener?) {
        // The listener is stored so the launcher callbacks above, which fire later, can reach it.
        permissionListener = listener

        // Asks for fine/coarse location, showing the rationale dialog when needed,
        // and resolves the location settings once the permission is granted
        locationViewModel.requestLocationPermission(
            this,
            permissionLauncher,
            intentSenderLauncher
        ) {
            listener?.onSettingsResult()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2222 with RESULT_OK triggers this; the listener is notified and then
        // the permission flow is started again with the same listener.
        if (resultCode == Activity.RESULT_OK && requestCode == 2222) {
            permissionListener?.onSettingsResult()
            requestLocationPermission(permissionListener)
        }

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets, the constraints cloned from the tablet layout are reapplied to rootLayout;
        // on other devices the layout is left unchanged.
        if (isTabletDevice()) {
            val set = ConstraintSet()
            set.clone(requireContext(), R.layout.fragment_onboarding_tablet)
            set.applyTo(binding.rootLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first access here creates the lazy view model with kind 2, and the layout's binding
        // expressions then read the page text from it.
        binding.viewModel = onBoardingViewModel
    }

    companion object

}

/*
 * Shows one of three Compose screens inside a full-screen dialog, chosen by the "page" argument:
 * weather settings, a saved location, or ten-day details. onCreate reads the page type before
 * onCreateDialog, onStart and onCreateView use it to adjust the window and pick the content. On
 * non-mobile markets the window is also changed: saved locations get an entry animation, and every
 * page except ten-day details draws edge to edge. All three screens share a SettingsViewModel
 * scoped to a navigation back-stack entry from WeatherScope rather than to this dialog.
 */
package com.cylara.news.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.cylara.news.R
import com.cylara.news.model.room.Location
import com.cylara.news.settings.NavigationAction
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.ui.locations.SaveLocationDialog
import com.cylara.news.ui.settings.SettingsDialog
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.ui.weather.tenday.TenDayDetails
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.WeatherScope

/**
 * Keeps the dim flag but sets its strength to zero, so the content behind stays undarkened. The
 * params are assigned back to attributes because the window only applies changes when attributes
 * is set.
 */
fun DialogFragment.disableDimming() {
    dialog?.window?.apply {
        val params = attributes
        params.dimAmount = 0f
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        attributes = params
    }
}
/**
 * The type field is lateinit and is set in onCreate, which runs before onCreateDialog, onStart and
 * onCreateView.
 */
class ComposeDialogFragment : DialogFragment() {
    lateinit var type: String
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (type == "saved_location" && !MarketUtils.isMobile())
        {
            dialog.window?.attributes?.windowAnimations = R.style.SaveLocationDialogAnimation
        }
        // On non-mobile, every type except "10_Day_Details" lets the window draw under the status
        // bar. For example, "weather_settings" gets both flags and no animation, and
        // "saved_location" gets the flags plus the animation.
        if (!MarketUtils.isMobile()) {
            when (type) {
               "10_Day_Details" -> {
                }
                else -> {
                    dialog.window?.apply {

                        addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }

                }
            }
        }
        return dialog
    }
    override fun onStart() {
        super.onStart()
        when (type) {
            "10_Day_Details" -> {
                disableDimming()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "page" argument becomes an empty string. No branch in onCreateView matches it,
        // so the dialog then shows no content.
        type = arguments?.getString("page")?: ""
        val style = R.style.FullScreenDialogThemeDark
        setStyle(STYLE_NO_TITLE, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val navController = findNavController()
        val composeView = ComposeView(requireContext())
        val settingsLocalProvider = WeatherScope(navController = requireParentFragment().findNavController())
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)


            setContent {

                NBCULTheme {

                    val settingsNavigationJson = arguments?.getString("extra")
                    // Scoping the view model to that back-stack entry lets it outlive the dialog
                    // and be shared with anything else using the same entry.
                    val viewModel = hiltViewModel<SettingsViewModel>(
                        WeatherScope.getScope().navController.getBackStackEntry(WeatherScope.getScope().containerId))
                    when (type) {
                        "weather_settings" -> {
                            SettingsDialog(
                                model = viewModel,
                                detailName = settingsNavigationJson,
                                onMoveToForecast = SettingsDismissAction(
                                    viewModel,
                                    this@ComposeDialogFragment,
                                    navController,
                                    0
                                ),
                                onClose = WeatherNavAction(viewModel, 0, navController)
                            )
                        }
                        "saved_location" -> {
                            // The "location" argument must be present, because the !! throws if it
                            // is absent. It is parsed as Location JSON with Gson.
                            val locationString: String = requireArguments().getString("location")!!
                            val location= Gson().fromJson(locationString,Location::class.java)
                            SaveLocationDialog(location,
                                onBack = NavigationAction(navController, 1),
                                onMoveToForecast = SettingsDismissAction(viewModel, this@ComposeDialogFragment, navController, 1),
                                onBackgroundColorChange = ::setLightBars
                            )
                        }
                        "10_Day_Details" -> {
                            // Dimming is cleared here again, and this call repeats on every
                            // recomposition of this branch.
                            disableDimming()
                            Scaffold(
                                containerColor = colorResource(id = R.color.white),
                                content = {it ->
                                    TenDayDetails(
                                        modifier = Modifier.padding(it),
                                        widthMode = settingsNavigationJson?.toInt() ?: 0,
                                        onClose = WeatherNavAction(viewModel, 1, navController)
                                    )}
                            )
                        }
                    }
                }
            }
        }
        return composeView
    }

    private fun setLightBars(light: Boolean) {
        // Only non-mobile markets change the bar appearance. Passing true gives dark icons for
        // light backgrounds on both the status and navigation bars, and nothing happens while the
        // dialog has no window.
        if (!MarketUtils.instance.isMobile()) {
            dialog?.window?.let { window ->
                val navbarController = WindowInsetsControllerCompat(
                    window, window.decorView
                )
                navbarController.run {
                    isAppearanceLightNavigationBars = light
                    isAppearanceLightStatusBars = light
                }
            }
        }
    }

}

package com.cylara.news.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cylara.news.home.R
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.ui.settings.SettingsDetails
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherSettingsDetail

class WeatherAlertSettingsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_settings_weather_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back press pops this destination instead of finishing the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        view.findViewById<ComposeView>(R.id.compose_view)!!.apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                NBCULTheme {
                    // The parent fragment's NavController is used, so this fragment must be hosted
                    // inside a NavHostFragment; the page's view models live with its own destination.
                    val navController = requireParentFragment().findNavController()
                    with(WeatherScope(navController, R.id.settingsWeatherAlertFragment)) {
                        // Skipping to the forecast is a no-op; navigation up happens in the trailing lambda.
                        SettingsDetails(
                            weatherSettingsDetail = WeatherSettingsDetail.Alerts,
                            showTitle = true,
                            onSkipToForecast = {},
                        ) { navController.navigateUp() }
                    }
                }
            }
        }
    }
}

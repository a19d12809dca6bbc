package com.cylara.news.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.Throttler
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.databinding.FragmentPluginBinding
import com.wsi.mapsdk.map.WSIMapView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the weather plugin in Compose; the fragment's own nav controller handles routes leaving
 * the plugin, while an inner NavHost handles the weather screens.
 */
@AndroidEntryPoint
class PluginLandingFragment :
    Hilt_PluginLandingFragment<FragmentPluginBinding>(FragmentPluginBinding::inflate) {

    val navController by lazy { findNavController() }
    lateinit var tabBarItem: TabBarItem

    @Inject
    lateinit var configUtils: ConfigUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The class-typed getParcelable overload exists only from API 33; older releases need the
        // untyped one. Both throw if "args" is absent, so the fragment cannot be created without a
        // TabBarItem.
        tabBarItem = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable("args", TabBarItem::class.java)!!
        } else {
            requireArguments().getParcelable("args")!!
        }

        // The key must be set before initBeforeCreate; with no loaded config an empty key is
        // passed rather than skipping setup.
        WSIMapView.setApiKey(requireContext(), configUtils.config.value?.weather?.apiKey ?: "")
        WSIMapView.initBeforeCreate(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.apply {
            // Keeps the composition alive across view-tree changes until the fragment's view
            // lifecycle is destroyed, so it is not torn down early on detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                NBCULTheme {
                    val navController = rememberNavController()
                    val scope = rememberCoroutineScope()
                    // Remembered so one Throttler, tied to this composition's scope, is shared by
                    // every nav action.
                    val throttler = remember {
                        Throttler(scope)
                    }

                    // Publishes the fragment-level controller for obtainWeatherViewModel to look
                    // up its back stack entry.
                    WeatherScope(this@PluginLandingFragment.navController)
                    CompositionLocalProvider(LocalNavController provides navController) {
                        // Keyed on fragment and throttler so the graph builder is rebuilt only
                        // when either changes, not on every recomposition.
                        val action = remember(this@PluginLandingFragment, throttler) {
                            WeatherNavGraphAction(this@PluginLandingFragment, throttler)
                        }
                        NavHost(
                            navController,
                            WeatherNavGraph.StartDestination,
                            builder = action,
                        )
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Scopes the view model to the container's back stack entry, so every screen in the plugin
         * gets the same instance; throws if that entry is not on the back stack.
         */
        @Composable
        fun obtainWeatherViewModel(): ComposeWeatherViewModel {
            val entry = WeatherScope.getScope().navController
                .getBackStackEntry(WeatherScope.getScope().containerId)
            return hiltViewModel<ComposeWeatherViewModel>(viewModelStoreOwner = entry)
        }
    }
}

val LocalNavController = compositionLocalOf<NavHostController?> { null }

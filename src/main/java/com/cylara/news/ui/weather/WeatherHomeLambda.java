/*
 * Restarts the WeatherHome composable with the exact arguments of an earlier call. The constructor
 * captures the five view models, the tab item, the fragment, the route and the navigation
 * callback. When Compose invokes the object with a Composer, invoke hands all of them back to
 * WeatherHome unchanged, and only the changed mask is rewritten on the way.
 */
package com.cylara.news.ui.weather;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.Fragment;

import com.cylara.news.network.model.config.TabBarItem;
import com.cylara.news.ui.settings.SettingsViewModel;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;
import com.cylara.news.weather.HourlyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeatherHomeLambda implements Function2 {
    public final ComposeWeatherViewModel composeWeatherViewModel;

    public final LocationViewModel locationViewModel;

    public final HourlyViewModel hourlyViewModel;

    public final MapViewModel mapViewModel;

    public final SettingsViewModel settingsViewModel;

    public final TabBarItem tabBarItem;

    public final Fragment fragment;

    public final String route;

    public final Function1 onNavigate;

    /**
     * Changed mask from the captured call. invoke ORs in 1 before updateChangedFlags, so a stored
     * 6 becomes 7 and a stored 7 stays 7; the value passed to updateChangedFlags has its low bit
     * set.
     */
    public final int changedFlags;

    public WeatherHomeLambda(ComposeWeatherViewModel composeWeatherViewModel, LocationViewModel locationViewModel, HourlyViewModel hourlyViewModel, MapViewModel mapViewModel, SettingsViewModel settingsViewModel, TabBarItem tabBarItem, Fragment fragment, String route, Function1 onNavigate, int changedFlags) {
        this.composeWeatherViewModel = composeWeatherViewModel;
        this.locationViewModel = locationViewModel;
        this.hourlyViewModel = hourlyViewModel;
        this.mapViewModel = mapViewModel;
        this.settingsViewModel = settingsViewModel;
        this.tabBarItem = tabBarItem;
        this.fragment = fragment;
        this.route = route;
        this.onNavigate = onNavigate;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String str = this.route;
        Function1 function1 = this.onNavigate;
        // The final argument is the literal 0 rather than a captured value, so every restart
        // passes the same trailing mask.
        WeatherHomeKt.WeatherHome(this.composeWeatherViewModel, this.locationViewModel, this.hourlyViewModel, this.mapViewModel, this.settingsViewModel, this.tabBarItem, this.fragment, str, function1, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}

/*
 * Handles a single value from the weather pages by kind. Kind 0 treats it as a swipe direction and
 * only records analytics. Any other kind treats it as a day index and navigates to that day in the
 * ten-day forecast.
 */
package com.cylara.news.ui.forecast;

import com.cylara.news.analytics.AnalyticsManager;
import com.cylara.news.analytics.adobe.ActionModule;
import com.cylara.news.analytics.adobe.Template;
import com.cylara.news.analytics.adobe.WeatherActionName;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.weather.navigation.WeatherNavRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WeatherPageActionHandler implements Function1 {
    public final int kind;
    public final ComposeWeatherViewModel viewModel;

    public WeatherPageActionHandler(ComposeWeatherViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                // The value must be a Boolean: true tracks SWIPE_RIGHT and false tracks
                // SWIPE_LEFT, while null fails on unboxing.
                boolean booleanValue = ((Boolean) value).booleanValue();
                ComposeWeatherViewModel model = this.viewModel;
                model.getClass();
                WeatherActionName weatherActionName = booleanValue ? WeatherActionName.SWIPE_RIGHT : WeatherActionName.SWIPE_LEFT;
                model.getAnalyticsManager().trackAction(ActionModule.PAGE_SWIPE, weatherActionName, Template.GALLERY.getValue());
                return Unit.INSTANCE;
            }
            default: {
                int intValue = ((Integer) value).intValue();
                // For index 3, TenDay receives 3 and the action label becomes the FORECAST_DAY
                // value followed by " - 3".
                this.viewModel.navigate(new WeatherNavRoute.TenDay(intValue), ActionModule.TEN_DAY_FORECAST, null, WeatherActionName.FORECAST_DAY.getValue() + " - " + intValue);
                return Unit.INSTANCE;
            }
        }
    }
}

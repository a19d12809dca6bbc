/*
 * Runs one of several weather screen actions, chosen by the action code fixed at construction:
 * loading weather, tracking a page view with a conditional reload, recording the pause time, or
 * navigating to the ten-day forecast or settings. Codes 1 and 2 share state through the view
 * model's last pause time: code 2 writes it, and code 1 reads it to decide whether to reload.
 */
package com.cylara.news.ui.forecast;

import com.cylara.news.analytics.adobe.ActionModule;
import com.cylara.news.analytics.adobe.WeatherActionName;
import com.cylara.news.utils.MarketUtils;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.weather.navigation.WeatherNavRoute;
import com.cylara.news.weather.navigation.WeatherSettingsDetail;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeatherClickAction implements Function0 {
    /**
     * Codes 0 to 6 have their own branches. Any other value navigates to the ten-day forecast with
     * a string action label.
     */
    public final int action;
    public final ComposeWeatherViewModel viewModel;

    public WeatherClickAction(ComposeWeatherViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                ComposeWeatherViewModel model = this.viewModel;
                model.getClass();
                model.loadWeather(true, false);
                break;
            }
            case 1: {
                // The page name depends on whether the market is mobile, so it is worked out on
                // each call.
                boolean isMobile = MarketUtils.Companion.isMobile();
                ComposeWeatherViewModel model = this.viewModel;
                String pageName = model.getPageName(isMobile);
                model.getAnalyticsManager().trackPageView(pageName);
                // Elapsed milliseconds since the last load. It is converted to seconds before it
                // is compared with the cache max age.
                long sinceLastUpdate = System.currentTimeMillis() - model.getLastUpdateTime();
                // Reload only when both the last update and the last pause are older than the cache age.
                if (model.getLastPauseTime() != 0L && TimeUnit.MILLISECONDS.toSeconds(sinceLastUpdate) >= model.getConfigUtils().getCacheMaxAge() && TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - model.getLastPauseTime()) >= model.getConfigUtils().getCacheMaxAge()) {
                    // A last pause time of 0 means no pause was recorded, so the reload is
                    // skipped. With a max age of 300 s, an update 400 s old and a pause 100 s old,
                    // the pause check fails and nothing reloads.
                    model.loadWeather(true, false);
                    return Unit.INSTANCE;
                }
                break;
            }
            case 2: {
                ComposeWeatherViewModel model = this.viewModel;
                // Action 1 reads this value, and while it stays 0, action 1 does not reload.
                model.setLastPauseTime(System.currentTimeMillis());
                break;
            }
            case 3:
                this.viewModel.loadWeather(true, true);
                break;
            case 4: {
                ComposeWeatherViewModel model = this.viewModel;
                model.navigate(new WeatherNavRoute.TenDay(0), ActionModule.SEE_MORE, WeatherActionName.SEE_MORE_FULL_FORECAST);
                break;
            }
            case 5: {
                ComposeWeatherViewModel model = this.viewModel;
                model.navigate(new WeatherNavRoute.Settings(WeatherSettingsDetail.Locations), ActionModule.LOCATION_DROP_DOWN, WeatherActionName.CLICK);
                break;
            }
            case 6: {
                ComposeWeatherViewModel model = this.viewModel;
                model.navigate(new WeatherNavRoute.Settings(null), ActionModule.SETTINGS, WeatherActionName.CLICK);
                break;
            }
            default: {
                ComposeWeatherViewModel model = this.viewModel;
                        // Uses the four-argument navigate with a null third argument and the
                        // TEN_DAY_FORECAST value as a string, unlike code 4, which passes the enum
                        // constant.
                        model.navigate(new WeatherNavRoute.TenDay(0), ActionModule.SEE_MORE, null, WeatherActionName.TEN_DAY_FORECAST.getValue());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Turns the ten-day forecast published by a shared weather view model into per-day display models,
 * each pairing a day with a list of labelled condition rows. A screen passes in the weather view
 * model through setWeatherViewModel. From then on, each forecast emission is mapped off the main
 * thread and pushed into details, which the UI observes. Which rows appear, and their order,
 * depend on whether MarketUtils reports a mobile device.
 */
package com.cylara.news.ui.weather.tenday

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.network.dataOrNull
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class TenDayViewModel @Inject constructor(
    @ApplicationContext
    private val appcontext: Context,
    private val preference: PreferenceStorage
) : ViewModel() {

    /**
     * Set only through setWeatherViewModel; being lateinit, it is checked with isInitialized
     * before it is compared.
     */
    private lateinit var weatherVM: ComposeWeatherViewModel
    /**
     * Starts empty and is replaced, never appended to, on each forecast; details exposes it
     * read-only.
     */
    private val _details = MutableStateFlow<List<TenDayDetailsVM>>(emptyList())
    val details: StateFlow<List<TenDayDetailsVM>> = _details

    fun setWeatherViewModel(viewModel: ComposeWeatherViewModel) {
        // Repeated calls with the same view model do nothing, so it never gets a second collector.
        if (!::weatherVM.isInitialized || weatherVM != viewModel) {
            weatherVM = viewModel
            viewModelScope.launch(Dispatchers.Default) {
                // collectLatest cancels the mapping of a forecast still in progress when a newer
                // one arrives, so only the latest forecast reaches details.
                weatherVM.forecastFlow.collectLatest { forecast ->
                    val conditionVms = forecast.dataOrNull()?.tenDayConditionVM?.map { day ->
                        val items = (if (!MarketUtils.instance.isMobile()) Condition.entries
                        else listOf(
                            Condition.CONDTYPE_PRECIP,
                            Condition.CONDTYPE_FEELSLIKE,
                            Condition.CONDTYPE_SUNSET,
                            Condition.CONDTYPE_HUMIDITY,
                            Condition.CONDTYPE_WIND,
                            Condition.CONDTYPE_AD,
                            Condition.CONDTYPE_UV,
                            Condition.CONDTYPE_MOON,
                        )).map { condition ->
                            when (condition) {
                                // The when has no else, so it covers every Condition entry.
                                // Non-mobile devices get all entries in declaration order and
                                // mobile devices get the eight listed above in that order. A new
                                // Condition entry needs its own branch here.
                                Condition.CONDTYPE_PRECIP -> TenDayConditionVM(
                                    label = appcontext.getString(R.string.precip_chance),
                                    iconResId = day.precipIcon,
                                    text = AnnotatedString(day.precipChance),
                                    conditionType = condition
                                )

                                // Has no text; its value area comes only from the trailing content
                                // built by tenDayConditionHeader.
                                Condition.CONDTYPE_FEELSLIKE -> TenDayConditionVM(
                                    label = appcontext.getString(R.string.feels_like_weather),
                                    iconResId = R.drawable.ic_feels_like,
                                    trailingContent = day.tenDayConditionHeader().content,
                                    conditionType = condition
                                )

                                // The sunset time is the text, while the sunrise and sunset
                                // content goes in the trailing slot.
                                Condition.CONDTYPE_SUNSET -> TenDayConditionVM(
                                    label = appcontext.getString(R.string.weather_sunset),
                                    iconResId = R.drawable.ic_sunset,
                                    text = AnnotatedString(day.sunset),
                                    trailingContent = day.tenDayConditionSunriseSunset().content,
                                    conditionType = condition
                                )

                                Condition.CONDTYPE_HUMIDITY -> TenDayConditionVM(
                                    label = appcontext.getString(R.string.humidity_weather),
                                    iconResId = R.drawable.ic_humidity,
                                    text = AnnotatedString(day.humidity),
                                    conditionType = condition
                                )

                                Condition.CONDTYPE_WIND -> {
                                    // Splits on single spaces, so "12 mph" gives ["12", "mph"],
                                    // rendered as 12 followed by " mph" at 17sp; parts after the
                                    // second are dropped, so "12 km h" shows "12 km".
                                    val windSpeeds = day.windSpeed.split(" ")
                                    val windText = buildAnnotatedString {
                                        if (windSpeeds.size > 1) {
                                            append(windSpeeds[0])
                                            withStyle(
                                                style = SpanStyle(
                                                    fontSize = 17.sp
                                                )
                                            ) {
                                                append(" ")
                                                append(windSpeeds[1])
                                            }

                                        } else {
                                            // A value with no space, such as a single word, splits
                                            // into one part and is shown as a dash.
                                            append("-")
                                        }
                                    }

                                    // Wind direction serves as the content description, and this
                                    // row, like UV, is built with selected set to true.
                                    TenDayConditionVM(
                                        label = appcontext.getString(R.string.wind_weather),
                                        iconResId = R.drawable.ic_wind,
                                        text = windText,
                                        contentDescription = day.windDirection,
                                        selected = true,
                                        content = day.tenDayConditionWindDirection().content,
                                        conditionType = condition
                                    )
                                }

                                // The ad row has no label and carries only the ad content in the
                                // trailing slot.
                                Condition.CONDTYPE_AD -> TenDayConditionVM(
                                    label = null,
                                    trailingContent = day.tenDayConditionAd().content,
                                    conditionType = condition
                                )

                                // A null UV value becomes empty text; uvDescription serves as the
                                // content description.
                                Condition.CONDTYPE_UV -> TenDayConditionVM(
                                    label = appcontext.getString(R.string.uv_index_tab),
                                    iconResId = R.drawable.ic_uv,
                                    text = AnnotatedString(day.uv ?: ""),
                                    contentDescription = day.uvDescription,
                                    selected = true,
                                    conditionType = condition
                                )

                                Condition.CONDTYPE_MOON -> TenDayConditionVM(
                                    label = appcontext.getString(R.string.moon_phase_tab),
                                    iconResId = R.drawable.ic_moon,
                                    trailingContent = day.tenDayConditionMoonriseMoonsetQuarterMoon().content,
                                    conditionType = condition
                                )
                            }
                        }
                        TenDayDetailsVM(forecast = day, conditions = items)
                    }
                    // When the forecast has no data or no ten-day list, an empty list is emitted,
                    // which clears any rows from an earlier forecast.
                    _details.emit(conditionVms ?: emptyList())
                }
            }
        }
    }
}

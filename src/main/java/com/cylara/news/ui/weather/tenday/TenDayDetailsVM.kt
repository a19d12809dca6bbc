/*
 * Pairs a day's forecast with its conditions, precomputing uppercase weekday and date.
 */
package com.cylara.news.ui.weather.tenday

data class TenDayDetailsVM(
    val forecast: TenDayVM,
    val conditions: List<TenDayConditionVM>,
){
    val upperSummary: String = forecast.dayOfWeek.uppercase()
    val subtitle: String = forecast.date
}

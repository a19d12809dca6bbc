/*
 * Lists the two temperature units, each with the string resource shown as its label.
 */
package com.cylara.news.ui.settings

import androidx.annotation.StringRes
import com.cylara.news.R

enum class TemperatureUnitType(
    @StringRes
    val resId: Int,
) {
    FAHRENHEIT(R.string.fahrenheit_temp_unit_text),
    CELSIUS(R.string.celsius_temp_unit_text);
}

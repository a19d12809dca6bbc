package com.cylara.news.ongoingnotification

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.RemoteViews
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.extension.isTablet
import com.cylara.news.extension.toDisplayValue
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.WeatherForecast

/**
 * Builds the collapsed and expanded RemoteViews for the weather notification, and renders
 * temperature text into a bitmap for its small icon. Both view builders read
 * forecast.currentObservation. They choose Celsius/centimeter or Fahrenheit/inch fields from
 * showFahrenheitValues and shorten "Thunderstorm" to "T-Storms". On tablets they show high and low
 * as one "low/high" string. The object holds no state.
 */
object OngoingNotificationUtils {

    fun buildCollapsedViews(
        context: Context,
        location: Location,
        forecast: WeatherForecast,
        storage: PreferenceStorage,
        iconFromUrl: Bitmap?): RemoteViews {

        val collapsedView = RemoteViews(
            context.packageName,
            R.layout.ongoing_notification_view_collapsed
        )

        // The bitmap parameter is nullable, and it is passed to the image view as is.
        collapsedView.setImageViewBitmap(R.id.currentObservationImageViewAnimated, iconFromUrl)

        val currentObservation = forecast.currentObservation
        var weatherText = currentObservation?.condition ?: ""
        // The match ignores case, so "THUNDERSTORM" is also shortened.
        if (weatherText.equals("Thunderstorm", true)) {
            weatherText = "T-Storms"
        }
        collapsedView.setTextViewText(R.id.weatherTextView, weatherText)
        collapsedView.setTextViewText(R.id.locationNameTextView, location.displayName())

        // Only tablets fill highLowTextView here. On phones the collapsed layout keeps that view's
        // default text. For example, low "12" and high "20" give "12/20".
        if (context.isTablet()) {
            val high = if (!storage.showFahrenheitValues) {
                currentObservation?.highTemperatureCelsius.toDisplayValue()
            } else {
                currentObservation?.highTemperatureFahrenheit.toDisplayValue()
            }

            val low = if (!storage.showFahrenheitValues) {
                currentObservation?.lowTemperatureCelsius.toDisplayValue()
            } else {
                currentObservation?.lowTemperatureFahrenheit.toDisplayValue()
            }

            collapsedView.setTextViewText(R.id.highLowTextView, "$low/$high")
        }
        return collapsedView;
    }


    fun buildExpandedViews(
        context: Context,
        location: Location,
        forecast: WeatherForecast,
        storage: PreferenceStorage,
        iconFromUrl: Bitmap?): RemoteViews {
        val currentObservation = forecast.currentObservation

        val expandedView = RemoteViews(
            context.packageName,
            R.layout.ongoing_notification_view_expanded
        )

        val high = if (!storage.showFahrenheitValues) {
            currentObservation?.highTemperatureCelsius.toDisplayValue()
        } else {
            currentObservation?.highTemperatureFahrenheit.toDisplayValue()
        }

        val low = if (!storage.showFahrenheitValues) {
            currentObservation?.lowTemperatureCelsius.toDisplayValue()
        } else {
            currentObservation?.lowTemperatureFahrenheit.toDisplayValue()
        }

        // A tablet gets "12/20" in one view. A phone gets "12" in lowTextView and "/20" in
        // highTextView.
        if (context.isTablet()) {
            expandedView.setTextViewText(R.id.highLowTextView, "$low/$high")
        } else {
            expandedView.setTextViewText(R.id.highTextView, "/$high")
            expandedView.setTextViewText(R.id.lowTextView, low)
        }

        expandedView.setImageViewBitmap(R.id.currentObservationImageViewAnimated,iconFromUrl)
        // Humidity "65" becomes "65%", and a missing value leaves the text empty. Precipitation
        // chance below works the same way.
        expandedView.setTextViewText(R.id.humidityTextView, currentObservation?.humidity?.plus("%") ?: "")
        expandedView.setTextViewText(R.id.precipitationTextView,
            currentObservation?.precipChance?.plus("%") ?: "")
        // The same preference also switches the precipitation total between centimeters and
        // inches.
        val precipitationTotal = if (!storage.showFahrenheitValues) {
            currentObservation?.precipTotalCentimeters.toDisplayValue()
        } else {
            currentObservation?.precipTotalInches.toDisplayValue()
        }

        expandedView.setTextViewText(R.id.precipitationTotalTextView, precipitationTotal)
        // Wind speed is always labelled MPH, whatever showFahrenheitValues is.
        expandedView.setTextViewText(R.id.windTextView, "${currentObservation?.windSpeed}MPH")

        var description = currentObservation?.condition ?: ""
        if (description.equals("Thunderstorm", true)) {
            description= "T-Storms"
        }

        expandedView.setTextViewText(R.id.weatherTextView, description)
        expandedView.setTextViewText(R.id.locationNameTextView, location.displayName())
        return expandedView;
    }


    /**
     * Renders the text in white on a transparent ARGB_8888 bitmap that is sized exactly to the
     * text.
     */
    fun createTemperatureBitmap(text: String): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // This converts 20 sp to pixels and rounds. At a scaledDensity of 2, that gives 40.5.
        paint.textSize = (20 * Resources.getSystem().displayMetrics.scaledDensity + 0.5f)
        paint.textAlign = Paint.Align.LEFT
        paint.color = Color.WHITE
        // Drawing at a baseline of -ascent puts the tallest glyph tops at y=0. The height of
        // ascent plus descent then fits the text without clipping.
        val baseline = -paint.ascent() // ascent() is negative
        val width = (paint.measureText(text) + 0.5f).toInt() // round
        val height = (baseline + paint.descent() + 0.5f).toInt()
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        canvas.drawText(text, 0f, baseline, paint)
        return image
    }
}

/*
 * Shows a forecast's temperature, date and icon, and hides itself when there is nothing to show.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.common.utils.ImageUtils
import com.elnerel.databinding.LayoutWeatherViewBinding

class WeatherView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null,
    defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val binding = LayoutWeatherViewBinding.inflate(LayoutInflater.from(context),this,true)


    fun bindData(weatherModel: WeatherModel?) {
        when {
            // Uses GONE rather than INVISIBLE, so a missing forecast takes no space in the layout.
            weatherModel == null || !weatherModel.hasForecast() -> {
                visibility = View.GONE
                return
            }
            else -> {
                visibility = View.VISIBLE
                binding.text.setText(weatherModel.formattedTemp)
                binding.date.setText(weatherModel.checkInDate)
                ImageUtils.load(weatherModel.image, binding.weatherIcon)
            }
        }
    }

}

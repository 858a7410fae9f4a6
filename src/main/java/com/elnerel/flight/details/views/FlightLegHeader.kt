/*
 * Fills the header row of one flight leg: a title line built from the trip type and the leg's
 * position, the arrival city, the departure day, the total duration, the stop count and an
 * optional forecast temperature. The full bindData formats all of these and ends by calling the
 * weather-only overload. That overload can also be called on its own to refresh just the
 * temperature. setExpandViewScale flips the expand icon vertically to match the parent's expanded
 * state.
 */
package com.elnerel.flight.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FlightLayoutLegHeaderBinding
import com.elnerel.model.flight.TripType
import com.newtravel.R

class FlightLegHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at once, so the layout's children exist
     * before any bind call.
     */
    private val binding = FlightLayoutLegHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(
        departureCity: String?,
        arrivalCity: String?,
        departureDate: String?,
        stopsCount: Int,
        duration: Int,
        tripType: TripType,
        index: Int,
        weatherModel: WeatherModel?
    ) {
        if (tripType == TripType.ROUNDTRIP) {
            // Round trips label index 0 with the departure title and every other index with the
            // arrival title, and both are followed by the departure city.
            val headerText = if (index == 0) R.string.departure_from_title else R.string.arrival_to_title
            val landingText = StringUtils.concatenate(" ",
                context.getString(headerText), departureCity)
            binding.fromAirportCodeText.text = landingText
        } else if (tripType == TripType.MULTICITY) {
            // Multi-city legs are numbered from one, so index 0 shows the multi_city_flight string
            // formatted with 1, followed by the departure city.
            val landingText = StringUtils.concatenate(" ",
                context.getString(R.string.multi_city_flight, index + 1),
                departureCity
            )
            binding.fromAirportCodeText.text = landingText
        } else binding.fromAirportCodeText.text = departureCity
        binding.toAirportCodeText.text = arrivalCity
        binding.basicInfo.departureDateText.text = context.resources.getString(R.string.trip_airport_id, departureDate)
        // departureDate must match the pattern this CalendarUtils parser expects. The parsed date
        // is shown as weekday, day, month and year inside the trip_airport_id string.
        val dateTime = CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(departureDate)
        val dayMonthYear = CalendarUtils.localDateToEEEdMMMyyyy(dateTime.toLocalDate())
        UiUtils.setTextOrHide(
            binding.basicInfo.departureDateText,
            context.resources.getString(R.string.trip_airport_id, dayMonthYear)
        )
        UiUtils.setTextOrHide(binding.basicInfo.durationText, CalendarUtils.duration(context, duration))
        // Zero stops has its own string. Any other count picks the numOfStops plural for that
        // count and formats the count into it, so 2 gives the plural form for two with 2 filled
        // in.
        binding.basicInfo.stopsText.text = when (stopsCount) {
            0 -> resources.getString(R.string.zero_stop)
            else -> StringUtils.formatWith(resources.getQuantityString(R.plurals.numOfStops, stopsCount), stopsCount)
        }
        bindData(weatherModel)
    }

    fun setExpandViewScale(scale: Float) {
        binding.expandIcon.scaleY = scale
    }

    fun bindData(weatherModel: WeatherModel?) {
        // The temperature is hidden when there is no model or when the model reports no forecast.
        if (weatherModel != null && weatherModel.hasForecast()) {
            binding.basicInfo.weatherTempText.text = weatherModel.miniFormattedTemp
            binding.basicInfo.weatherTempText.visibility = View.VISIBLE
        } else binding.basicInfo.weatherTempText.visibility = View.GONE
    }
}

/*
 * Fills one loading-screen row per search item, all from the same layout. convert checks each
 * item's runtime type and sends it to the hotel, stay or flight binder; an item of any other type
 * leaves its row unfilled. All binders read the shared weatherModels list. Flight rows pick their
 * weather by destination code, while hotel and stay rows take the first model. Hotel and stay rows
 * also show a nights count taken from the absolute day difference between check-in and check-out.
 */
package com.elnerel.common.views

import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.accommodation.domain.weather.WeatherService
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.stay.request.StaySearchRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R
import org.joda.time.Days
import kotlin.math.abs

class SearchLoadingAdapter<T>(items: List<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.layout_loading_screen_search_details_item,
        items) {

    /**
     * Stays null until bindWeatherModels runs; while it is null or empty, no row binds its weather
     * view.
     */
    private var weatherModels: List<WeatherModel>? = null

    /**
     * Flight rows hide the separator and check-out fields and show the direction marker, so only
     * the departure date appears.
     */
    private fun bindFlightSearchRequest(
        item: T,
        helper: BaseViewHolder?,
        weatherView: WeatherView?
    ) {
        // The unchecked cast holds because convert calls this only after its `is
        // FlightSocketSearchRequest.Leg` check; the hotel and stay binders rely on the same
        // pattern.
        val leg = item as FlightSocketSearchRequest.Leg
        helper?.setGone(R.id.separator, false)
        helper?.setGone(R.id.tvCheckOutDateDay, false)
        helper?.setGone(R.id.tvCheckOutDate, false)
        helper?.setVisible(R.id.flightTripDirection, true)
        helper?.setText(
            R.id.tvCheckInDateDay,
            StringUtils.formatIntForDisplay(leg.getDepartureDate().dayOfMonth)
        )
        helper?.setText(
            R.id.tvCheckInDate,
            CalendarUtils.getMonthWithYear(leg.getDepartureDate())
        )
        // Both airport labels use the flight_leg_location format, filled with the city name and
        // then the code.
        helper?.setText(R.id.departureAirport,
            StringUtils.formatWith(mContext.getString(R.string.flight_leg_location),
                                   leg.getOriginCity(),
                                   leg.originCode))

        helper?.setText(R.id.ArivalAirport, StringUtils.formatWith(
            mContext.getString(R.string.flight_leg_location),
            leg.getDestinationCity(),
            leg.destinationCode))

        // WeatherService.getWeatherModel picks the model for this leg's destinationCode, so
        // different legs can show different weather.
        if (CollectionsUtil.isNotEmpty(weatherModels) && weatherModels != null && weatherView != null) {
            val weatherModel =
                WeatherService.getWeatherModel(weatherModels!!, leg.destinationCode)
            weatherView.bindData(weatherModel)
        }
    }

    private fun bindHotelSearchRequest(
        item: T,
        helper: BaseViewHolder?,
        weatherView: WeatherView?
    ) {
        val hotelSearchRequest = item as HotelSearchRequest
        // abs makes the count the same whichever date comes first. Check-in on the 10th and
        // check-out on the 13th gives 3, and swapping the two dates also gives 3.
        val getDaysCount =
            abs(Days.daysBetween(hotelSearchRequest.checkInLocalDate, hotelSearchRequest.checkOutLocalDate).days)

        helper?.setText(R.id.tvNights, StringUtils.formatIntForDisplay(getDaysCount))
        helper?.setText(R.id.tvCheckInDateDay,
            StringUtils.formatIntForDisplay(hotelSearchRequest.checkInLocalDate.dayOfMonth)
        )
        helper?.setText(R.id.tvCheckOutDateDay,
            StringUtils.formatIntForDisplay(hotelSearchRequest.checkOutLocalDate.dayOfMonth)
        )
        helper?.setText(R.id.tvCheckInDate,
            CalendarUtils.getMonthWithYear(hotelSearchRequest.checkInLocalDate)
        )
        helper?.setText(R.id.tvCheckOutDate,
            CalendarUtils.getMonthWithYear(hotelSearchRequest.checkOutLocalDate)
        )

        if (CollectionsUtil.isNotEmpty(weatherModels) && weatherModels != null && weatherView != null) {
            // Hotel rows always show the first model, whatever the list's size.
            weatherView.bindData(weatherModels!![0])
        }
    }

    private fun bindStaySearchRequest(
        item: T,
        helper: BaseViewHolder?,
        weatherView: WeatherView?
    ) {
        val staySearchRequest = item as StaySearchRequest
        val checkInDate = staySearchRequest.checkInDateObj
        val checkOutDate = staySearchRequest.checkOutDateObj
        // Uses the same absolute day difference as the hotel rows, here from the stay's date
        // objects.
        val getDaysCount = abs(Days.daysBetween(checkInDate, checkOutDate).days)

        helper?.setText(R.id.tvNights, StringUtils.formatIntForDisplay(getDaysCount))
        helper?.setText(R.id.tvCheckInDateDay,
            StringUtils.formatIntForDisplay(checkInDate.dayOfMonth))
        helper?.setText(R.id.tvCheckOutDateDay,
            StringUtils.formatIntForDisplay(checkOutDate.dayOfMonth))
        helper?.setText(R.id.tvCheckInDate,
            CalendarUtils.getMonthWithYear(checkInDate))
        helper?.setText(R.id.tvCheckOutDate,
            CalendarUtils.getMonthWithYear(checkOutDate))
        if (CollectionsUtil.isNotEmpty(weatherModels) && weatherModels != null && weatherView != null) {
            // Like hotel rows, stay rows show only the first weather model.
            weatherView.bindData(weatherModels!![0])
        }
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so rows already on screen are bound again
     * and pick up the weather.
     */
    fun bindWeatherModels(weatherModels: List<WeatherModel>) {
        this.weatherModels = weatherModels
        notifyDataSetChanged()
    }

    /**
     * The weather view is looked up once and handed to whichever binder runs; each binder skips
     * weather when the view is null.
     */
    override fun convert(helper: BaseViewHolder?, item: T) {
        val weatherView: WeatherView? = helper?.getView(R.id.weatherView)
        if (item is HotelSearchRequest) {
            bindHotelSearchRequest(item, helper, weatherView)
        } else if (item is StaySearchRequest) {
            bindStaySearchRequest(item, helper, weatherView)
        } else if (item is FlightSocketSearchRequest.Leg) {
            bindFlightSearchRequest(item, helper, weatherView)
        }
    }
}

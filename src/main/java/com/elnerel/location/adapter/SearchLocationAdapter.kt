/*
 * Binds location models into list rows and picks the hotel or flight row layout once, from the
 * page type given at construction. convert sends each non-null model to bindHotels or bindFlights,
 * and both turn double-brace markers in the model text into bold through replaceBracesWithHTML.
 * Hotel rows show a name, a description that depends on the type, a hotel count and a type icon;
 * isTopCities hides the description and uses a fixed icon. Flight rows differ for airports, which
 * show their code, and for cities, which show a bold city name followed by the country.
 */
package com.elnerel.location.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.location.LocationModel
import com.elnerel.search.SearchFormPagerFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class SearchLocationAdapter(
        data: List<LocationModel?>?,
        private val searchPageType: SearchFormPagerFragment.SearchPageType,
        private val isTopCities: Boolean = false) : BaseQuickAdapter<LocationModel, BaseViewHolder>(
        if (searchPageType != SearchFormPagerFragment.SearchPageType.FLIGHTS) R.layout.layout_search_hotel_item
        else R.layout.layout_search_flight_item,
        data) {

    override fun convert(holder: BaseViewHolder, locationModel: LocationModel?) {
        locationModel ?: return
        when (searchPageType) {
            SearchFormPagerFragment.SearchPageType.FLIGHTS -> bindFlights(locationModel, holder)
            // default to hotels
            else -> bindHotels(holder, locationModel)
        }
    }

    private fun bindHotels(holder: BaseViewHolder, locationModel: LocationModel) {
        val destination = locationModel.locationName.replaceBracesWithHTML()
        holder.setText(R.id.tvLocationName, destination)
        val type = SEARCHTYPE.getType(locationModel.type)

        UiUtils.setTextOrHide(holder.getView(R.id.tvLocationInfo), if (isTopCities) "" else getLocationDescription(type, locationModel))
        // The plural form is picked by hotelsCount and then filled with the same count. A count of
        // 0 gives empty text instead.
        UiUtils.setTextOrHide(holder.getView(R.id.tvNumOfHotels), if (locationModel.hotelsCount != 0) StringUtils.formatWith(mContext.resources.getQuantityString(R.plurals.numberOfHotels, locationModel.hotelsCount), locationModel.hotelsCount) else "")
        holder.setImageResource(R.id.ivIcon, if (isTopCities) R.drawable.ic_destinations_top else type.iconRes)
    }

    private fun getLocationDescription(type: SEARCHTYPE, locationModel: LocationModel) = when (type) {
        // Location and hotel types use a template that combines the type's name with the
        // description stripped of braces. Other types keep the braces and render them as bold.
        SEARCHTYPE.LOCATION, SEARCHTYPE.HOTEL -> mContext.getString(R.string.location_description, mContext.getString(type.nameRes), StringUtils.replaceBracesWithEmpty(locationModel.locationDescription))
        else -> locationModel.locationDescription.replaceBracesWithHTML().toString()
    }

    private fun bindFlights(locationModel: LocationModel, holder: BaseViewHolder) {
        // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it gone.
        // Airports therefore show ivChildItem, and cities show tvAllAirports.
        holder.setGone(R.id.ivChildItem, locationModel.isTypeFlightsAirport)
        holder.setGone(R.id.tvAllAirports, !locationModel.isTypeFlightsAirport)
        if (locationModel.isTypeFlightsAirport) {//airports
            holder.setImageResource(R.id.ivFlight, R.drawable.ic_airlines)
            // Replaces the gone state set above, so the label stays hidden but keeps its space in
            // the layout.
            holder.getView<View>(R.id.tvAllAirports).visibility = View.INVISIBLE
            UiUtils.setTextOrHide(holder.getView(R.id.tvAirportCode), locationModel.id)
            var text = locationModel.name?.replaceBracesWithHTML()
            holder.setText(R.id.tvLocationName, text)

        } else {//cities
            var ivFlight = R.drawable.location_ic
            holder.setImageResource(R.id.ivFlight, ivFlight)
            // Hides the airport code in city rows.
            holder.setGone(R.id.tvAirportCode, false)
            var sb = SpannableStringBuilder()
            locationModel.cityName?.replaceBracesWithHTML()?.apply {
                if (!isNullOrBlank()) {
                    val span = StyleSpan(Typeface.BOLD)
                    // The span starts at the current end of the builder, which is 0 here because
                    // the city is appended first.
                    val start = sb.length
                    sb.append(this)
                    // The comma sits inside the bold span, so "Paris" with "France" renders a bold
                    // "Paris, " and then a plain "France".
                    if (!locationModel.countryName.isNullOrEmpty()) {
                        sb.append(", ")
                    }
                    sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            // The country is appended after the span, so it stays plain unless it has its own
            // brace markers.
            locationModel.countryName?.replaceBracesWithHTML()?.apply { sb.append(this) }
            // Copies the builder into an immutable spanned text for the view.
            holder.setText(R.id.tvLocationName, SpannedString(sb))
        }
    }

    private fun String?.replaceBracesWithHTML(): Spanned {
        // Turns "{{" and "}}" into <b> tags before HTML parsing, so "{{Par}}is" shows "Par" in
        // bold. A null receiver passes null on to fromHtml.
        return StringUtils.fromHtml(this?.replace("\\{\\{".toRegex(), "<b>")?.replace("\\}\\}".toRegex(), "</b>"))
    }
}

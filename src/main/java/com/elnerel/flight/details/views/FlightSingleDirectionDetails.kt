/*
 * Fills one flight segment's departure, airline details and arrival into a layout inflated into
 * this FrameLayout. bindData is the only public entry; it runs the three private binders in a
 * fixed order and then makes the view visible. Text from the segment passes through replaceAllNA,
 * which strips "N/A" before display. Several rows are only set when their data exists. When data
 * is missing, those rows keep whatever state they already had, so the operated-by layout and
 * divider are only ever switched on here.
 */
package com.elnerel.flight.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FlightLayoutSingleDirectionDetailsBinding
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R

class FlightSingleDirectionDetails(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this view as soon
     * as it is constructed.
     */
    val binding = FlightLayoutSingleDirectionDetailsBinding.inflate(LayoutInflater.from(context), this, true)


    private fun bindAirportDetails(
        segment: FlightSearchResultResponse.Segment,
        imageUrlBase:String) {

        // Without a marketing airline, the logo, name, aircraft, cabin, duration and operated-by
        // rows are all left untouched. The arrival block is still bound, because bindData calls it
        // separately.
        val airline = segment.segmentMarketingAirline ?: return

        if (!StringUtils.isEmpty(airline.logoUrl)) {
            ImageUtils.load(
                imageUrlBase + airline.logoUrl,
                binding.flightIcon,
                R.drawable.ic_flight_airplane_place_holder
            )
        }

        // airline name
        if (segment.segmentMarketingAirline?.airlineName?.isEmpty() == true) {
            // Only an empty name hides the row. A null name falls through to the else branch.
            binding.airlineNameLayout.visibility = View.GONE
        } else {
            // The name and the code-number pair are stripped of N/A separately, for example "Air
            // X", "AX" and "12" give "Air X AX-12", while a code of "N/A" leaves "-12".
            binding.airlineName.text = replaceAllNA(airline.airlineName) + " " + replaceAllNA(
                "${airline.airlineCode}-${airline.flightNumber}"
            )
            binding.airlineNameLayout.visibility = View.VISIBLE
        }


        // aircraftTypeName-aircraftTypeCode
        if (StringUtils.isNotEmpty(segment.segmentAircraftTypeName) ||
            StringUtils.isNotEmpty(segment.segmentAircraftTypeCode)
        ) {
            // When both the aircraft name and the code are empty, this view is not touched at all,
            // rather than being hidden.
            UiUtils.setTextOrHide(binding.airlineType,
                replaceAllNA(segment.segmentAircraftTypeName + " " + segment.segmentAircraftTypeCode)
            )
        }


        // airline class
        if (StringUtils.isNotEmpty(segment.segmentCabin?.name)) {
            UiUtils.setTextOrHide(
                binding.airlineClass, replaceAllNA(segment.segmentCabin?.name)
            )
        }



        // total trip duration
        binding.totalTripDuration.text =
            CalendarUtils.duration(context, segment.segmentElapsedTime)

        // operated by (if any)
        val operatedAirline = segment.segmentOperatingAirline ?: return
        val operatingAirlineName = operatedAirline.airlineName
        val airlineName = airline.airlineName
        val segmentAirlineRemark = segment.segmentAirlineRemark
        // The operated-by row is shown only when an operating airline exists and either its name
        // differs from the marketing airline's or a remark is present.
        if (StringUtils.isEquel(
                operatingAirlineName, airlineName
            ).not() ||
            segmentAirlineRemark != null
        ) {
            // A remark takes precedence over the operating airline's name. A null name becomes an
            // empty argument.
            binding.operatedByText.text = StringUtils.formatWith(
                resources.getString(R.string.operated_by),
                if (segmentAirlineRemark != null) segmentAirlineRemark!! else operatingAirlineName ?: ""
            )
            // The icon is hidden when a remark is shown, because the remark may not refer to a
            // single airline logo.
            binding.operatedByIcon.visibility =
                if (segmentAirlineRemark!=null) View.GONE else View.VISIBLE

            // With no logo URL, the icon keeps whatever image it already had.
            if (!StringUtils.isEmpty(segment.segmentOperatingAirline?.logoUrl)) {
                ImageUtils.load(
                    imageUrlBase + segment.segmentOperatingAirline?.logoUrl,
                    binding.operatedByIcon,
                    R.drawable.ic_flight_airplane_place_holder
                )
            }

            binding.operatedByLayout.visibility = View.VISIBLE
            binding.operatedByDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the included destination layout from the arrival fields, mirroring
     * bindDepartureAirport.
     */
    private fun bindArrivalAirport(segment: FlightSearchResultResponse.Segment) {

        // Date in arrival airport
        val arrivalDate =
            CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(segment.segmentArrivalDateTime)
        UiUtils.setTextOrHide(
            binding.destinationBinding.flightTime, CalendarUtils.localDateToHHMMa(arrivalDate)
        )
        UiUtils.setTextOrHide(
            binding.destinationBinding.flightDate,
            CalendarUtils.localDateTodMMM(arrivalDate.toLocalDate())
        )

        // airport name
        UiUtils.setTextOrHide(
            binding.destinationBinding.airportName,
            StringUtils.concatenate(
                "",
                replaceAllNA(segment.segmentArrivalAirportName),
                context.resources.getString(
                    R.string.trip_airport_code, replaceAllNA(segment.segmentArrivalAirportCode)
                )
            )
        )
        // airport terminal

        UiUtils.setTextOrHide(
            binding.destinationBinding.flightTerminal,
            context.resources.getString(
                R.string.trip_terminal_code,
                replaceAllNA(segment.segmentArrivalAirportTerminalID)
            )
        )

        UiUtils.setTextOrHide(
            binding.destinationBinding.airportLocation,
            segment.arrivalAirportLocation
        )

        // setTextOrHide received the formatted resource text, not the bare id, so the id itself is
        // checked here after N/A removal. An id of "N/A" becomes empty and hides the terminal row.
        if (StringUtils.isEmpty(replaceAllNA(segment.segmentArrivalAirportTerminalID))) {
            binding.destinationBinding.flightTerminal.visibility = GONE
        }
    }

    /**
     * Only when isStart is true is the origin icon swapped for the location drawable. Otherwise
     * the icon from the layout stays.
     */
    private fun bindDepartureAirport(segment: FlightSearchResultResponse.Segment,isStart: Boolean) {


        // Date in departure airport
        val departureDate =
            CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(segment.segmentDepartureDateTime)

        if (isStart){
            binding.originFlightIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.fluent_location_ic))
        }

        UiUtils.setTextOrHide(
            binding.originFlightTime,
            CalendarUtils.localDateToHHMMa(departureDate)
        )

        UiUtils.setTextOrHide(
            binding.originFlightDate,
            CalendarUtils.localDateTodMMM(departureDate.toLocalDate())
        )

        // airport name
        UiUtils.setTextOrHide(
            binding.originAirportName, StringUtils.concatenate(
                "", replaceAllNA(segment.segmentDepartureAirportName), context.resources.getString(
                    R.string.trip_airport_code,
                    replaceAllNA(segment.segmentDepartureAirportCode)
                )
            )
        )
        // airport terminal

        UiUtils.setTextOrHide(
            binding.originFlightTerminal,
            context.resources.getString(
                R.string.trip_terminal_code,
                replaceAllNA(segment.segmentDepartureAirportTerminalID)
            )
        )

        UiUtils.setTextOrHide(
            binding.originAirportLocation,
            segment.departureAirportLocation
        )

        if (StringUtils.isEmpty(replaceAllNA(segment.segmentDepartureAirportTerminalID))) {
            binding.originFlightTerminal.visibility = GONE
        }
    }

    /**
     * Removes every literal "N/A" anywhere in the text, for example "T1 N/A" becomes "T1 ". Null
     * and empty input is returned as is.
     */
    private fun replaceAllNA(line: String?): String? {
        var line = line
        if (StringUtils.isEmpty(line) == false) line =
            line?.replace(Regex("N/A"), "")
        return line
    }

    /**
     * A null segment returns early, leaving the view's contents and visibility unchanged.
     */
    fun bindData(
        segment: FlightSearchResultResponse.Segment?,
        imageUrlBase:String,
        isStart: Boolean
    ) {
        if (segment == null) return
        bindDepartureAirport(segment,isStart)

        bindAirportDetails(segment,imageUrlBase)

        bindArrivalAirport(segment)
        // Visibility is set only after all three blocks are bound.
        isVisible = true
    }
}

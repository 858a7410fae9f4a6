/*
 * Shows one flight search as a row with three parts: origin and destination drawn with the trip
 * type, a date line, and a line giving travellers and cabin class. bind reads the first leg of the
 * request. For a round trip, the date line joins that leg's departure with the request's
 * arrivalDate. Dates arrive in the form yyyy-MM-dd and are shown as a day number followed by a
 * localized month name, built by getFormattedDate and getMonth.
 */
package com.elnerel.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutFlightHistoryItemBinding
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.search.passenger.CabinClass
import com.newtravel.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FlightHistoryItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutFlightHistoryItemBinding =
        LayoutFlightHistoryItemBinding.inflate(LayoutInflater.from(context), this, true)

    //region Private methods
    private fun getFormattedDate(departureDate: String): String? {
        // The result starts as null and is set only if parsing succeeds; if parsing fails, the
        // stack trace is printed and the method returns an empty string.
        var date: Date? = null
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", StringUtils.ENGLISH_LOCALE)
        try {
            date = inputFormat.parse(departureDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The same formatter is reused for output, and its English locale keeps the numbers in a
        // form that the split and toInt below can read.
        inputFormat.applyPattern("dd MM yyyy")
        if (date != null) {
            val departDate = inputFormat.format(date)
            // The day keeps its leading zero, while the month is turned into a number. For
            // example, day 7 of month 3 formats as "07 03 ..." and becomes "07" plus the string
            // for march.
            val day = departDate.split(" ").toTypedArray()[0]
            val month = departDate.split(" ").toTypedArray()[1].toInt()
            return day + " " + getMonth(month)
        }
        return ""
    }

    /**
     * Maps month numbers 1 to 12 to localized string resources; any other number gives null.
     */
    private fun getMonth(month: Int): String? {
        when (month) {
            1 -> return context.getString(R.string.january)
            2 -> return context.getString(R.string.february)
            3 -> return context.getString(R.string.march)
            4 -> return context.getString(R.string.april)
            5 -> return context.getString(R.string.may)
            6 -> return context.getString(R.string.june)
            7 -> return context.getString(R.string.july)
            8 -> return context.getString(R.string.august)
            9 -> return context.getString(R.string.september)
            10 -> return context.getString(R.string.october)
            11 -> return context.getString(R.string.november)
            12 -> return context.getString(R.string.december)
        }
        return null
    }
    //endregion

    //region Public Methods
    fun bind(request: FlightSocketSearchRequest?) {
        // Takes the trip type from the request itself.
        bind(request?.tripType, request)
    }

    fun bind(type: TripType?, request: FlightSocketSearchRequest?) {
        // If the request is null, has no legs, or has no trip type, nothing is bound and the child
        // views keep what they showed before.
        if (request == null || CollectionsUtil.isEmpty(request.legs) || type == null)
            return
        val firstItem = CollectionsUtil.getFirstItem(request.legs)
        val originText = if (firstItem == null) "" else firstItem.getOriginText()
        val destinationText = if (firstItem == null) "" else firstItem.getDestinationText()
        // When departDate is null, the date text is left unchanged.
        val departDate =
            if (firstItem == null) "" else firstItem.departureDateString
        val travelers: String? =
            FlightUtils.getReservationTravellersString(context, request)
        binding.flightSearchDirectionView.bindData(originText, destinationText, type)
        if (departDate != null) {
            if (type == TripType.ROUNDTRIP) {
                // The return side comes from the request's arrivalDate rather than from a leg, and
                // goes through the same parsing, so a value that cannot be parsed leaves the part
                // after the dash empty.
                val reurnDate = if (firstItem == null) "" else request.arrivalDate.toString()
                binding.dateText.text = java.lang.String.format(
                    Locale.getDefault(),
                    "%s - %s",
                    getFormattedDate(departDate),
                    getFormattedDate(reurnDate)
                )
            } else {
                binding.dateText.text = getFormattedDate(departDate)
            }
        }
        // The cabin name comes from a string resource looked up through CabinClass.getCabin for
        // the request's cabinClass.
        binding.passengerInfoText.text =
            java.lang.String.format(Locale.getDefault(), "%s - %s", travelers,
                CabinClass.getCabin(request.cabinClass)?.nameRes?.let { nameRes ->
                    context.getString(
                        nameRes
                    )
                })
    }
    //endregion
}

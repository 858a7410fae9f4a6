/*
 * Shows a booking's total price, the airline cancellation charge and the refund amount in one
 * inflated layout, all formatted in a single currency taken from the refund response.
 */
package com.elnerel.profile.profile.trips.mangebooking.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.elnerel.common.PriceManager
import com.elnerel.databinding.LayoutRefundPriceViewBinding
import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse

class PriceSummaryView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {


    val binding = LayoutRefundPriceViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(booking: UpcomingFlightsResponse.FlightBooking, refundData: FlightRefundResponse?) {

        // The currency comes only from the first refund ticket; with no refund data or no tickets
        // it falls back to "SAR", and the booking's sell price uses it too.
        val currency = refundData?.tickets?.firstOrNull()?.currency ?: "SAR"
        binding.totalPriceText.text = PriceManager.formatPrice(booking.sellPrice ?: 0.0f, currency)

        // Missing amounts are formatted as zero, so a null refund response still shows three
        // prices.
        binding.cancelPriceText.text = PriceManager.formatPrice(refundData?.totalAirlineCancellationCharge ?: 0.0f, currency)
       binding. totalRefundText.text = PriceManager.formatPrice(refundData?.totalRefundAmount ?: 0.0f, currency)

    }

}

/*
 * Binds one row per passenger type in a fare breakdown, showing a plural traveller label and the
 * total, flight and taxes prices. When paymentInfo is set, each price comes from the passenger
 * type's decimal getter, called with that payment's roe and currency. Otherwise the raw price
 * values are shown as they are.
 */
package com.elnerel.profile.profile.trips.flights.upcoming.adapter

import com.elnerel.common.utils.StringUtils
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.payment.PaymentInfoResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class FareDetailsAdapter protected constructor() : BaseQuickAdapter<FlightSearchResultResponse.PassengerType, BaseViewHolder>(
    R.layout.row_fare_details) {
    
    /**
     * Must be set before rows bind. It is a plain property, so assigning it does not rebind rows
     * that are already shown.
     */
    var paymentInfo: PaymentInfoResponse? = null
    
    override fun convert(holder: BaseViewHolder, data: FlightSearchResultResponse.PassengerType?) {
        
        if (data == null)
            return
        
        // A missing passengerType is looked up as an empty key. A resource id of zero skips
        // setting the label.
        val resId = PassengerConfig.getPlurals(data.passengerType ?: "")
        if (resId != 0) {
            // The count both picks the plural form and is formatted into it, so a count of 2
            // selects the plural string and fills in 2.
            holder.setText(R.id.tvTravellerType,
                StringUtils.formatWith(mContext.resources.getQuantityString(resId, data.count), data.count))
        }
        
        if (paymentInfo == null) {
            holder.setText(R.id.tvTravellerTotalPrice, data.totalPrice)
            holder.setText(R.id.tvTravellerFlightPrice, data.flightPrice)
            holder.setText(R.id.tvTravellerTaxesPrice, data.taxesPrice)
        } else {
            holder.setText(R.id.tvTravellerTotalPrice,
                data.getDecimalTotalPrice(paymentInfo!!.roe, paymentInfo!!.currency))
            holder.setText(R.id.tvTravellerFlightPrice,
                data.getDecimalFlightPrice(paymentInfo!!.roe, paymentInfo!!.currency))
            holder.setText(R.id.tvTravellerTaxesPrice,
                data.getDecimalTaxesPrice(paymentInfo!!.roe, paymentInfo!!.currency))
        }
    }
}

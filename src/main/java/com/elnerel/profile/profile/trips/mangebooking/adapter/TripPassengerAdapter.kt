/*
 * Binds a list of refund tickets to passenger rows, one row per ticket. Each row shows the
 * ticket's full name and a bracketed passenger-type label. The label comes from a separate list of
 * type codes that is read by the row's position. Each code is turned into a PassengerConfig, and
 * that value picks a localized string.
 */
package com.elnerel.profile.profile.trips.mangebooking.adapter

import com.elnerel.common.utils.StringUtils
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.profile.response.RefundTicket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class TripPassengerAdapter(
    data: List<RefundTicket>?,
    private val passengersTypes: List<String?>?
) : BaseQuickAdapter<RefundTicket, BaseViewHolder>(R.layout.layout_trip_passenger, data) {

    /**
     * Maps the four known PassengerConfig values to localized strings. A null or any other value
     * gives an empty label, so the row then reads "(  )".
     */
    private fun getPassengerLabel(passengerTypeCode: PassengerConfig?) =
        when (passengerTypeCode) {
            PassengerConfig.ADULTS -> this@TripPassengerAdapter.mContext.getString(R.string.one_adult)
            PassengerConfig.CHILDREN -> this@TripPassengerAdapter.mContext.getString(R.string.child)
            PassengerConfig.LAP_INFANTS -> this@TripPassengerAdapter.mContext.getString(R.string.lap_infant)
            PassengerConfig.SEAT_INFANTS -> this@TripPassengerAdapter.mContext.getString(R.string.seat_infant)
            else -> ""
        }

    override fun convert(helper: BaseViewHolder?, item: RefundTicket?) {
        helper?.setText(
            R.id.tvPassengerName,
            item?.fullName
        )

        //Get passenger type label by its code
        helper?.run {
            // passengersTypes is matched to the tickets by layoutPosition, so it must have at
            // least as many entries as there are rows. A null list skips the label.
            val pType = passengersTypes?.get(layoutPosition)
            // When the entry is null, the type view is left as it was and is not cleared.
            if (pType != null) {
                helper.setText(
                    R.id.tvPassengerType,
                    StringUtils.formatWith(
                        "( %s )",
                        getPassengerLabel(PassengerConfig.getPassengerByCode(pType))
                    )
                )
            }
        }
    }
}

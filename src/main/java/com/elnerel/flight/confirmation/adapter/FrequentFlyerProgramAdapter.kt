/*
 * Lists frequent flyer numbers on the confirmation screen, showing the airline name, the number
 * and a status message per row.
 */
package com.elnerel.flight.confirmation.adapter

import com.elnerel.model.flight.request.PassengerDetailsRequest.FfpNumber
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class FrequentFlyerProgramAdapter(data: List<FfpNumber>?) :
    BaseQuickAdapter<FfpNumber, BaseViewHolder?>(
        R.layout.layout_item_frequent_flyer_confirmation,
        data
    ) {
    override fun convert(holder: BaseViewHolder?, item: FfpNumber?) {
        var ffpMessage = mContext.resources.getString(R.string.ffp_msg)
        // When isValidated is null, the default message is kept and tvFFPStatus is left as the
        // layout set it. When it is false, the rejected message is used and the status view is
        // shown. When it is true, the status view is hidden.
        item?.isValidated?.let {
            if (!it) {
                ffpMessage = mContext.resources.getString(R.string.ffp_rejected_msg); }
            holder?.setVisible(R.id.tvFFPStatus, !it)
        }
        holder?.setText(R.id.tvFFPMsg, ffpMessage)
        holder?.setText(R.id.tvProgrammeNumber, item?.number)
        holder?.setText(
            R.id.tvFlightName,
            mContext.getString(R.string.frequent_flyer_value, item?.airlineName)
        )
    }

}

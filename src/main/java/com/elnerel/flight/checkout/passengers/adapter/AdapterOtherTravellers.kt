/*
 * Lists saved travellers by full name and birth date, appending " (Me)" for the one flagged as the
 * user. selectItem sets a traveller's flag, records the latest value in selected and redraws every
 * row.
 */
package com.elnerel.flight.checkout.passengers.adapter

import com.elnerel.model.flight.request.PassengerDetailsRequest.PassengerDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/**
 * Contains data {PassengerDetail} and click behaviour
 *
 */
class AdapterOtherTravellers(data: List<PassengerDetail>?) : BaseQuickAdapter<PassengerDetail, BaseViewHolder>(
        R.layout.layout_passenger_sheet_item, data) {
    var selected = false
    /**
     * selected holds only the most recent call's value, not whether any traveller is still
     * selected.
     */
    fun selectItem(selected: Boolean, traveller: PassengerDetail) {
        traveller.isSelected = selected
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, traveller: PassengerDetail) {
        if (traveller.isIamTraveller) {
            helper.setText(R.id.tvName, traveller.getFullName() + " (Me)")
        } else {
            helper.setText(R.id.tvName, traveller.getFullName())
        }
        val birthDate = traveller.birthDate
        // A null birthDate sends the view to setGone with false; otherwise the call in the
        // condition sets its text.
        if (birthDate == null || helper.setText(R.id.tvBirthDate, birthDate) == null) {
            helper.setGone(R.id.tvBirthDate, false)
        }
    }



}

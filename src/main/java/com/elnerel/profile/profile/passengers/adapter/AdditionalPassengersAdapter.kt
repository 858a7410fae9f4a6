/*
 * Binds each Traveller to a passenger list row: the name, an optional birth-date line, and the
 * delete and edit icons registered as child click targets, so the adapter's child-click listener
 * receives those taps.
 */
package com.elnerel.profile.profile.passengers.adapter

import com.elnerel.common.utils.StringUtils
import com.elnerel.model.profile.Traveller
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class AdditionalPassengersAdapter(data: MutableList<Traveller>?) :
    BaseQuickAdapter<Traveller, BaseViewHolder>(R.layout.layout_passenger_item, data) {



    override fun convert(holder: BaseViewHolder, passenger: Traveller) {
        holder.setText(R.id.tvName,passenger.fullName)
        val birthDate = passenger.getBirthDateStringFormate()
        // When birthDate is null the row hides tvBirthDate; otherwise the formatted text is set
        // inside the condition itself and the view is made visible.
        if (birthDate == null || holder.setText(R.id.tvBirthDate, StringUtils.fromHtml(mContext.resources
                        .getString(R.string.birthdate_travellers, birthDate))) == null) {
            holder.setGone(R.id.tvBirthDate, false)
        } else {
            holder.setGone(R.id.tvBirthDate, true)
        }
        // Only registers the view ids; what a tap on delete or edit does is decided by whoever
        // sets the adapter's child-click listener.
        holder.addOnClickListener(R.id.ivDelete)
        holder.addOnClickListener(R.id.ivEdit)
    }
}

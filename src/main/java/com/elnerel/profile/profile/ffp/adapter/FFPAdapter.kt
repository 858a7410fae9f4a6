/*
 * Binds each frequent flyer record to one list row and registers its edit and delete icons as
 * child clicks, which the list fragment's item-child-click listener tells apart by view id.
 */
package com.elnerel.profile.profile.ffp.adapter

import com.elnerel.model.profile.FFPModelUI
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/**
 * Adapter logic specific to the FFP screen.
 */
class FFPAdapter(data: MutableList<FFPModelUI>?) :
        BaseQuickAdapter<FFPModelUI, BaseViewHolder>(R.layout.layout_ffp_item, data) {

    public override fun convert(holder: BaseViewHolder, ffp: FFPModelUI) {
        // The airline label comes from the record's toString().
        holder.setText(R.id.tvAirlineName, ffp.toString())
        holder.setText(R.id.tvFlyerNumber, ffp.flyerNumber)
        holder.addOnClickListener(R.id.ivDelete)
        holder.addOnClickListener(R.id.ivEdit)
    }
}

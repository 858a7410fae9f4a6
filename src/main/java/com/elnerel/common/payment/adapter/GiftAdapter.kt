/*
 * Binds each AvailableGift to a row with a logo, short description, info button and radio button,
 * and keeps each item's checked flag in step with its radio button. Checking a row, by the radio
 * button or by a tap anywhere on it, stores the flag on the item and reports the row's position
 * through onGiftSelected, which must be assigned before any row is checked.
 */
package com.elnerel.common.payment.adapter

import android.widget.ImageView
import com.elnerel.common.utils.ImageUtils
import com.elnerel.model.payment.response.AvailableGift
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class GiftAdapter protected constructor() : BaseQuickAdapter<AvailableGift, BaseViewHolder>(0) {
    lateinit var onGiftSelected: (adapter: GiftAdapter, selectedPos: Int) -> Unit

    override fun convert(helper: BaseViewHolder?, item: AvailableGift?) {
        helper?.addOnClickListener(R.id.ivInfo)

        // The listener is cleared first so that setting the checked state of a recycled view does
        // not fire the listener left over from the item it showed before.
        helper?.setOnCheckedChangeListener(R.id.rbSelectGift, null)
        helper?.setChecked(R.id.rbSelectGift, item?.checked == true)
        helper?.setOnCheckedChangeListener(R.id.rbSelectGift) { _, isChecked ->
            item?.checked = isChecked
            if (isChecked) {
                // Runs only when the button becomes checked; unchecking just clears the item's
                // flag. The position is read when the change happens, not when the row was bound.
                onGiftSelected(this@GiftAdapter, helper.getLayoutPosition())
            }
        }

        // This fires the listener above only if the button was not already checked, so tapping a
        // row that is already selected reports nothing.
        helper?.itemView?.setOnClickListener { helper?.setChecked(R.id.rbSelectGift, true) }
        ImageUtils.load(item?.logo, helper?.getView<ImageView>(R.id.ivLogo))
        helper?.setText(R.id.tvGiftDescription, item?.shortDescription)
    }
}

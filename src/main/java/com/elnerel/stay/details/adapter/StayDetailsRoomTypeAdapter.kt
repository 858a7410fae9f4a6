/*
 * Binds each RoomMap row with its layout name and rebuilds a column of StayBedItem views, one per
 * bed-info entry. Each bed line reads "value unit", and only the value part is tinted with
 * colorThird. The item is nullable, so a null row shows no name and no beds.
 */
package com.elnerel.stay.details.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.model.stay.RoomMap
import com.elnerel.stay.details.view.StayBedItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class StayDetailsRoomTypeAdapter :
    BaseQuickAdapter<RoomMap, BaseViewHolder>(R.layout.layout_stay_room_item) {


    private fun convertDataHolder(holder: BaseViewHolder, item: RoomMap?) {
        holder.setText(R.id.tvRoomNumber, item?.layoutName)

        val llBedsInfo = holder.getView<LinearLayout>(R.id.llBedsInfo)

        // llBedsInfo is cleared before views are appended, so a recycled holder drops the bed views
        // from its previous item.
        llBedsInfo.removeAllViews()
        item?.bedsInfo?.forEach {
            val bedItemView = StayBedItem(mContext)
            val spannableString =
                SpannableString("${it.value} ${it.unit}")
            // The span ends at the length of the value's text, e.g. value 2 and unit "beds" gives
            // "2 beds" with only "2" coloured.
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorThird
                    )
                ),
                0,
                it.value.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            bedItemView.bindData(spannableString)
            llBedsInfo.addView(bedItemView)
        }
    }

    /**
     * Delegates fully, so every binding rule lives in convertDataHolder.
     */
    override fun convert(holder: BaseViewHolder, item: RoomMap?) {
        convertDataHolder(holder, item)
    }
}

/*
 * Shows the price options of one room as list rows. Each row carries a price view, a room-count
 * view, a guest count and a row of tags. The row list is the room's priceDetails, while the room
 * and both callbacks are fixed when the adapter is built and shared by every row. The base adapter
 * calls convert for each visible row, which passes the row to convertDataHolder, and that finishes
 * by rebuilding the tag row with showTags.
 */
package com.elnerel.stay.details.roomDetails.adapter

import android.widget.LinearLayout
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.Tag
import com.elnerel.stay.details.view.StayRoomsCountView
import com.elnerel.stay.view.ApartmentDetailsPriceView
import com.elnerel.stay.view.StayTagViewInfoItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/**
 * The room is kept for the adapter's lifetime, so rows bound after new data is set still read the
 * guest count and room-count data from this instance.
 */
class StayRoomDetailsPriceOptionAdapter(
    private var guestNights: String,
    val nightsCount: Int,
    private var onInfoCallBack: ApartmentDetailsPriceView.CallBack,
    private var room: Room,
    private var roomsCallBack: StayRoomsCountView.CallBack
) : BaseQuickAdapter<Room.PriceDetails, BaseViewHolder>(
    R.layout.layout_stay_price_option_item, room.priceDetails
) {

    /**
     * The item is nullable in the base signature, and each step below passes a null item along or
     * skips it.
     */
    override fun convert(holder: BaseViewHolder, item: Room.PriceDetails?) {
        convertDataHolder(holder, item)
    }

    private fun convertDataHolder(holder: BaseViewHolder, item: Room.PriceDetails?) {
        holder.getView<ApartmentDetailsPriceView>(R.id.apartmentDetailsPriceView).bindData(
            item, guestNights, nightsCount, false, onInfoCallBack
        )

        // The nullable view type means a row layout without this view skips the count binding
        // instead of failing.
        holder.getView<StayRoomsCountView?>(R.id.stayRoomsCountView)?.bindData(
            room, roomsCallBack, item
        )

        // guest count comes from the "MXG" room config, 0 when it is missing
        holder.setText(
            R.id.tvGuestCount,
            room.maxRoomConfigs?.find { it?.code == "MXG" }?.count?.toString() ?: "0"
        )

        // Tags are rebuilt on every bind because recycled rows would otherwise keep the previous
        // item's tags.
        showTags(item, holder.getView(R.id.llTags))
    }

    /** extract tags such as bookingMethod and MealPlan and cancellationPolicy and appear them */
    private fun showTags(item: Room.PriceDetails?, llTags: LinearLayout) {
        // Tag order is meal plans, then booking methods, then the cancellation label. Entries may
        // be null because the list takes nullable strings.
        val tags: ArrayList<String?> = arrayListOf()
        item?.options?.let { options ->
            options.mealPlan?.let { mealPlanList ->
                tags.addAll(mealPlanList)
            }
            options.bookingMethod?.let { bookingMethodList ->
                tags.addAll(bookingMethodList)
            }
            // The cancellation label is added only when options is non-null. For example, a meal
            // plan of one entry and no booking method gives two tags.
            tags.add(mContext?.getString(R.string.cancellation_policy))
        }

        // Without clearing, each rebind of a recycled row would append a second set of tags.
        llTags.removeAllViews()
        // A single LayoutParams instance, with a 4sdp top margin, is shared by every tag view in
        // the row.
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = mContext.resources.getDimensionPixelSize(R.dimen._4sdp)
        tags.forEach {
            val stayTagViewInfoItem = StayTagViewInfoItem(mContext)
            stayTagViewInfoItem.layoutParams = lp
            stayTagViewInfoItem.bindData(
                it, Tag.OTHER.backgroundColor, Tag.OTHER.titleColor
            )

            // The match is by visible text, so any meal plan or booking method string equal to the
            // label also gets the handlers. Both the info icon and the whole tag open the same
            // screen with the item's policy description, which may be null.
            if (stayTagViewInfoItem.getTitle() == mContext?.getString(R.string.cancellation_policy)) {
                stayTagViewInfoItem.getImageInfo().setOnClickListener {
                    mContext?.let { context ->
                        context.startActivity(
                            StayIntentUtils.toStaCancellationPolicy(
                                context, item?.options?.cancellationPolicy?.description
                            )
                        )
                    }
                }
                stayTagViewInfoItem.setOnClickListener {
                    mContext?.let { context ->
                        context.startActivity(
                            StayIntentUtils.toStaCancellationPolicy(
                                context, item?.options?.cancellationPolicy?.description
                            )
                        )
                    }
                }
            }
            llTags.addView(stayTagViewInfoItem)
        }
    }
}

/*
 * Bottom sheet that summarises a stay booking: the selected rooms priced by StayRoomPricingAdapter
 * for the night count, an optional old-style price before discount, a lowercase line naming
 * nights, guests and rooms, and the formatted total. The fields set through the companion invoke
 * are read only in onDialogCreated, which fills the layout named by getLayoutId. The sheet reports
 * itself as not cancellable.
 */
package com.elnerel.stay.details.view

import android.view.View
import android.widget.TextView
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.stay.Room
import com.elnerel.mvp.BaseBottomSheet
import com.elnerel.stay.details.adapter.StayRoomPricingAdapter
import com.newtravel.R

/**
 * Primary constructor is private, so callers create instances through the companion invoke. The
 * public no-argument constructor exists only for the system to recreate the sheet. Every field is
 * nullable, and each use below supplies its own fallback.
 */
class StayPriceSummary private constructor(var guestCount: Int?, var nightCount: Int?,var totalPrice:Float?
,var priceBeforeDiscount:String?,var roomItems: List<Room.RoomsSelected>?): BaseBottomSheet() {

    constructor() : this(null, null, null, null, null)

    /**
     * Resets the guest, night and room data, while totalPrice and priceBeforeDiscount keep their
     * values.
     */
    override fun clean() {
        guestCount=null
        nightCount=null
        roomItems=null
    }

    override fun onDialogCreated(view: View) {

        // A missing nightCount becomes 0 and missing roomItems an empty list, so the adapter never
        // receives null and shows no rows when no rooms were passed.
        val adapter = StayRoomPricingAdapter((nightCount ?: 0), roomItems ?: emptyList())
        adapter.bindToRecyclerView(view.findViewById(R.id.rvRoomPrices))
        // The old-price view is shown and styled only when a pre-discount price was passed;
        // otherwise its visibility stays as the layout defines it.
        priceBeforeDiscount?.let {
            UiUtils.setVisible(view.findViewById(R.id.tvPriceBeforeDiscount),true)
            UiUtils.setOldPriceStyle(view.findViewById(R.id.tvPriceBeforeDiscount),it)

        }
        // Each plural form is chosen by its quantity, with null counting as 0, while the raw value
        // is the number formatted into it. The room form follows adapter.itemCount but prints
        // roomItems?.size. With a null context the plural calls are skipped and null is passed,
        // and the whole sentence is lowercased after formatting.
        view.findViewById<TextView>(R.id.tvRequestSummary).text=getString(R.string.stay_request_summary, context?.resources
            ?.getQuantityString(
                R.plurals.numberOfNights, (nightCount
                    ?: 0), nightCount
            ),
            context?.resources
                ?.getQuantityString(
                    R.plurals.numberOfGuests, (guestCount
                        ?: 0), guestCount
                ),
            context?.resources
                ?.getQuantityString(
                    R.plurals.numberOfRooms, (adapter.itemCount
                        ?: 0), roomItems?.size
                )
        ).lowercase()
        // A null totalPrice displays as a formatted zero.
        view.findViewById<TextView>(R.id.tvTotalAllPrice).text= PriceManager
            .formatPrice(totalPrice?:0F, "SAR")

    }

    override fun setTitle(): String {
        return getString(R.string.price_summary)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_stay_price_summary
    }
    companion object{
        operator fun invoke(
            numOfGuest: Int?,
            numOfNights: Int?,
            totalPrice: Float?,
            totalPriceBeforeDiscount: String?,
            items: List<Room.RoomsSelected>?
        ) =
            StayPriceSummary(
                numOfGuest, numOfNights, totalPrice,totalPriceBeforeDiscount,
                    items
            )
        const val MAX_ITEM_COUNT=8
    }

    override fun isCancellable(): Boolean {
      return false
    }
}

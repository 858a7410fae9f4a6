/*
 * Bottom sheet showing the price of one room package. onDialogCreated passes the package price,
 * night count, tax and VAT to an embedded StayPriceView, then writes the package total below it,
 * formatted with the code "SAR".
 */
package com.elnerel.stay.details.view

import android.view.View
import android.widget.TextView
import com.elnerel.common.PriceManager
import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.TaxDetails
import com.elnerel.mvp.BaseBottomSheet
import com.newtravel.R

/**
 * Construct through the companion invoke. The no-argument constructor exists only for
 * re-creation by the system.
 */
class StayRoomPriceSummary private constructor(var nightCount: Int?,
                                              var pricePackage: PricePackage?,
                                              var taxDetails: TaxDetails?): BaseBottomSheet() {

    constructor() : this(null, null, null)

    override fun onDialogCreated(view: View) {
        pricePackage?.let {
            val price = it.price
            // The night count falls back to 1, and a missing tax or VAT falls back to 0, which
            // hides that row. The discount is always 0 here, so the discount row stays hidden.
            view.findViewById<StayPriceView>(R.id.stayPriceView).bindData(price,
                (nightCount ?: 1),
                (taxDetails?.tax ?: 0F),
                taxDetails?.vat ?: 0F, 0F
            )
        }
            // This runs outside the null check above, so a missing package still shows a formatted
            // zero total.
            view.findViewById<TextView>(R.id.tvTotalPriceEnd).text= PriceManager
                .formatPrice(pricePackage?.total?:0F, "SAR")

    }

    override fun setTitle(): String {
        return getString(R.string.price_summary)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_stay_room_price_summary
    }
    companion object{
        operator fun invoke(
            numOfNights: Int?,
            pricePackage: PricePackage?,taxDetails: TaxDetails?
        ) =
            StayRoomPriceSummary(
                numOfNights, pricePackage,taxDetails
            )
        const val MAX_ITEM_COUNT=8
    }

    override fun isCancellable(): Boolean {
      return false
    }
}

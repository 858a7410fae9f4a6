/*
 * Lists plain amenity names in a RecyclerView, with the text style chosen once for the whole
 * adapter by the optional itemSelected flag.
 */
package com.elnerel.flight.result.adapter

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class OtherAmenities constructor(data: List<String?>, val itemSelected:Boolean? = null) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.layout_other_flight_amenities_item, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.getView<TextView>(R.id.tvName)?.apply {
            text=item
            // There are three styles: null uses SmallTextView, true uses MediumTextViewSemiBold,
            // and false uses MediumTextView.
            if (itemSelected==null)
                TextViewCompat.setTextAppearance(this, R.style.SmallTextView)
            else
                TextViewCompat.setTextAppearance(this, if(itemSelected)R.style.MediumTextViewSemiBold else R.style.MediumTextView)

        }
    }
}

/*
 * Compound view that shows a price breakdown, where bindData writes the unit price and the tax,
 * VAT and discount amounts, each formatted with the fixed code "SAR". A tax, VAT or discount row
 * is hidden when its amount is exactly zero. The separator shows whenever at least one of the
 * three remains.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.elnerel.common.PriceManager
import com.elnerel.databinding.LayoutStayPriceSummaryViewBinding

class StayPriceView : RelativeLayout {
    private val binding: LayoutStayPriceSummaryViewBinding
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout
        // itself.
        binding = LayoutStayPriceSummaryViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }


    fun bindData(
        pricePerUnit: Float,
        numOfNights: Int,
        taxes: Float,
        vat: Float,
        discount: Float,
    ) {
        binding.tvTotalPrice.text = PriceManager
            .formatPrice(pricePerUnit, "SAR")
        binding.taxTitle.visibility=if(taxes==0F)View.GONE else View.VISIBLE
        binding.tvTaxes.visibility=if(taxes==0F)View.GONE else View.VISIBLE
        binding.vatTitle.visibility=if(vat==0F)View.GONE else View.VISIBLE
        binding.tvVat.visibility=if(vat==0F)View.GONE else View.VISIBLE
        // For example, taxes 0, vat 15 and discount 0 keep the separator visible, and it hides
        // only when all three are 0.
        binding.separatorView.visibility=if(taxes==0F&&vat==0F&&discount==0F)View.GONE else View.VISIBLE
        binding.tvTaxes.text = PriceManager.formatPrice(
            taxes,
            "SAR"
        )
        binding.tvVat.text = PriceManager.formatPrice(
            vat,
            "SAR"
        )
        binding.tvdiscountTitle.visibility=if(discount==0F)View.GONE else View.VISIBLE
        binding.tvDiscount.visibility=if(discount==0F)View.GONE else View.VISIBLE
        // The amount is formatted as given and prefixed with " - ", so a discount of 10 reads as a
        // deduction of 10.
        binding.tvDiscount.text = " - "+PriceManager.formatPrice(
            discount,
            "SAR"
        )
    }
}

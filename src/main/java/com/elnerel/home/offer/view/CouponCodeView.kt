/*
 * Shows a coupon code that copies itself to the clipboard when tapped, inflating its layout
 * directly into this FrameLayout.
 */
package com.elnerel.home.offer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutCouponCodeBinding
import com.newtravel.R

class CouponCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding =
        LayoutCouponCodeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.container.setOnClickListener { copyCoupon() }
    }

    /**
     * Copies the text currently displayed, not the bound argument, then shows a success toast or a
     * retry prompt depending on the boolean that UiUtils.copyToClipBoard returns.
     */
    private fun copyCoupon() {
        if (UiUtils
                .copyToClipBoard(binding.couponCode.text.toString(), "coupon", context)
        )
            Toast.makeText(context, R.string.coupone_code, Toast.LENGTH_LONG).show()
        else
            Toast.makeText(context, R.string.try_again, Toast.LENGTH_LONG).show()
    }

    fun bindCoupon(
        isBasedOnCoupon: Boolean,
        couponCode: String?
    ) {
        // Both conditions must hold for the view to show. For example, a non-empty code with
        // isBasedOnCoupon false hides the view and leaves the earlier text in place.
        if (StringUtils.isNotEmpty(couponCode) && isBasedOnCoupon) {
            binding.couponCode.text = couponCode
            visibility = VISIBLE
        } else
            visibility = GONE
    }
}

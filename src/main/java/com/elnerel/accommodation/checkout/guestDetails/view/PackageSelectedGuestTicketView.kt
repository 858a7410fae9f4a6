/*
 * Shows a hotel package as a ticket-style card with a collapsed header, a price breakdown and an
 * optional expandable details panel, all inflated into this ConstraintLayout. The init block
 * shapes the card once by cutting matching concave corners where the header meets the price
 * section. bindData hides the whole view when there is no cart; otherwise it fills each child view
 * and wires the expand toggle. bindGifts and showLoyaltyPoints forward data to the price section
 * only.
 */
package com.elnerel.accommodation.checkout.guestDetails.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.utils.Extensions
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutHotelPackageGuestTicketBinding
import com.elnerel.model.AlmatarGift
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.response.AvailableGift
import com.newtravel.R

class PackageSelectedGuestTicketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view and
     * are reached only through this binding.
     */
    val binding = LayoutHotelPackageGuestTicketBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // In night mode the concave corners get no stroke width
        val isDarkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Holds a dimension resource id, not a pixel value, and is passed as the stroke width to
        // both halves so the header's bottom cut and the price section's top cut match.
        val concaveRadius = if (isDarkMode) R.dimen._0sdp else R.dimen._1sdp
        with(Extensions) {
            binding.rlMainContainer.addBottomConcaveCorners(concaveDimenId = R.dimen._8sdp, marginDimenId = R.dimen._0sdp, cardStrokeWidth = concaveRadius)
            binding.packagePriceDetailsView.addTopConcaveCorners(concaveDimenId = R.dimen._8sdp, marginDimenId = R.dimen._0sdp, cardStrokeWidth = concaveRadius)
        }

        (binding.separatorContainer.layoutParams as? LayoutParams)?.apply {
            // Insets the separator 9sdp on each side; the safe cast skips this when the
            // separator's params are not ConstraintLayout ones.
            marginStart = context.resources.getDimension(R.dimen._9sdp).toInt()
            marginEnd = context.resources.getDimension(R.dimen._9sdp).toInt()
        }
    }

    /**
     * Toggles the details panel based on its current visibility and flips the arrow vertically:
     * scaleY is -1 while open and 1 while closed.
     */
    private fun expand() {
        if (binding.expandedPackageDetailsView.isVisible) {
            UiUtils.collapse(binding.expandedPackageDetailsView, null)
            binding.expandIcon.scaleY = 1f
        } else {
            UiUtils.expand(binding.expandedPackageDetailsView, null)
            binding.expandIcon.scaleY = -1f
        }
    }

    fun bindData(
        hotelCart: HotelCart?,
        paymentInfoResponse: PaymentInfoResponse?,
        generatePaymentForm: GeneratePaymentForm?,
        reservationString: String,
        expandable: Boolean,
        type: Int,
        isExpanded: Boolean,
        paymentOptions: List<PaymentGetaway>?,
        selectedGifts: List<AvailableGift>?,
    ) {
        // With no cart the view hides itself, and its children keep whatever they were last bound
        // with.
        if (hotelCart == null) {
            this.isVisible = false
            return
        }

        binding.collapsedDetails.bindData(hotelCart, reservationString)
        binding.packagePriceDetailsView.bindData(
            hotelCart,
            paymentInfoResponse,
            generatePaymentForm,
            type,
            paymentOptions,
            selectedGifts
        )

        if (expandable) {
            binding.collapsedDetails.setOnClickListener { expand() }
            // A null paymentInfoResponse or roe falls back to 1.0f.
            binding.expandedPackageDetailsView.bindData(
                hotelCart,
                type,
                paymentInfoResponse?.currency,
                paymentInfoResponse?.roe ?: 1.0f
            )
            UiUtils.setVisible(binding.expandIcon, true)
            // isExpanded only sets the starting state; after that, clicks on the collapsed header
            // switch it through expand().
            UiUtils.setVisible(binding.expandedPackageDetailsView, isExpanded)
        } else {
            UiUtils.setVisible(binding.expandIcon, false)
        }
        this.isVisible = true
    }

    fun bindGifts(gifts: List<AlmatarGift>, roe: Float, currency: String) {
        binding.packagePriceDetailsView.bindGifts(gifts, roe, currency)
    }

    fun showLoyaltyPoints(hotelCart: HotelCart, type: Int) {
        binding.packagePriceDetailsView.showLoyaltyPoints(hotelCart, type)
    }
}

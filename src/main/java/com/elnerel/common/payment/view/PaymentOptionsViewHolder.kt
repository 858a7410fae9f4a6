/*
 * Hosts one payment-option card holding a fixed set of option views, one per supported gateway,
 * plus a loading overlay. bindPayView reveals and wires the view for a single PaymentGetaway and
 * sends its clicks to the activity's setPaymentChoiceClicked, while hideAllViews hides every
 * option and the card. selectView clears every option before selecting one, and the is...Selected
 * queries read each view's own isViewSelected. showLoading and hideLoading drive the overlay
 * separately from the options.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutPaymentOptionsViewBinding
import com.newtravel.R

class PaymentOptionsViewHolder @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    private val binding = LayoutPaymentOptionsViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Only makes things visible, so views shown by an earlier call stay visible unless
     * hideAllViews runs in between. A gateway with no matching view still shows the title and
     * card, just with no clickable option.
     */
    fun bindPayView(
        activity: BasePaymentActivity<*, *>,
        paymentType: PaymentGetaway,
        paymentDescription: String?,
        hasCoupon: Boolean?,
        installmentWarningNoteListener: OnClickListener
    ) {
        binding.titleText.visibility = View.VISIBLE
        // A null hasCoupon is treated as false.
        val view = createPaymentView(paymentType, paymentDescription, hasCoupon ?: false)
        view?.apply {
            // The click reports the bound paymentType. TABBY_PAY and TABBY_SPLIT share one view,
            // so it reports whichever of the two was bound last, since a new listener replaces the
            // old one.
            setOnClickListener { activity.setPaymentChoiceClicked(paymentType) }
            visibility = View.VISIBLE
        }
        binding.paymentOptionCard.visibility = View.VISIBLE

        binding.installmentAvailabilityNote.text =
            StringUtils.fromHtml(
                context.resources.getString(R.string.some_installment_services_are_not_available)
            )
        binding.installmentAvailabilityLayout.setOnClickListener(installmentWarningNoteListener)
        binding.securityNote.text= StringUtils.fromHtml(context.resources.getString(R.string.security_protected_note))
    }

    private fun createPaymentView(
        paymentType: PaymentGetaway,
        paymentDescription: String?,
        hasCoupon: Boolean,
    ): BasePaymentOptionView? {
        return when (paymentType) {
            // Only the credit-card and pay-later views take data; the others are returned
            // unchanged, and unlisted gateways give null.
            PaymentGetaway.CREDITCARD -> binding.creditCardView.apply { bind(paymentDescription) }
            PaymentGetaway.PAYLATER -> binding.payLaterView.apply {
                bind(
                    paymentDescription, hasCoupon
                )
            }
            PaymentGetaway.STC -> binding.stcPaymentView
            PaymentGetaway.TAMARA_SPLIT -> binding.tamaraSplitView
            PaymentGetaway.TAMARA_PAY -> binding.tamaraPayNowView
            PaymentGetaway.TABBY_SPLIT -> binding.tabbySplitView
            // TABBY_PAY reuses tabbySplitView, so isTabbySplitSelected is also true after
            // selecting TABBY_PAY.
            PaymentGetaway.TABBY_PAY -> binding.tabbySplitView
            PaymentGetaway.TAMAM_PAY -> binding.tamamInstallmentView
            else -> null
        }
    }

    /**
     * Leaves installmentAvailabilityLayout and the loading overlay as they are; those have their
     * own setters.
     */
    fun hideAllViews() {
        binding.payLaterView.hideView()
        binding.creditCardView.hideView()
        binding.stcPaymentView.hideView()
        binding.tamaraSplitView.hideView()
        binding.tamaraPayNowView.hideView()
        binding.tabbySplitView.hideView()
        binding.tamamInstallmentView.hideView()
        binding.titleText.visibility = View.GONE
        binding.tamaraNotAvailableNote.visibility = View.GONE
        binding.paymentOptionCard.visibility = View.GONE
    }

    /**
     * Clearing every option first leaves only the chosen one checked. An unlisted gateway hits the
     * empty branch and keeps the current selection.
     */
    fun selectView(paymentType: PaymentGetaway) {
        when (paymentType) {
            PaymentGetaway.CREDITCARD -> {
                unSelectAll()
                binding.creditCardView.setSelected()
            }
            PaymentGetaway.PAYLATER -> {
                unSelectAll()
                binding.payLaterView.setSelected()
            }
            PaymentGetaway.STC -> {
                unSelectAll()
                binding.stcPaymentView.setSelected()
            }
            PaymentGetaway.TAMARA_SPLIT -> {
                unSelectAll()
                binding.tamaraSplitView.setSelected()
            }
            PaymentGetaway.TAMARA_PAY -> {
                unSelectAll()
                binding.tamaraPayNowView.setSelected()
            }
            PaymentGetaway.TABBY_SPLIT -> {
                unSelectAll()
                binding.tabbySplitView.setSelected()
            }
            PaymentGetaway.TABBY_PAY -> {
                unSelectAll()
                binding.tabbySplitView.setSelected()
            }
            PaymentGetaway.TAMAM_PAY -> {
                unSelectAll()
                binding.tamamInstallmentView.setSelected()
            }
            else -> {
            }
        }
    }

    private fun unSelectAll() {
        binding.payLaterView.setUnSelected()
        binding.creditCardView.setUnSelected()
        binding.stcPaymentView.setUnSelected()
        binding.tamaraSplitView.setUnSelected()
        binding.tamaraPayNowView.setUnSelected()
        binding.tabbySplitView.setUnSelected()
        binding.tamamInstallmentView.setUnSelected()
    }

    /**
     * Hides only the overlay and leaves progressBar as it was; the next showLoading that shows the
     * overlay sets progressBar again.
     */
    fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
    }

    fun isPayLaterSelected(): Boolean {
        return binding.payLaterView.isViewSelected()
    }

    fun isTamaraSplitSelected(): Boolean {
        return binding.tamaraSplitView.isViewSelected()
    }

    fun isTabbySplitSelected(): Boolean {
        return binding.tabbySplitView.isViewSelected()
    }

    fun isTamamSplitSelected(): Boolean {
        return binding.tamamInstallmentView.isViewSelected()
    }

    fun isTamaraPaySelected(): Boolean {
        return binding.tamaraPayNowView.isViewSelected()
    }

    fun isCreditCardSelected(): Boolean {
        return binding.creditCardView.isViewSelected()
    }

    fun isSTCSelected(): Boolean {
        return binding.stcPaymentView.isViewSelected()
    }

    /**
     * Reports visibility only, while isSTCSelected also needs the checkbox checked.
     */
    fun isSTCVisible(): Boolean {
        return binding.stcPaymentView.isVisible
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setPaymentInstalmentNotAvailableNoteVisibility(visibility: Int) {
        binding.installmentAvailabilityLayout.visibility = visibility
    }

    /**
     * PAYMENT_METHODS shows the spinner over the loading_overlay tint, and NONE changes nothing.
     * Any other type shows the dimmed_overlay tint with the spinner hidden.
     */
    fun showLoading(loadingType: String) {
        when (loadingType) {
            "PAYMENT_METHODS" -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.loadingLayout.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.loading_overlay)
                binding.loadingLayout.visibility = View.VISIBLE
            }
            "NONE" -> {}
            else -> {
                binding.loadingLayout.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.dimmed_overlay)
                binding.loadingLayout.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}

/*
 * Collects credit card details and passes them to a callback that performs the payment.
 * newInstance stores the callback and display flags on the instance, and onViewCreated reads them
 * to show the split-cards link, the loyalty note or the amount row. onViewCreated also wires both
 * pay views to startPaymentWithCreditCard and asks the callback to load payment content. A valid
 * card input fills a fresh PaymentModel, switches the screen into loading, and forwards the model.
 * Loading ends only when stopLoading is called from outside, and retryPayment runs the same flow
 * flagged as a retry.
 */
package com.elnerel.common.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elnerel.databinding.FragmentPaymentFormBinding
import com.elnerel.model.payment.CreditCardContent
import com.elnerel.model.payment.PaymentModel
import com.elnerel.mvp.BasePresenter
import com.newtravel.R

class PaymentFormFragment : BasePaymentFragment<BasePresenter<*>, FragmentPaymentFormBinding>() {

    companion object {

        /**
         * Values are set as plain properties, not fragment arguments, so a fragment recreated by
         * the system starts with the defaults declared below.
         */
        fun newInstance(
            paymentFormCallback: IPaymentFormCallback,
            canBeMultiple: Boolean,
            paymentString: String,
            isLoyaltyProgram: Boolean,
            rajhiNote: String
        ): PaymentFormFragment {
            val fragment = PaymentFormFragment()
            fragment.paymentFormCallback = paymentFormCallback
            fragment.canBeMultiple = canBeMultiple
            fragment.paymentString = paymentString
            fragment.loyaltyProgram = isLoyaltyProgram
            fragment.rajhiNote = rajhiNote
            return fragment
        }
    }

    var paymentFormCallback: IPaymentFormCallback? = null
    var paymentString: String? = null
    var canBeMultiple = false
    var loyaltyProgram = false
    var rajhiNote: String = ""

    /**
     * validateInput fills paymentModel in place. A missing binding counts as invalid, so nothing
     * is sent. isRetry is forwarded unchanged, so the callback can tell a first attempt from a
     * retry.
     */
    private fun startPaymentWithCreditCard(isRetry: Boolean) {
        val paymentModel = PaymentModel()
        val isDataValid = binding?.creditCardView?.validateInput(paymentModel) ?: false
        if (!isDataValid) return
        hideKeyboard()
        setLoading(true)
        paymentFormCallback?.payWithCreditCard(paymentModel, isRetry)
    }


    /**
     * After cleaning, the callback reference is dropped, so later clicks and retries reach no
     * callback.
     */
    override fun clean() {
        super.clean()
        paymentFormCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The split link needs both conditions. For example, canBeMultiple true with
        // loyaltyProgram true keeps it hidden.
        if (canBeMultiple && !loyaltyProgram) {
            binding?.tvMultiCardsTitle?.visibility = View.VISIBLE
            binding?.tvMultiCardsTitle?.setOnClickListener {
                paymentFormCallback?.gotToSplitScreen()
            }
        }

        if (loyaltyProgram) {
            binding?.llLoyaltyProgramNote?.visibility = View.VISIBLE
            binding?.tvLoyaltyProgramNote?.text = rajhiNote
        }

        binding?.tvPayBtn?.text = resources.getString(R.string.pay_now)

        // The container and its text view both start the same non-retry payment, so a tap on
        // either one works.
        binding?.rvPayBtn?.setOnClickListener {
            startPaymentWithCreditCard(false)
        }

        binding?.tvPayBtn?.setOnClickListener {
            startPaymentWithCreditCard(false)
        }

        // For loyalty payments the amount row stays hidden even when a payment string was given.
        if (!loyaltyProgram && paymentString != null) {
            binding?.tvTotalValue?.text = paymentString
            binding?.rvAmount?.visibility = View.VISIBLE
        }

        paymentFormCallback?.loadPaymentContent()

        // The card view reports whether its input allows paying. Colours change only while a
        // context exists, but the enabled state of both pay views follows the flag either way.
        binding?.creditCardView?.addEditTextsChangesListener { isEnabled ->
            context?.let {
                binding?.rvPayBtn?.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        it,
                        if (isEnabled)
                            R.color.colorThird else R.color.payment_continue_color
                    )
                )
                binding?.tvPayBtn?.setTextColor(
                    ContextCompat.getColor(
                        it, if (isEnabled)
                            R.color.white else R.color.text_secondary_surface_disabled
                    )
                )
            }
            binding?.tvPayBtn?.isEnabled = isEnabled
            binding?.rvPayBtn?.isEnabled = isEnabled
        }
    }

    override fun retryPayment() {
        startPaymentWithCreditCard(true)
    }

    /**
     * While loading, both pay views and the split link are disabled and the link is dimmed to 0.8
     * alpha. The pay text is replaced by the loading views.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding?.tvPayBtn?.isEnabled = false
            binding?.rvPayBtn?.isEnabled = false
            binding?.tvMultiCardsTitle?.isEnabled = false
            binding?.tvMultiCardsTitle?.alpha = 0.8f
            binding?.tvPayBtn?.visibility = View.GONE
            binding?.rlLoading?.visibility = View.VISIBLE
            binding?.llInnerLoadingView?.visibility = View.VISIBLE
        } else {
            // Both pay views are re-enabled here regardless of input, before
            // creditCardView.toggleButton runs.
            binding?.tvPayBtn?.isEnabled = true
            binding?.rvPayBtn?.isEnabled = true
            binding?.creditCardView?.toggleButton()
            binding?.tvMultiCardsTitle?.isEnabled = true
            binding?.tvMultiCardsTitle?.alpha = 1.0f
            binding?.tvPayBtn?.visibility = View.VISIBLE
            binding?.rlLoading?.visibility = View.GONE
            binding?.llInnerLoadingView?.visibility = View.GONE
        }
    }

    /**
     * A null content leaves the card view unchanged.
     */
    fun showStaticContent(creditCardContent: CreditCardContent?) {
        creditCardContent?.let {
            binding?.creditCardView?.setStaticContent(it.message, it.image)
        }
    }

    override fun stopLoading() {
        setLoading(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = FragmentPaymentFormBinding.inflate(inflater, parent, false)

    override fun getTitle(): Int = R.string.card_details

    override fun getToolBarBackIcon(): Int = R.drawable.hotel_close_ic

}

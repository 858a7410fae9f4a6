/*
 * Shows a gift-selection step in checkout. It builds its presenter from values carried in the
 * launching intent and asks it to load booking data. It then renders the cart passed to
 * onCartAvailable as two Compose views, a gift picker and a price breakdown. Gift changes go to
 * the presenter, and the breakdown's action starts payment. Flight payment is launched for a
 * result so a successful return reloads the booking, while hotel payment is started without
 * waiting for one.
 */
package com.elnerel.common.gift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.elnerel.accommodation.checkout.view.HotelsPriceBreakdown
import com.elnerel.common.gift.view.AvailableGiftView
import com.elnerel.common.gift.view.GiftPriceBreakdown
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.PaymentFlow
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivitySelectGiftBinding
import com.elnerel.flight.checkout.views.FlightsPriceBreakdown
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class SelectGiftActivity : BaseActivity<SelectGiftPresenter, ActivitySelectGiftBinding>(),
    SelectGiftView {

    override fun getActivityTitle(): String {
        return resources.getString(R.string.addon_title)
    }

    override fun getViewBinding(): ActivitySelectGiftBinding {
        return ActivitySelectGiftBinding.inflate(layoutInflater)
    }

    /**
     * Both branches read the booking id and gift from this activity's own intent, so the payment
     * screen receives the values this screen was launched with.
     */
    override fun navigateToPayment(paymentFlow: PaymentFlow) {
        if (paymentFlow === PaymentFlow.Flight) {
            // Launched with REQUEST_PAYMENT so onIntentResult can recognise the flight payment's
            // return; the hotel branch uses startActivity and never triggers that reload.
            startIntentForResult(
                PaymentFlowIntentBuilder.toFlightPayment(
                    this@SelectGiftActivity,
                    PaymentFlowIntentBuilder.toBookingId(intent),
                    PaymentFlowIntentBuilder.toApiVersion(intent),
                    paymentGift = PaymentFlowIntentBuilder.toPaymentGift(intent)
                ), resources.getInteger(R.integer.REQUEST_PAYMENT)
            )
        } else {
            startActivity(
                PaymentFlowIntentBuilder.toHotelPayment(
                    this@SelectGiftActivity,
                    PaymentFlowIntentBuilder.toBookingId(intent),
                    PaymentFlowIntentBuilder.toSearchRequest(intent),
                    PaymentFlowIntentBuilder.getFailedMessage(intent),
                    PaymentFlowIntentBuilder.toPaymentGift(intent)
                )
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(toolbar = binding?.toolbar)


        // An intent without a payment flow defaults to Hotel. The presenter must be assigned
        // before the skip listener and loadBookingData, because both go through the nullable
        // presenter and would do nothing while it is null.
        presenter = Injection.presenter(
            this,
            PaymentFlowIntentBuilder.getPaymentFlow(intent) ?: PaymentFlow.Hotel,
            PaymentFlowIntentBuilder.toBookingId(intent),
            PaymentFlowIntentBuilder.toPaymentGift(intent)
        )

        binding?.skipButton?.setOnClickListener {
            presenter?.skipGift()
        }

        // Runs last, once the presenter and skip listener are in place; the presenter can answer
        // through onCartAvailable or navigateToPayment.
        presenter?.loadBookingData()
    }

    /**
     * Can run more than once, for example after onIntentResult reloads booking data, so each call
     * sets fresh content on both composed views.
     */
    override fun onCartAvailable(
        roe: Float,
        currency: String,
        totalPrice: String,
        paymentGift: PaymentGift?,
        hotelCartDetails: HotelCart?,
        flightCartDetails: FlightCartDetails?,
        priceInSar: String?,
        paymentFlow: PaymentFlow
    ) {

        binding?.selectGiftView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Drops the previous gift composition before setting new content, so a repeat call
            // starts the picker without state remembered from the earlier composition.
            disposeComposition()
            setContent {
                AvailableGiftView(
                    gift = paymentGift,
                    isDisabled = false,
                    rate = roe,
                    currency = currency,
                    onChange = { showConfirmationDialog, gift, allocation ->

                        presenter?.changeGiftAllocation(allocation, gift)
                    }
                )
            }
        }

        binding?.priceBreakdown?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The lambda calling navigateToPayment is the payment action, and the trailing
                // lambda supplies the body for the current flow.
                GiftPriceBreakdown(totalPrice, priceInSar, {
                    navigateToPayment(paymentFlow)
                }) {
                    when (paymentFlow) {
                        PaymentFlow.Flight -> {
                            FlightsPriceBreakdown(
                                flightCartDetails,
                                roe,
                                currency,
                                Modifier.padding(horizontal = 16.dp)
                            )
                        }

                        PaymentFlow.Hotel -> {
                            // Each room becomes "name, bed type", so a room "Deluxe" with bed
                            // "King" gives "Deluxe, King". The rooms price prefers the
                            // before-discount format for roe and currency and falls back to
                            // totalPriceFormat when that is null.
                            HotelsPriceBreakdown(
                                name = hotelCartDetails?.hotelName.toString(),
                                rooms = hotelCartDetails?.rooms?.map {
                                    "${it?.roomName}, ${it?.bedType}"
                                } ?: emptyList(),
                                totalRoomsPrice = (hotelCartDetails?.getBeforeDiscountFormat(
                                    roe,
                                    currency
                                ) ?: hotelCartDetails?.totalPriceFormat).toString(),
                                gifts = hotelCartDetails?.gifts ?: emptyList(),
                                null
                            )
                        }

                        else -> {

                        }
                    }
                }
            }
        }

    }

    /**
     * Only an OK result for the flight payment request reloads booking data, letting the presenter
     * refresh the cart.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onIntentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(R.integer.REQUEST_PAYMENT)) {
            presenter?.loadBookingData()
        }
    }
}

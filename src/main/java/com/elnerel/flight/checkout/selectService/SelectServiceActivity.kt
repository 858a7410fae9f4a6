/*
 * Runs the checkout step where a traveller adds auto check-in, extra baggage and seats before
 * paying. It builds a presenter from values carried in the launching intent and asks it to load
 * the booking. The presenter answers through onCartAvailable, which renders one Compose section
 * per available service plus a price breakdown. User actions in those sections go back to the
 * presenter (allocate, deallocate, allocateBaggage, selectSeat). Per-leg options, current
 * selections and loading flags live in SelectServiceViewModel, which the presenter fills through
 * setBaggageOptions, setSelectSeatOptions and the stop-loading callbacks. Continuing opens gift
 * selection or payment, and a successful result reloads the booking.
 */
package com.elnerel.flight.checkout.selectService

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.PaymentFlow
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivitySelectServicesBinding
import com.elnerel.flight.checkout.selectService.terms.ServiceTermsConditionsActivity
import com.elnerel.flight.checkout.selectService.views.AddBaggageServiceView
import com.elnerel.flight.checkout.selectService.views.AncillariesPriceBreakdown
import com.elnerel.flight.checkout.selectService.views.AutoCheckInServiceView
import com.elnerel.flight.checkout.selectService.views.BaggageOptionsBottomSheet
import com.elnerel.flight.checkout.views.FlightsPriceBreakdown
import com.elnerel.flight.checkout.selectService.views.SeatMapBottomSheet
import com.elnerel.flight.checkout.selectService.views.SelectSeatServiceView
import com.elnerel.flight.result.view.CustomFlightLayoutDialog
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceOptionsData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceOptionsData
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class SelectServiceActivity : BaseActivity<SelectServicePresenter, ActivitySelectServicesBinding>(), SelectServiceView {

    /**
     * Scoped to this activity by viewModels(), so every composable set up in onCartAvailable reads
     * and writes the same selection and loading state, and that state outlives configuration
     * changes.
     */
    val selectServiceViewModel: SelectServiceViewModel by viewModels()

    override fun getActivityTitle(): String {
        return getString(R.string.select_services)
    }

    override fun getViewBinding(): ActivitySelectServicesBinding {
        return ActivitySelectServicesBinding.inflate(layoutInflater)
    }

    /**
     * The presenter must be assigned before loadBookingData is called. Every later call goes
     * through presenter?, so those calls do nothing while it is null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar)

        presenter = Injection.presenter(
            v = this,
            autoCheckInServiceAvailabilityData = PaymentFlowIntentBuilder.toAutoCheckInServiceAvailability(intent),
            addBaggageServiceAvailabilityData = PaymentFlowIntentBuilder.toAddBaggageServiceAvailability(intent),
            selectSeatServiceAvailabilityData = PaymentFlowIntentBuilder.toSelectSeatServiceAvailability(intent),
            bookingId = PaymentFlowIntentBuilder.toBookingId(intent)
        )
        // The first load passes createTransaction = true. Later reloads use the presenter's default.
        presenter?.loadBookingData(createTransaction = true)



        // Opens the services terms screen without extras or a result.
        binding?.termsIcon?.setOnClickListener {
            startActivity(Intent(this, ServiceTermsConditionsActivity::class.java))
        }
    }

    /**
     * Each service section is rendered only when its availability data is non-null; the price
     * breakdown is always rendered. Calling setContent again replaces the earlier composition, so
     * each new cart from the presenter redraws all sections with fresh data.
     */
    override fun onCartAvailable(
        autoCheckInServiceAdded: Boolean,
        cartDetails: FlightCartDetails?,
        paymentInfo: PaymentInfoResponse,
        priceInSar: String?,
        autoCheckInServiceAvailabilityData: AutoCheckInServiceAvailabilityData?,
        addBaggageServiceAvailabilities: List<AddBaggageServiceAvailabilityData>?,
        selectSeatServiceAvailabilityData: List<SelectSeatServiceAvailabilityData>?
    ) {
        autoCheckInServiceAvailabilityData?.let {
            binding?.autoCheckInView?.apply {
                // Ties disposal of the composition to the activity's lifecycle rather than to the
                // view leaving the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AutoCheckInServiceView(
                        autoCheckInServiceAdded,
                        cartDetails?.travellers?.size?:0,
                        autoCheckInServiceAvailabilityData
                    ) {
                        // The toggle uses the autoCheckInServiceAdded value captured when this
                        // block was composed. The shown state only flips after the presenter sends
                        // a new cart and onCartAvailable runs again.
                        if (autoCheckInServiceAdded) {
                            presenter?.deallocateAutoCheckInService()
                        } else {
                            presenter?.allocateAutoCheckInService()
                        }
                    }
                }
            }
        }

        addBaggageServiceAvailabilities?.let {
            binding?.addBaggageView?.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Tapping a leg opens the baggage sheet for that leg group. The sheet reports
                    // whether one choice applies per passenger type (isSingleBagSelected) or
                    // whether each traveller chose separately.
                    AddBaggageServiceView(
                        selectServiceViewModel,
                        cartDetails,
                        addBaggageServiceAvailabilities,
                    ) { addBaggageServiceAvailability ->
                        BaggageOptionsBottomSheet.newInstance(
                            addBaggageServiceAvailability,
                            cartDetails?.travellers
                        ) { isSingleBagSelected ->
                            addBaggageServiceAvailability?.let { serviceAvailability ->
                                serviceAvailability.legGroupId?.let { legGroupId ->
                                    selectServiceViewModel.startBaggageLoading(legGroupId)
                                    // Builds the bags to allocate, one entry per traveller. The
                                    // chosen option index is read from the view model under the
                                    // key legGroupId + passenger code in single mode, or
                                    // legGroupId + passengerId otherwise. For example, leg group
                                    // "L1" and traveller "7" give the key "L17". A missing key or
                                    // index 0 means no extra bag, and mapNotNull drops that
                                    // traveller.
                                    val paxBaggages = cartDetails?.travellers?.mapNotNull {
                                        // Passenger types other than adults and children get an
                                        // empty code. In single mode their lookup key is then just
                                        // the leg group id.
                                        val passengerCode = when (it.passengerType) {
                                            PassengerConfig.ADULTS.tag -> PassengerConfig.ADULTS.code
                                            PassengerConfig.CHILDREN.tag -> PassengerConfig.CHILDREN.code
                                            else -> ""
                                        }
                                        val index = if (isSingleBagSelected) {
                                            selectServiceViewModel.passengerTypeSelectedBaggageOption.value[serviceAvailability.legGroupId + passengerCode]?: 0
                                        } else {
                                            selectServiceViewModel.travellerSelectedBaggageOption.value[serviceAvailability.legGroupId + it.passengerId] ?: 0
                                        }
                                        if (index != 0) {
                                            // The picked option is copied with this traveller's id
                                            // and passenger code so the presenter can tell who
                                            // each bag belongs to.
                                            it.additionalBaggageOptions?.get(index)?.copy(
                                                passengerId = it.passengerId,
                                                code = passengerCode
                                            )
                                        } else null
                                    } ?: listOf()

                                    // True when the cart already holds leg baggage info, passed so
                                    // the presenter knows baggage was added earlier.
                                    val isCartHaveAddedBaggage =
                                        cartDetails?.addedBaggage?.legBaggageInfo != null
                                    presenter?.allocateBaggage(
                                        legGroupId,
                                        paxBaggages,
                                        isCartHaveAddedBaggage
                                    )
                                }
                            }
                        }.show(supportFragmentManager, "")
                    }
                }
            }
        }

        selectSeatServiceAvailabilityData?.let {
            binding?.selectSeatView?.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    SelectSeatServiceView(
                        selectServiceViewModel,
                        cartDetails,
                        selectSeatServiceAvailabilityData,
                    ) { legGroupId, segment ->
                        // Skip when the seat map sheet is already shown
                        if (supportFragmentManager.findFragmentByTag("SEAT_MAP_BOTTOM_SHEET_TAG") == null) {
                            // The sheet gets travellers without infants, the segment, and whether
                            // that segment already has seats chosen in the cart.
                            SeatMapBottomSheet.newInstance(
                                legGroupId,
                                cartDetails?.travellersWithoutInfant(),
                                segment,
                                cartDetails?.hasSelectedSeats(segment?.segmentId)
                            ){ selectedSeatInfo ->
                                val selectedSeats = selectedSeatInfo?.mapNotNull { traveler ->
                                    traveler.selectedSeat[segment?.segmentId]
                                } ?: listOf()

                                // The loading key is legGroupId followed by the segment id. With a
                                // null segment, Kotlin string concatenation appends the text
                                // "null".
                                selectServiceViewModel.startSelectSeatLoading(legGroupId + segment?.segmentId)
                                // isUpdate is true only when the cart already holds any seats, not
                                // only seats on this segment.
                                presenter?.selectSeat(
                                    legGroupId,
                                    segment?.segmentId,
                                    selectedSeats,
                                    isUpdate = cartDetails?.isCartHasSeats() == true
                                )

                            }.show(supportFragmentManager, "SEAT_MAP_BOTTOM_SHEET_TAG")
                        }
                    }
                }
            }
        }
        binding?.priceBreakdown?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                // Continue reads the gift from the launching intent each time it is tapped, so the
                // choice of next screen depends only on that extra.
                AncillariesPriceBreakdown(
                    totalAmount = paymentInfo.totalPriceOnlyFormat,
                    subAmount = priceInSar,
                    continueButtonClickListener = {
                        navigateToNextFlow(PaymentFlowIntentBuilder.toPaymentGift(intent))
                    }
                ){
                    // The breakdown converts with the payment info's rate and currency, using the
                    // same cart as the service sections.
                    FlightsPriceBreakdown(
                        modifier = Modifier,
                        details = cartDetails,
                        rate = paymentInfo.roe,
                        currency = paymentInfo.currency
                    )
                }
            }
        }
    }


    /**
     * The dialog cannot be dismissed from outside. Continue reloads the booking with the
     * presenter's default createTransaction, and Cancel only closes the dialog and keeps the
     * current cart on screen.
     */
    override fun onAllocateBaggageError() {
        val dialog = CustomFlightLayoutDialog(this)
        dialog.withImgRes(R.drawable.price_changed_ic)
            .setCancelable(false)
            .withTitle(getString(R.string.an_error_occurred_while_adding_baggage_reload_and_try_again))
            .withPositiveButton(getString(R.string.continue_btn)) {
                dialog.dismiss()
                presenter?.loadBookingData()
            }
            .withNegativeButton(getString(R.string.cancel)) {
                dialog.dismiss()
            }
        dialog.build().show()
    }

    /**
     * Uses the same image, title string and buttons as the baggage error dialog. Continue also
     * reloads the booking.
     */
    override fun onSelectSeatError() {
        val dialog = CustomFlightLayoutDialog(this)
        dialog.withImgRes(R.drawable.price_changed_ic)
            .setCancelable(false)
            .withTitle(getString(R.string.an_error_occurred_while_adding_baggage_reload_and_try_again))
            .withPositiveButton(getString(R.string.continue_btn)) {
                dialog.dismiss()
                presenter?.loadBookingData()
            }
            .withNegativeButton(getString(R.string.cancel)) {
                dialog.dismiss()
            }
        dialog.build().show()
    }

    override fun setBaggageOptions(
        legId: String,
        cart: FlightCartDetails?,
        baggageOption: AddBaggageServiceOptionsData?
    ) {

        // Stores the leg's options first, then rebuilds each traveller's and each leg's selected
        // option from the cart's added baggage. A null cart gives empty lists, so no earlier
        // selection is restored.
        selectServiceViewModel.setBaggageOptions(legId, baggageOption)
        selectServiceViewModel.setTravellersSelectedBaggageOption(legId, cart?.travellers?: listOf(), cart?.addedBaggage)
        selectServiceViewModel.setLegBaggageOptions(legId, cart?.itinerary?.legs ?: listOf(), cart?.addedBaggage)
    }

    override fun setSelectSeatOptions(
        legId: String,
        cart: FlightCartDetails?,
        seatMapOption: SelectSeatServiceOptionsData?
    ) {
        // A null option ends the loading state for that leg in the view model. A non-null option
        // instead stores seat options per segment from the cart.
        seatMapOption ?: selectServiceViewModel.stopLoadingForLeg(cart, legId)
        seatMapOption?.let {
            selectServiceViewModel.setSegmentSeatOptions(cart, it)
        }
    }

    /**
     * Clears the baggage loading flag started by startBaggageLoading for this leg.
     */
    override fun stopBaggageLoading(legId: String) {
        selectServiceViewModel.stopBaggageLoading(legId)
    }

    /**
     * The id should match the key passed to startSelectSeatLoading (legGroupId plus segment id)
     * for the right spinner to stop.
     */
    override fun stopSelectSeatLoading(id: String) {
        selectServiceViewModel.stopSelectSeatLoading(id)
    }

    /**
     * With a gift present the user first picks a gift, otherwise payment opens directly. Both
     * paths pass the booking id and API version from this activity's intent and use the same
     * request code, so onIntentResult treats them alike.
     */
    private fun navigateToNextFlow(paymentGift: PaymentGift?) {
        if (paymentGift != null) {
            startIntentForResult(
                PaymentFlowIntentBuilder.toSelectGift(
                    this,
                    PaymentFlowIntentBuilder.toBookingId(intent),
                    PaymentFlowIntentBuilder.toApiVersion(intent),
                    paymentGift,
                    PaymentFlow.Flight
                ), resources.getInteger(R.integer.REQUEST_PAYMENT)
            )
        } else {
            startIntentForResult(
                PaymentFlowIntentBuilder.toFlightPayment(
                    this,
                    PaymentFlowIntentBuilder.toBookingId(intent),
                    PaymentFlowIntentBuilder.toApiVersion(intent)
                ), resources.getInteger(R.integer.REQUEST_PAYMENT)
            )
        }
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onIntentResult(requestCode, resultCode, data)
        // Only a successful result for the payment request code triggers a reload. Other results
        // and cancellations leave the screen as it was.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == resources.getInteger(R.integer.REQUEST_PAYMENT)
        ) {
            // Reloads with the presenter's default createTransaction, unlike the first load in
            // onActivityCreated.
            presenter?.loadBookingData()
        }
    }

    companion object
}

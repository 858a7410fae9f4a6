/*
 * Runs the flight checkout step where each passenger slot is filled in, edited or cleared before a
 * booking is made. The activity owns the adapter that holds the passenger list. It passes load,
 * selection and booking calls to the presenter, which answers through the view callbacks here.
 * Editing a passenger opens another screen, and the result comes back through onIntentResult,
 * which writes it into the adapter slot named by the passenger's index. onNext calls createBooking
 * only after validateInput passes; booking, gift, service and payment screens follow, and their OK
 * results reload flight data.
 */
package com.elnerel.flight.checkout.passengers.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.PaymentFlow
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.common.views.showNotAvailable
import com.elnerel.databinding.ActivityFlightPassengerDetailsBinding
import com.elnerel.flight.checkout.passengers.adapter.AdapterPassengersEdit
import com.elnerel.flight.checkout.passengers.adapter.PassengerCallback
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.flight.result.view.CustomFlightLayoutDialog
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.PageName
import com.elnerel.model.flight.DocumentValidation
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.model.profile.FFPModel
import com.elnerel.mvp.FormActivity
import com.elnerel.profile.authorization.auth.AuthActivity
import com.google.android.material.snackbar.Snackbar
import com.newtravel.R

import org.joda.time.LocalDate
import org.joda.time.Years

/**
 * passengersAdapter stays null until initView runs, so every method that reads it goes through the
 * ?. operator and treats a null adapter as having no passengers.
 */
class PassengerDetailsActivity : FormActivity<PassengerDetailsPresenter, ActivityFlightPassengerDetailsBinding>(), PassengerDetailsView, PassengerCallback {

    //region: View variables
    var passengersAdapter: AdapterPassengersEdit? = null
    //endregion

    //region overriding methods
    override fun getActivityTitle(): String {
        return resources.getString(R.string.add_passengers)
    }

    /**
     * Left empty; the checks that gate a booking run in validateInput over the adapter's data, not
     * per form field.
     */
    override fun setValidationFields() {

    }

    override fun getViewBinding() = ActivityFlightPassengerDetailsBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is built from the request id carried by the launching intent, and it must
        // exist before the load call and the click listener below use it.
        presenter = Injection.presenter(this, FlightIntentUtils.getRequestId(intent))
        AnalyticsManager.trackScreen(getString(R.string.traveller_details_screen))
        setUpActionBar(binding?.toolbar)
        // Passes true on this first load; when a payment screen returns OK, the same load runs
        // with false.
        presenter?.loadFlightData(true)
        binding?.btnNext?.setOnClickListener { presenter?.btnNextClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Both presenter calls run on every resume, so sign-in state and discount offers changed
        // on another screen are picked up when this one returns.
        presenter?.checkLoggedIn()
        presenter?.getAvailableDiscountOffers(AvailableAdRequest(PageName.FLIGHT_TRAVELER_DETAILS.displayName))
        // The ad timer is resumed here and paused in onPause, so it only runs while this screen is
        // in front.
        handleExistingTimerView(binding?.activatedTimerView)
    }

    override fun onPause() {
        super.onPause()
        pauseActivatedAdTimerView(binding?.activatedTimerView)
    }

    /**
     * Replaces any earlier adapter with one built from the given travellers; the price note is
     * shown only when at least one of them is an infant.
     */
    override fun initView(travellers: List<PassengerDetailsRequest.PassengerDetail>) {
        passengersAdapter = AdapterPassengersEdit(travellers, this)
        binding?.recyclerView?.adapter = passengersAdapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)

        passengersAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view?.id == R.id.cvAddTraveler || view?.id == R.id.ivEdit) {
                onPassengererClick(position)
            }
            if (view?.id == R.id.ivDelete) {
                // A passenger without a name gives an empty string in the dialog title.
                showDeleteDialog(passengersAdapter?.data?.get(position)?.name ?: "", position)
            }
        }
        binding?.priceNoteBinding?.note?.let {
            UiUtils.setVisible(it, hasInfantTraveller())
            it.text = getString(R.string.note_that_some_airlines)
        }
        UiUtils.setVisible(binding?.priceNoteBinding?.root, hasInfantTraveller())
    }

    /**
     * Returns false when the adapter is null or holds no infant, because the lookup then yields
     * null.
     */
    private fun hasInfantTraveller(): Boolean = passengersAdapter?.data?.firstOrNull { it.isInfant }!=null

    private fun onPassengerDeleted(position: Int) {
        // A passenger picked from the other-travellers list is released in the presenter first,
        // using the id the slot still holds before it is overwritten.
        passengersAdapter?.let { passengersAdapter ->
            passengersAdapter.data?.get(position)?.let {
                if (it.isRelativeraveller) {
                    presenter?.unSelctedOtherrTraveller(passengersAdapter.data?.get(position)?.selectedTravellerId)
                }
            }
        }
        // Errors are keyed by the position as a string, for example "2" for the third slot, the
        // same key used when a slot is opened or edited.
        passengersAdapter?.removePassengerErrorsOf(position.toString())
        // Type and document validation are read from the slot before it is replaced, so the blank
        // passenger keeps the same type and rules, with "" when the type is null; deleting never
        // changes the list length.
        val newPassenger = PassengerDetailsRequest.createNewPassenger(
            passengersAdapter?.data?.get(position)?.type ?: "",
            position, passengersAdapter?.data?.get(position)?.documentValidation
                ?: DocumentValidation()
        )
        passengersAdapter?.setData(position, newPassenger)
        passengersAdapter?.notifyDataSetChanged()
    }

    private fun onPassengererClick(position: Int) {
        // Nothing happens when getItem gives null; otherwise the presenter gets the tapped
        // passenger, the whole list and that slot's stored errors.
        passengersAdapter?.getItem(position)?.let { travellerDetail ->
            presenter?.onPassengerClicked(travellerDetail, getString(R.string.traveller),
                passengersAdapter?.data ?: emptyList(),
                passengersAdapter?.getPassengerErrorsOf(position.toString()))
        }
    }

    private fun openSignInScreen() {
        hideKeyboard()
        // The result returns as REQUEST_LOGIN in onIntentResult, which tracks the login and loads
        // the profile.
        startIntentForResult(AuthActivity.getIntent(this),
            resources.getInteger(R.integer.REQUEST_LOGIN));
    }

    override fun updateCartTicketView(flightsDetails: FlightSearchResultResponse.Itenerary?, isUserLoggedIn: Boolean) {
        // With no itinerary there is nothing to show, so the screen leaves through the back path.
        if (flightsDetails == null) {
            onBackPressed()
            return
        }
        binding?.cartTicketView?.bindAddPassengersCard(flightsDetails)
        if (!isUserLoggedIn) {
            // The sign-in prompt is bound only for guests, with the user's tier points, or 0 when
            // they are absent.
            binding?.signInView?.bindView(flightsDetails.tierPoints?.user ?: 0)
            { openSignInScreen() }
        }
    }

    //endregion

    private fun retryLoadFlight() {
        // Reverses showErrorView: the load is retried, the form and next button are shown again,
        // and the error view is hidden.
        presenter?.loadFlightData(true)
        binding?.errorHandlerView?.visibility = View.GONE
        binding?.svGuestDetails?.visibility = View.VISIBLE
        binding?.btnNext?.visibility = View.VISIBLE
    }

    /**
     * Shows delete confirmation dialog.
     *
     * @param fullname The full name of the traveller was selected.
     * @param position The traveller position.
     */
    private fun showDeleteDialog(fullname: String, position: Int) {
        val dialog = CustomFlightLayoutDialog(this)
        dialog.withImgRes(R.drawable.ic_delete_user).setCancelable(false)
            .withTitle(StringUtils.formatWith(getString(R.string.remove_passenger_title), fullname))
            .withPositiveButton(getString(R.string.remove_passenger), R.color.surface_negative_pill, R.color.text_negative, View.OnClickListener {
                dialog.dismiss()
                // The dialog is dismissed before the slot is cleared; the position is the one
                // captured when the dialog was built.
                onPassengerDeleted(position)
            })
            .withNegativeButton(getString(R.string.ignore), R.color.mainBackground, action = View.OnClickListener {
                dialog.dismiss()
            })
        dialog.build().show()
    }

    override fun showDuplicateBookingDialog(bookingId: String?, pnr: String?) {
        // The dialog can't be cancelled and has only a positive button, so leaving it goes on to
        // the existing booking's confirmation.
        val dialog = CustomFlightLayoutDialog(this)
        dialog.withImgRes(R.drawable.price_changed_ic)
            .withTitle(StringUtils.fromHtml(getString(R.string.duplicate_booking)))
            .setCancelable(false)
            .withSubTitle( StringUtils.fromHtml(StringUtils.formatWith(
                    getString(R.string.duplicate_booking_desc), getString(R.string.app_name), bookingId, pnr)))
            .withPositiveButton(getString(R.string.go_confirmation), action = View.OnClickListener {
                dialog.dismiss()
                presenter?.navigateToConfirmation()
            })
        dialog.build().show()
    }

    override fun onSelectPassenger(passenger: PassengerDetailsRequest.PassengerDetail, position: Int) {
        val oldTraveller = passengersAdapter?.data?.get(position)
        // The old slot's document validation carries over to the new passenger, so the slot keeps
        // its rules after a saved traveller is picked.
        val documentValidation = oldTraveller?.documentValidation ?: DocumentValidation()

        // The presenter builds the replacement from the picked passenger, the slot index and the
        // kept validation.
        passengersAdapter?.data?.set(position, presenter?.onPassengerSelected(passenger, position, documentValidation))
        passengersAdapter?.notifyDataSetChanged()
    }

    override fun onGiftAvailable(bookingId: String?, apiVersion: String, response: PaymentGift?) {
        // Gift selection runs under REQUEST_PAYMENT, so its OK result reloads flight data like the
        // other payment screens.
        startIntentForResult(PaymentFlowIntentBuilder.toSelectGift(
            context = this, bookingId = bookingId,
            apiVersion = apiVersion, paymentGift = response,
            paymentFlow = PaymentFlow.Flight
        ), resources.getInteger(R.integer.REQUEST_PAYMENT));
    }

    /**
     * Called when auto checkIn service available
     * @param bookingId the booking id of payment flow
     * @param autoCheckInServiceAvailabilityData the autoCheckIn service available condition
     */
    override fun onAutoCheckInServiceAvailable(
        bookingId: String?,
        apiVersion: String,
        autoCheckInServiceAvailabilityData: AutoCheckInServiceAvailabilityData?,
        addBaggageServiceAvailabilityData: List<AddBaggageServiceAvailabilityData>,
        selectSeatServiceAvailabilityData: List<SelectSeatServiceAvailabilityData>,
        paymentGift: PaymentGift?
    ) {
        // Shares REQUEST_PAYMENT with the gift and payment screens, so onIntentResult cannot tell
        // them apart and treats every OK result the same way.
        startIntentForResult(PaymentFlowIntentBuilder.toSelectServices(
            context = this, bookingId = bookingId, apiVersion = apiVersion,
            autoCheckInServiceAvailabilityData = autoCheckInServiceAvailabilityData,
            addBaggageServiceAvailabilityData = addBaggageServiceAvailabilityData,
            selectSeatServiceAvailabilityData = selectSeatServiceAvailabilityData,
            paymentGift = paymentGift
        ), resources.getInteger(R.integer.REQUEST_PAYMENT))
    }

    //region: Override methods
    override fun showErrorDialog(errors: List<GlobalResultError.Error>?) {
        val dialog = CustomLayoutDialog(this, true)
        // A null error list, and any null entries in it, become an empty list before the message
        // text is built.
        dialog.withSubTitle(CustomLayoutDialog.generateErrorString(this, errors?.filterNotNull()
            ?: emptyList()))
            .withPositiveButton(getString(R.string.ok),
                action = View.OnClickListener { dialog.dismiss() })
        dialog.build().show()
    }


    override fun showStickySnackBar(@StringRes msg: Int) {
        // Nothing is shown when the content view is not found.
        val contentView: View? = findViewById(android.R.id.content)

        contentView?.let {
            // LENGTH_INDEFINITE keeps the message on screen until the close action dismisses it.
            val snackbar = Snackbar.make(it, msg, Snackbar.LENGTH_INDEFINITE)
            TextViewCompat.setTextAppearance(snackbar.view.findViewById(R.id.snackbar_text),
                R.style.SmallTextView)
            snackbar.view.setBackgroundResource(R.color.toastBackgroundColor)
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorThird))
            snackbar.setTextColor(ContextCompat.getColor(this, R.color.backgroundCardColor))
            snackbar.setAction(R.string.close) { snackbar.dismiss() }
            snackbar.show()
        }

    }

    override fun backToResults(searchRequest: FlightSocketSearchRequest?) {
        // The not-available notice gets handleFlightSessionTimeout as its action, with the same
        // search request.
        showNotAvailable(this) { handleFlightSessionTimeout(searchRequest) }
    }

    override fun onBookingPriceChanged(
        searchRequest: FlightSocketSearchRequest?,
        formattedPrice: String?,
        formattedNewPrice: String?
    ) {
        // Continue reruns onNext with the search's departure date, so validation runs again before
        // a new createBooking; back to results ends the session the same way a timeout does.
        val dialog = CustomLayoutDialog(this, false)
        dialog.withImgRes(R.drawable.ic_alert)
            .setCancelable(false)
            .withTitle(StringUtils.fromHtml(
                    getString(R.string.price_changed_dialog_body,
                        FlightUtils.getReservationTravellersString(this, searchRequest),
                        formattedPrice, formattedNewPrice)))
            .withPositiveButton(getString(R.string.continue_btn),
                action = View.OnClickListener {
                    dialog.dismiss()
                    onNext(searchRequest?.departureDate)
                }).withNegativeButton(getString(R.string.back_to_results),
                action = View.OnClickListener {
                    dialog.dismiss()
                    handleFlightSessionTimeout(searchRequest)
                })
        dialog.build().show()
    }

    override fun onBookingCreated(bookingId: String?, apiVersion: String) {
        startIntentForResult(PaymentFlowIntentBuilder.toFlightPayment(this, bookingId, apiVersion),
                    resources.getInteger(R.integer.REQUEST_PAYMENT));
    }

    override fun navigateToConfirmation(requestId: String?, provider: String?, paymentId: String?, apiVersion: String) {
        startActivity(PaymentFlowIntentBuilder.toFlightConfirmation(this,
            requestId, provider, paymentId,
            apiVersion = apiVersion, paymentType = null))
        // Confirmation replaces this screen, unlike onBookNowSuccess, which leaves this screen on
        // the back stack.
        finish()
    }

    override fun onBookNowSuccess(bookingId: String?, apiVersion: String) {
        AnalyticsManager.trackFlightHoldFree(bookingId)
        // The booking id goes in the request id position of the confirmation intent, and no
        // payment id is passed.
        startActivity(PaymentFlowIntentBuilder.toFlightConfirmation(this, bookingId, presenter?.provider, null, apiVersion = apiVersion, paymentType = null))
    }

    override fun onTravellerDetailsError(passengerErrorMap: HashMap<String, ArrayList<GlobalResultError.Error>>?) {
        // Errors are stored on the adapter, keyed by slot index string, until that slot is edited
        // or cleared.
        passengersAdapter?.setPassengerError(passengerErrorMap)
        showMessage(R.string.Fix_traveller_details_errors)
    }

    override fun updatePassenger(wrapper: PassengerDetailWrapper) {
        // The edited passenger is written first, then the presenter recomputes otherTravellers for
        // every passenger, and all rows are redrawn.
        editFlightTraveller(wrapper)
        passengersAdapter?.data?.forEach {
            it.otherTravellers = presenter?.updateValidPassenger(it)
        }
        passengersAdapter?.notifyDataSetChanged()
    }

    override fun navigateToFlightTravellerDetails(
            passengerWrapper: PassengerDetailWrapper?, firstLegDate: String?,
        operatingAirlines: List<FlightSearchResultResponse.SegmentOperatingAirline>?,
            localTraveller: PassengerDetailWrapper?, requirePlus18Years: Boolean,
        ffpProfileList: List<FFPModel>?)
    {
        // The edit screen's answer returns as REQUEST_FLIGHT_TRAVELLER_EDIT in onIntentResult.
        startIntentForResult(FlightIntentUtils.toSetFlightPassengerIntent(this, passengerWrapper,
            firstLegDate, localTraveller, requirePlus18Years, operatingAirlines, ffpProfileList),
            resources.getInteger(R.integer.REQUEST_FLIGHT_TRAVELLER_EDIT));
    }

    private fun editFlightTraveller(selectedPassenger: PassengerDetailWrapper) {
        val mPassenger: PassengerDetailsRequest.PassengerDetail? = selectedPassenger.passengerDetail
        // A missing index counts as 0 and a missing adapter as size 0. The slot is written only
        // when the index is inside the list: index 3 on a list of 3 is ignored.
        if (mPassenger?.passengerIndex ?: 0 < passengersAdapter?.data?.size ?: 0) {
            passengersAdapter?.data?.set(selectedPassenger.passengerDetail?.passengerIndex ?: 0,
                        selectedPassenger.passengerDetail)
            // Old errors for that slot are dropped, and only its row is redrawn.
            passengersAdapter?.removePassengerErrorsOf(selectedPassenger.passengerDetail?.passengerIndex.toString())
            passengersAdapter?.notifyItemChanged(selectedPassenger.passengerDetail?.passengerIndex ?: 0)
        }
    }

    override fun onProfileAvailable(name: String?) {
        // Any non-empty profile name hides the sign-in prompt.
        if (!StringUtils.isEmpty(name))
            binding?.signInView?.visibility = View.GONE
    }

    override fun hideSignInButton() {
        if (binding?.signInView?.visibility == View.VISIBLE)
            binding?.signInView?.visibility = View.GONE
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only OK results are handled; a cancelled screen leaves the list as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(R.integer.REQUEST_LOGIN)) {
            presenter?.trackUserLoggedIn()
            presenter?.loadProfileInfo()
        } else if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(R.integer.REQUEST_FLIGHT_TRAVELLER_EDIT)) {
            // A result without a wrapper ends handling with no change.
            val passengerDetailWrapper = FlightIntentUtils.toSetFlightPassengerIntent(data) ?: return
            // When the reload flag is set, the presenter reloads the travellers instead of the
            // wrapper being written into its slot here.
            if (FlightIntentUtils.toSetFlightReloadPassengerIntent(data))
                presenter?.reLoadTravellers(passengerDetailWrapper)
            else
                editFlightTraveller(passengerDetailWrapper)
        } else if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(R.integer.REQUEST_PAYMENT)) {
            presenter?.loadFlightData(false)
        }
    }

    override fun onNext(departureDate: LocalDate?) {
        // createBooking runs only after every check in validateInput passes.
        if (validateInput(departureDate))
            presenter?.createBooking()
    }

    override fun onDetailsError() {
        showFailMessage(R.string.ERROR_GLOBAL_ERROR)
    }

    override fun onClaimOffer(adId: String){
        presenter?.confirmOffer(adId)
    }

    override fun showAvailableAd(availableAd: AvailableAd?) {
        availableAd?.let {
            showDiscountView(
                it,
                binding?.activatedTimerView,
                binding?.detailsContainer
            )
        }
    }
    //endregion

    private fun validateInput(departureDate: LocalDate?): Boolean {
        // A null adapter, or one with an empty list, fails with the fill-details message.
        return passengersAdapter?.let {
            if (!CollectionsUtil.isEmpty(it.data)) {
                var anyMainPassenger: PassengerDetailsRequest.PassengerDetail? = null
                var adults = 0
                var infants = 0
                // forEach and let are inline, so the return false below leaves validateInput at
                // the first invalid passenger.
                it.data?.forEach { traveller ->
                    if (!traveller.isValidPassenger) {
                        showStickySnackBar(R.string.please_fill_travellers_details)
                        return false
                    } else if (traveller.isMainPassenger) {
                        anyMainPassenger = traveller
                    }
                    if (traveller.isInfant) {
                        infants++
                    }
                    if (traveller.isAdult) {
                        // An adult counts only if 18 or older on the departure date, or on today's
                        // date when none is given; someone who turns 18 the day after departure is
                        // not counted.
                        if (Years.yearsBetween(
                                CalendarUtils.toLocalDateyyyyDASHMMDASHdd(traveller.birthDate),
                                departureDate ?: LocalDate.now()
                            ).years >= 18
                        ) {
                            adults++
                        }
                    }
                }
                // Each infant needs one counted adult. With two infants, one adult of 30 and one
                // of 17, adults is 1 and infants is 2, so booking is blocked.
                if (adults >= infants) {
                    presenter?.setSufficientAdultsWithInfants(true)
                    // The main passenger is sent to the local profile only after the infant check
                    // passes.
                    anyMainPassenger?.let { mainPassenger ->
                        presenter?.updateLocaleProfile(mainPassenger)
                    }
                } else {
                    showStickySnackBar(R.string.infants_must_be_accompanied_by_adults)
                    presenter?.setSufficientAdultsWithInfants(false)
                    return false
                }
            } else {
                showStickySnackBar(R.string.please_fill_travellers_details)
                return false
            }
            return true
        } ?: run {
            showStickySnackBar(R.string.please_fill_travellers_details)
            false
        }
    }

  override fun showErrorView(errorType: Int) {
    // Nothing changes when the binding or its error view is missing; otherwise the form and next
    // button are hidden and retry is wired to retryLoadFlight.
    binding?.takeIf { it.errorHandlerView != null }?.let {
        with(it) {
             svGuestDetails?.visibility = View.GONE
             btnNext?.visibility = View.GONE
             errorHandlerView?.visibility = View.VISIBLE
        }
        binding?.errorHandlerView?.setListener({ retryLoadFlight() },
            errorType
        )
    }
  }
}

/*
 * Runs the guest-details step of stay checkout and connects the form on screen to the presenter.
 * The presenter is built from the launching intent, then loads the cart. Callbacks such as
 * showView and onGuestDetails fill the stay summary and the guest fields. On Next, onNext checks
 * the main holder's form and, if its box is ticked, the other-guest form, writes the values into
 * TravellerDetails, then asks the presenter to create the booking, and onBookingCreated opens
 * payment. The session timer runs only between onResume and onPause, and the sign-in and
 * special-request screens report back through onIntentResult.
 */
package com.elnerel.stay.checkout.guestDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.elnerel.accommodation.checkout.special.SpecialRequestActivity
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.SingleSpaceInputFilter
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityStaysGuestDetailsBinding
import com.elnerel.model.accommodation.SpecialRequestModel
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.FormActivity
import com.elnerel.profile.authorization.auth.AuthActivity
import com.elnerel.stay.details.view.StayPriceSummary
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.domain.util.StaysUtils
import com.elnerel.stay.views.StayViewType
import com.newtravel.R

class StaysGuestDetailsActivity : FormActivity<StaysGuestDetailsPresenter, ActivityStaysGuestDetailsBinding>(), StaysGuestDetailsView, SessionTimeoutFragment.RefreshListener {
    /**
     * Reset at the start of every validateInput and set by checkRequestFocus on the first invalid
     * field, so only that field gets focus and a scroll in a validation pass.
     */
    private var focusRequested: Boolean = false

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        // The presenter takes the guest details and the search request carried by the launching
        // intent, and it must exist before loadCart below runs.
        presenter =
            Injection.presenter(this, StayIntentUtils.toGuestDetails(intent), StayIntentUtils.toStaySearchRequest(intent))

        val screenName = getString(R.string.apartment_guest_details_screen)
        AnalyticsManager.trackScreen(screenName)

        setUpActionBar(binding?.toolbar)

        presenter?.loadCart()
        // Gives the first focus to the cart ticket view rather than to any input field.
        binding?.cartTicketView?.requestFocus()

        binding?.btnNext?.setOnClickListener { presenter?.onNextClicked() }
        binding?.btnSpecialRequest?.setOnClickListener { presenter?.onSpecialRequestClicked() }
        binding?.btnSignIn?.setOnClickListener { openSignInScreen() }
        binding?.guestDetailsOtherLayout?.othersCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            othersCheckedStateChanged(
                isChecked
            )
        }
        binding?.priceGuaranteeLayout?.root?.setOnClickListener {
            onPriceGuaranteeClicked()
        }
    }

    override fun hideSignInButton() {
        // Acts only while the button is VISIBLE; if it is INVISIBLE, its state is left as it is.
        binding?.btnSignIn?.takeIf { it.visibility == View.VISIBLE }?.let {
            binding?.btnSignIn?.visibility = View.GONE
        }
    }

    private fun onPriceGuaranteeClicked() {
        startActivity(HotelIntentUtils.toGuaranteeTermsIntent(this))
    }

    private fun openSignInScreen() {
        hideKeyboard()
        // The request code comes from the REQUEST_LOGIN resource, and onIntentResult compares
        // results against that same resource value.
        startIntentForResult(
            AuthActivity.getIntent(this),
            resources.getInteger(R.integer.REQUEST_LOGIN)
        )
    }

    /**
     * Ticking shows the other-guest container, and unticking hides it and clears the presenter's
     * main guest name. The container's visibility before this change is stored in its tag so the
     * layout listener added below can tell whether the change took effect.
     */
    private fun othersCheckedStateChanged(isChecked: Boolean) {
        // save the current visibility of the view before creating the global layout listener
        binding?.guestDetailsOtherLayout?.othersContainer?.tag = binding?.guestDetailsOtherLayout?.othersContainer?.visibility
        // the global layout listener checks whether the visibility was changed
        binding?.guestDetailsOtherLayout?.othersContainer?.viewTreeObserver
            ?.addOnGlobalLayoutListener {
                // compare the current visibility with the one saved before
                val state = binding?.guestDetailsOtherLayout?.othersContainer?.visibility
                // The tag was set to an Int visibility just above, and each toggle overwrites it.
                val defState = binding?.guestDetailsOtherLayout?.othersContainer?.tag as Int

                // For example, with a saved GONE (8) and a current VISIBLE (0), the two differ, so
                // VISIBLE is set again.
                if (state != null && state == View.VISIBLE && defState != state) {
                    binding?.guestDetailsOtherLayout?.othersContainer?.visibility = View.VISIBLE
                }
            }

        if (isChecked) {
            binding?.guestDetailsOtherLayout?.othersContainer?.visibility = View.VISIBLE
        } else {
            binding?.guestDetailsOtherLayout?.othersContainer?.visibility = View.GONE
            // Clearing the name here means a name typed before unticking is not carried into the
            // booking.
            presenter?.clearMainGuestName()
        }
    }

    override fun setValidationFields() {
        // When formErrorDelegate is null, no field is registered for error display.
        formErrorDelegate?.let {
            binding?.guestDetailsView?.setValidationFields(it)
            binding?.guestDetailsOtherLayout?.otherFirstNameWrapper?.let { editText ->
                formErrorDelegate?.addMainGuestName(editText)
            }
        }
    }

    /**
     * The tracking calls and createBooking run only when every checked field passed.
     */
    override fun onNext(travellerDetails: TravellerDetails?, specialRequest: List<String>?) {
        if (validateInput(travellerDetails, specialRequest)) {
            presenter?.trackNewUser()
            presenter?.trackStayGuestDetails()
            presenter?.createBooking()
        }
    }

    /**
     * Null details fail at once. The main result comes from guestDetailsView as a pair: first is
     * the pass flag, second is a scroll offset. When the other-guest box is ticked, its fields are
     * checked one by one and their result is folded into the main result.
     */
    private fun validateInput(travellerDetails: TravellerDetails?, specialRequest: List<String>?): Boolean {
        focusRequested = false
        if (travellerDetails == null) {
            return false
        }
        var successMain = false
        val holdersInputValidationResult = binding?.guestDetailsView?.validateInput(travellerDetails)
        if (holdersInputValidationResult?.first == true) {
            successMain = true
        } else {
            // Scrolls to the offset guestDetailsView reported, or to 0 if there is no result.
            binding?.guestDetailsScrollView?.smoothScrollTo(0, holdersInputValidationResult?.second ?: 0)
        }
        if (binding?.guestDetailsOtherLayout?.othersCheckBox?.isChecked == true) {
            var otherTitle = ""
            var otherFirstName = ""
            var otherLastName = ""
            var otherEmail = ""

            // A missing title view counts as invalid.
            val isTitleValid = binding?.guestDetailsOtherLayout?.otherTitle?.validateTitle() ?: false
            if (isTitleValid) {
                otherTitle = binding?.guestDetailsOtherLayout?.otherTitle?.getTitle() ?: ""
            }

            val validationUtils = ValidationUtils
            // The infix and does not short-circuit, so every validator still runs and marks its
            // own error after an earlier one fails.
            var successSub = isTitleValid
            successSub =
                successSub and validationUtils.validateFirstName(
                    binding?.guestDetailsOtherLayout?.otherFirstNameInput,
                    binding?.guestDetailsOtherLayout?.otherFirstNameWrapper,
                    this
                )
            otherFirstName = binding?.guestDetailsOtherLayout?.otherFirstNameInput?.text.toString().trim { it <= ' ' }
            // successSub is cumulative, so an invalid title also sends focus here. For example,
            // with a valid title and an invalid first name, focus lands on this input, and the
            // later calls skip because focusRequested is true.
            binding?.guestDetailsOtherLayout?.otherFirstNameInput?.let { checkRequestFocus(it, successSub) }
            successSub =
                successSub and validationUtils.validateLastName(
                    binding?.guestDetailsOtherLayout?.otherLastNameInput,
                    binding?.guestDetailsOtherLayout?.otherLastNameWrapper,
                    this
                )

            otherLastName = binding?.guestDetailsOtherLayout?.otherLastNameInput?.text.toString().trim { it <= ' ' }
            checkRequestFocus(binding?.guestDetailsOtherLayout?.otherLastNameInput, successSub)

            successSub =
                successSub and validationUtils.validateEmail(
                    binding?.guestDetailsOtherLayout?.otherEmailInput,
                    binding?.guestDetailsOtherLayout?.otherEmailWrapper,
                    this
                )
            // Here the other-guest result joins successMain, which until now held only the main
            // holder's result.
            successMain =
                successMain and successSub and validationUtils.validateEmail(
                    binding?.guestDetailsOtherLayout?.otherEmailInput,
                    binding?.guestDetailsOtherLayout?.otherEmailWrapper,
                    this
                )

            otherEmail = binding?.guestDetailsOtherLayout?.otherEmailInput?.text.toString().trim { it <= ' ' }
            checkRequestFocus(binding?.guestDetailsOtherLayout?.otherEmailInput, successSub)
            // The values are written even when some are invalid, and the title stays an empty
            // string if it failed.
            travellerDetails.otherTitle = otherTitle
            travellerDetails.otherFirstName = otherFirstName
            travellerDetails.otherLastName = otherLastName
            travellerDetails.otherEmail = otherEmail
        } else {
            // Unticked, all other-guest fields are nulled so no earlier values stay on the
            // details.
            travellerDetails.otherTitle = null
            travellerDetails.otherFirstName = null
            travellerDetails.otherLastName = null
            travellerDetails.otherEmail = null
        }
        // The special request is attached whether the box is ticked or not.
        travellerDetails.specialRequest = specialRequest

        if (successMain) {
            // The locale profile is updated only when the whole form is valid.
            presenter?.updateLocaleProfile(travellerDetails)
        }
        return successMain
    }

    /**
     * request the focus to be in the current failed field
     * and scroll to the position of this field
     * the request focus value stays true until the next validation
     */
    private fun checkRequestFocus(view: View?, valid: Boolean) {
        // Only the first failing call in a validation pass does anything. It scrolls to the view's
        // pivotY, or to 0 when the view is null.
        if (!valid && !focusRequested) {
            focusRequested = true
            view?.requestFocus()
            binding?.guestDetailsScrollView
                ?.smoothScrollTo(0, view?.pivotY?.toInt() ?: 0)
        }
    }

    override fun getViewBinding(): ActivityStaysGuestDetailsBinding {
        return ActivityStaysGuestDetailsBinding.inflate(layoutInflater)
    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.guest_details)
    }

    /**
     * The error view replaces the form, and its retry action calls onRetry.
     */
    override fun showErrorView(errorType: Int) {
        binding?.guestDetailsScrollView?.visibility = View.GONE
        binding?.errorHandlerView?.visibility = View.VISIBLE
        binding?.errorHandlerView?.setListener({ onRetry() }, errorType)
    }

    override fun onBookingCreated(
        bookingKey: String,
        originalSearchRequest: StaySearchRequest?
    ) {
        startActivity(PaymentFlowIntentBuilder.toStayPayment(this, bookingKey, originalSearchRequest, ""))
    }

    /**
     * With a null stayModel nothing is bound and the profile is not loaded. Otherwise the cart
     * ticket is bound for GUEST_DETAIL, and its trailing lambda, when invoked, shows a
     * StayPriceSummary built from the same model and room list.
     */
    override fun showView(
        stayModel: StayModel?,
        selectedRoomsSummary: List<Room.RoomsSelected>?
    ) {
        binding?.guestDetailsScrollView?.visibility = View.VISIBLE
        stayModel?.let {
            binding?.cartTicketView?.bindData(
                it,
                null,
                true,
                StayViewType.GUEST_DETAIL,
                false,
                null
            ) {
                StayPriceSummary(
                    stayModel.guestsCount,
                    stayModel.nightsCount,
                    stayModel.totalPrice,
                    stayModel.beforeDiscountFormat,
                    selectedRoomsSummary,
                ).show(supportFragmentManager, "Guest Details Price Summary")
            }
            initView()
            UiUtils.setVisible(
                binding?.priceGuaranteeLayout?.root,
                stayModel.isPriceGuaranteed
            )

            // Profile info loads only after the cart model is on screen, so onGuestDetails fills a
            // form that is already visible.
            presenter?.loadProfileInfo()
        }
    }

    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleStaySessionTimeout(searchRequest)
        }
    }

    /**
     * If the presenter is null, the refresh passes a null search request.
     */
    override fun onSessionTimeoutRefresh() = handleStaySessionTimeout(presenter?.originalSearchRequest)

    override fun onDetailsError() {
        showFailMessage(R.string.ERROR_GLOBAL_ERROR)
    }

    private fun initData(travellerDetails: TravellerDetails?) {
        travellerDetails?.let {
            binding?.guestDetailsView?.bindData(it)
            initMainGuest(it)
        }
    }

    /**
     * Splits the main guest name on single spaces, so "Mr John Smith" gives title Mr, first name
     * John and last name Smith. Words after the third are ignored, and a double space yields an
     * empty token. Ticking the box fires the change listener if the box was unticked, which shows
     * the container.
     */
    private fun initMainGuest(guestDetails: TravellerDetails?) {
        guestDetails?.let {
            if (StringUtils.isEmpty(it.mainGuestName)) {
                return
            }
            // fill the title, first name and last name from the space separated main guest name
            val split = it.mainGuestName?.split(" ")?.toTypedArray() ?: return
            if (split.isNotEmpty()) {
                binding?.guestDetailsOtherLayout?.otherTitle?.setTitle(split[0])
            }
            if (split.size >= 2) {
                binding?.guestDetailsOtherLayout?.otherFirstNameInput?.setText(split[1])
            }
            if (split.size >= 3) {
                binding?.guestDetailsOtherLayout?.otherLastNameInput?.setText(split[2])
            }
            binding?.guestDetailsOtherLayout?.othersCheckBox?.isChecked = true
        }
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onIntentResult(requestCode, resultCode, data)

        // A successful login or missing-profile result tracks the login, reloads the profile and
        // marks this activity RESULT_OK for its caller.
        if (resultCode == Activity.RESULT_OK && (requestCode == resources.getInteger(R.integer.REQUEST_LOGIN) ||
                    requestCode == resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA))
        ) {
            presenter?.trackUserLoggedIn()
            presenter?.loadProfileInfo()
            setResult(Activity.RESULT_OK)
        } else {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The 100 here matches the request code used in openSpecialRequestScreen.
                    if (requestCode == 100) {
                        data?.let {
                            presenter?.setSpecialRequest(SpecialRequestActivity.getData(data))
                        }
                    }
                }
            }
        }
    }

    override fun openSpecialRequestScreen(specialRequestModel: SpecialRequestModel?) {
        startIntentForResult(
            SpecialRequestActivity.getIntent(this, specialRequestModel), 100
        )
    }

    override fun onGuestDetails(stayModel: StayModel?, travellerDetails: TravellerDetails?) {
        initData(travellerDetails)
        // A non-empty formatted guest detail hides sign-in and shows loyalty points. With a null
        // stayModel it returns after hiding sign-in.
        if (!StringUtils.isEmpty(
                StaysUtils.getGuestDetailsFormat(travellerDetails)
            )
        ) {
            binding?.btnSignIn?.visibility = View.GONE
            binding?.cartTicketView?.showLoyaltyPoints(stayModel ?: return, StayViewType.GUEST_DETAIL)
        }
    }

    /**
     * The scroll view is made visible again by showView once the cart reloads.
     */
    fun onRetry() {
        presenter?.loadCart()
        binding?.errorHandlerView?.visibility = View.GONE
    }

    public override fun onPause() {
        super.onPause()
        // Pairs with the subscription in onResume, so the timer callbacks arrive only while the
        // screen is in the foreground.
        presenter?.unSubscribeFromSessionTimer()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribeForSessionTimer()
        // Runs on every resume, including the return from sign-in.
        presenter?.checkLoggedIn()
    }

    private fun initView() {
        binding?.guestDetailsScrollView?.visibility = View.VISIBLE
        // Assigning a new array replaces any filters already set on the first-name input.
        binding?.guestDetailsOtherLayout?.otherFirstNameInput?.filters =
            arrayOf<InputFilter>(SingleSpaceInputFilter())
    }

    override fun showPackageNotAvailableDialog() {
        val customLayoutDialog = CustomLayoutDialog(this, true)
        // The dialog cannot be cancelled, so its button, which dismisses it and goes back, is the
        // only way out.
        customLayoutDialog.setCancelable(false)
            .withSubTitle(getString(R.string.cart_cannot_be_created))
            .withPositiveButton(getString(R.string.to_hotel_details_btn)) {
                customLayoutDialog.dismiss()
                onBackPressedDispatcher.onBackPressed()
            }
        customLayoutDialog.build().show()
    }
}

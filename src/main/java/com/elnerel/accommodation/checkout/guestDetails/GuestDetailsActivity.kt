/*
 * Collects, checks and stores the lead guest's details for a hotel cart, then hands them on so the
 * booking can be saved or continued toward payment. onActivityCreated builds the presenter from
 * the launching intent and asks it to load the cart. The presenter answers through view callbacks:
 * showView wires the listeners, onGuestDetails fills the form, and showErrorView offers a retry.
 * On Next, the presenter's validateInput decides whether to go on, while this view's validateInput
 * copies every field into a TravellerDetails object, marks errors and focuses the first invalid
 * input. onResume and onPause subscribe to and release the session and ad timers, and every
 * timeout path goes back to the search through handleHotelSessionTimeout.
 */
package com.elnerel.accommodation.checkout.guestDetails

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.checkout.special.SpecialRequestActivity
import com.elnerel.accommodation.details.hotelDetails.view.CustomHotelLayoutDialog
import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.accommodation.qatarNote.views.QatarDescriptionBottomSheet
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.PaymentFlow
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SingleSpaceInputFilter
import com.elnerel.common.utils.StringUtils.isEmpty
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.ActivityGuestDetailsBinding
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.SpecialRequestModel
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.PageName
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.mvp.FormActivity
import com.elnerel.profile.authorization.auth.AuthActivity
import com.newtravel.R
import java.util.Calendar
import org.joda.time.LocalDate

/**
 * The activity is the GuestDetailsView for its presenter and the refresh listener for the session
 * timeout dialog. Both binding and presenter are nullable, so every access uses a safe call and
 * does nothing while either is missing.
 */
class GuestDetailsActivity : FormActivity<GuestDetailsPresenter, ActivityGuestDetailsBinding>(), GuestDetailsView, SessionTimeoutFragment.RefreshListener {
    /**
     * checkRequestFocus sets this to true once an invalid field has taken focus, and validateInput
     * resets it to false at the start of each pass. This way only the first failing field in form
     * order is focused and scrolled to.
     */
    var focusRequested: Boolean = false

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter must exist before loadCart below. Every later presenter call is a safe
        // call, so a null presenter would make them all do nothing without any error.
        presenter = Injection.presenter(this,
                HotelIntentUtils.toGuestDetails(intent),
                HotelIntentUtils.toSearchRequest(intent))

        AnalyticsManager.trackScreen(getString(R.string.guest_details_screen))

        setUpActionBar(binding?.toolbar)

        presenter?.loadCart()
        // Initial focus goes to the cart ticket view rather than to one of the form inputs.
        binding?.cartTicketView?.requestFocus()
    }

    public override fun setValidationFields() {
        // Inside this block the lambda parameter named binding is guestFormLayout and hides the
        // activity's binding. That is why the main guest wrapper below has to be reached through
        // this.binding.
        binding?.guestFormLayout?.let { binding ->
            formErrorDelegate?.addFirstNameInputLaout(binding.etFirstNameWrapper)
            formErrorDelegate?.addLastNameInputLayout(binding.etLastNameWrapper)
            formErrorDelegate?.addEmailInputLayout(binding.etEmailWrapper)
            formErrorDelegate?.addPhoneInputLayout(binding.phoneLayout.etPhoneNumberWrapper)
            formErrorDelegate?.addBirthDateLayout(binding.tvBirthDateWrapper)

            // The main guest first-name wrapper is registered only when the other-guest layout
            // provides it.
            this.binding?.otherLayout?.otherFirstNameWrapper?.let {
                formErrorDelegate?.addMainGuestName(it)
            }
        }
    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.guest_details)
    }

    private fun checkNationalityPriceNote() {
        // A null country code lowercases to null, which is not equal to "sa", so when nothing is
        // selected the note is shown. initData calls this after loading the stored nationality,
        // and the listener set in initView calls it on every country change.
        val country: String? = binding?.guestFormLayout?.nationalityLayout?.sNationality?.selectedCountryNameCode
        if (country?.lowercase() == "sa")
            binding?.guestFormLayout?.priceNationalityNote?.visibility = View.GONE
        else
            binding?.guestFormLayout?.priceNationalityNote?.visibility = View.VISIBLE

    }

    override fun hideSignInButton() {
        // This acts only while the sign-in view is visible, so calling it again after login
        // changes nothing. showView hides the save-profile layout for guests, and this method
        // brings it back.
        if (binding?.signInView != null) {
            if (binding?.signInView?.visibility == View.VISIBLE) {
                binding?.signInView?.visibility = View.GONE
                binding?.saveProfileLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun checkRequestFocus(view: View, validInput: Boolean) {
        // In validateInput the valid flag accumulates, so after one failure every later field
        // passes false here. The focusRequested guard makes only the first of those calls take
        // focus and scroll to the view's pivotY.
        if (!validInput && !focusRequested) {
            focusRequested = true
            view.requestFocus()
            binding?.guestDetailsScrollView?.smoothScrollTo(0, view.pivotY.toInt())
        }
    }

    private fun initData(travellerDetails: TravellerDetails?) {
        // The title is always overwritten. The other fields are set only when the stored value is
        // non-empty, so an empty stored value leaves whatever the input already holds.
        binding?.guestFormLayout?.mainTitle?.title = travellerDetails?.title
        if (!isEmpty(travellerDetails?.firstName)) {
            binding?.guestFormLayout?.firstNameInput?.setText(travellerDetails?.firstName)
        }
        if (!isEmpty(travellerDetails?.lastName)) {
            binding?.guestFormLayout?.lastNameInput?.setText(travellerDetails?.lastName)
        }
        if (!isEmpty(travellerDetails?.email)) {
            binding?.guestFormLayout?.emailInput?.setText(travellerDetails?.email)
        }
        if (!isEmpty(travellerDetails?.phoneNumber)) {
            binding?.guestFormLayout?.phoneLayout?.etPhoneNumber?.setText(travellerDetails?.phoneNumber)
        }
        if (!isEmpty(travellerDetails?.birthDate)) {
            binding?.guestFormLayout?.birthDateInput?.setText(travellerDetails?.birthDate)
        }
        if (!isEmpty(travellerDetails?.nationality)) {
            binding?.guestFormLayout?.nationalityLayout?.sNationality?.setCountryForNameCode(travellerDetails?.nationality)
        }
        // This runs after the nationality may have been set from code, so the price note matches
        // the restored country.
        checkNationalityPriceNote()
        if (!isEmpty(travellerDetails?.phonePrefix)) {
            val code: String? = travellerDetails?.phonePrefix
            // drop the leading "+" of the stored prefix
            val mobileCode: String? = code?.substring(1)
            // For example, "+44" becomes "44", and setCountryForPhoneCode receives 44. If the rest
            // is not numeric, the NumberFormatException is logged and the prefix picker keeps its
            // current country.
            if (mobileCode != null) {
                try {
                    binding?.guestFormLayout?.phoneLayout?.sPhonePrefix?.setCountryForPhoneCode(mobileCode.toInt())
                } catch (e: NumberFormatException) {
                    Logger.logE(e.message)
                }
            }
        }
        initMainGuest(travellerDetails)
    }

    private fun initMainGuest(travellerDetails: TravellerDetails?) {
        // mainGuestName has the form "title first last" that validateInput builds, split on single
        // spaces. For example, "Mr John Smith" fills title Mr, first name John and last name
        // Smith. Only the first three tokens are used, so "Mr Anne Marie Smith" puts Marie in the
        // last name field.
        if (isEmpty(travellerDetails?.mainGuestName)) return

        val names = travellerDetails?.mainGuestName?.split(" ")?.toTypedArray() ?: emptyArray()
        if (names.isNotEmpty()) binding?.otherLayout?.otherTitle?.title = names[0]
        if (names.size >= 2) binding?.otherLayout?.otherFirstNameInput?.setText(names[1])
        if (names.size >= 3) binding?.otherLayout?.otherLastNameInput?.setText(names[2])

        // Checking the box also runs othersCheckedStateChanged(true) when the listener from
        // initView is already registered, and that shows the other-guest container.
        binding?.otherLayout?.othersCheckBox?.isChecked = true
    }

    override fun getViewBinding(): ActivityGuestDetailsBinding = ActivityGuestDetailsBinding.inflate(layoutInflater)

    private fun initView() {
        // This links the phone number input to the prefix picker, so the picker checks numbers
        // against the selected country. showView calls this method each time it runs, and each
        // call sets the listeners again.
        binding?.guestFormLayout?.phoneLayout?.sPhonePrefix?.registerCarrierNumberEditText(
                binding?.guestFormLayout?.phoneLayout?.etPhoneNumber)

        binding?.guestFormLayout?.phoneLayout?.etPhoneNumberWrapper?.error = null
        binding?.btnNext?.setOnClickListener { onNext() }
        binding?.btnSpecialRequest?.setOnClickListener { presenter?.specialRequestClicked() }
        binding?.guestFormLayout?.birthDateInput?.setOnClickListener { onChooseBirthDate() }
        binding?.priceGuaranteeLayout?.rootContainer?.setOnClickListener { onPriceGuaranteeClicked() }
        binding?.otherLayout?.othersCheckBox?.setOnCheckedChangeListener { _, isChecked -> othersCheckedStateChanged(isChecked) }
        binding?.guestFormLayout?.nationalityLayout?.placeHolder?.visibility = View.GONE
        binding?.guestFormLayout?.nationalityLayout?.tvNationalityTitle?.visibility = View.VISIBLE

        binding?.guestFormLayout?.nationalityLayout?.sNationality?.setOnCountryChangeListener { checkNationalityPriceNote() }

        // Only the two first-name inputs get SingleSpaceInputFilter. The last-name inputs are left
        // unfiltered.
        binding?.guestFormLayout?.firstNameInput?.filters = arrayOf(SingleSpaceInputFilter())
        binding?.otherLayout?.otherFirstNameInput?.filters = arrayOf(SingleSpaceInputFilter())
    }

    private fun onChooseBirthDate() {
        // This clears any old birth-date error before the picker opens. The date-set listener
        // below runs validation again once the user picks a date.
        binding?.guestFormLayout?.tvBirthDateWrapper?.isErrorEnabled = false

        val myCalendar = Calendar.getInstance()

        val date = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = month
            myCalendar[Calendar.DAY_OF_MONTH] = day

            binding?.guestFormLayout?.birthDateInput?.setText(LocalDate(myCalendar.time).toString())
            ValidationUtils.validateBirthDate(
                    binding?.guestFormLayout?.birthDateInput,
                    binding?.guestFormLayout?.tvBirthDateWrapper,
                    this
            )
        }

        val datePickerDialog = DatePickerDialog(
                this,
                R.style.DatePickerDialogTheme,
                date,
                myCalendar[Calendar.YEAR],
                myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH])
        // latest selectable birth date is 13 years before today
        val maxCalendar = Calendar.getInstance()
        // myCalendar still holds today at this point, so maxCalendar is the same month and day
        // thirteen years earlier.
        maxCalendar.set(myCalendar[Calendar.YEAR] - 13, myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH])

        datePickerDialog.datePicker.maxDate = maxCalendar.timeInMillis
        // This default is applied first. CalendarUtils.setCalenderDate runs afterwards with the
        // current input text, so anything it sets replaces the default.
        datePickerDialog.datePicker.updateDate(1990, 0, 1)

        CalendarUtils.setCalenderDate(datePickerDialog.datePicker, binding?.guestFormLayout?.birthDateInput?.text.toString())

        datePickerDialog.show()
    }

    private fun onNext() {
        // Saving to the profile and continuing the booking are mutually exclusive here. Which one
        // runs depends only on the save-profile switch.
        if (presenter?.validateInput() == true) {
            if (binding?.saveProfileSwitch?.isChecked == true)
                presenter?.saveToProfile()
            else
                presenter?.continueBooking()
        }
    }

    private fun onPriceGuaranteeClicked() {
        startActivity(HotelIntentUtils.toGuaranteeTermsIntent(this))
    }

    @Suppress("DEPRECATION")
    public override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful login or a completed missing-profile step reloads the profile. It also sets
        // RESULT_OK, so the activity that opened this screen is told about the login.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == resources.getInteger(R.integer.REQUEST_LOGIN)
                        || requestCode == resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA))) {
            presenter?.trackUserLoggedIn()
            presenter?.loadProfileInfo()
            setResult(Activity.RESULT_OK)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            presenter?.setSpecialRequest(SpecialRequestActivity.getData(data))
        }
    }

    public override fun onResume() {
        super.onResume()
        // The session timer and the ad timer are started here and stopped in onPause, so they only
        // run while the screen is in the foreground.
        presenter?.subscribeForSessionTimer()
        presenter?.checkLoggedIn()
        handleExistingTimerView(binding?.activatedTimerView)
        // Discount offers are requested again on every resume for the hotel traveller details
        // page. showAvailableAd receives the answer.
        presenter?.getAvailableDiscountOffers(AvailableAdRequest(PageName.HOTEL_TRAVELER_DETAILS.displayName))
    }

    public override fun onPause() {
        super.onPause()
        presenter?.unSubscribeFromSessionTimer()
        pauseActivatedAdTimerView(binding?.activatedTimerView)
    }

    /**
     * The error view calls this from showErrorView. It reloads the cart and hides the error, and a
     * successful load shows the form again through showView.
     */
    fun onRetry() {
        presenter?.loadCart()
        binding?.errorHandlerView?.visibility = View.GONE
    }

    private fun openSignInScreen() {
        hideKeyboard()
        // The login result comes back to onIntentResult under the REQUEST_LOGIN code.
        startIntentForResult(AuthActivity.getIntent(this), resources.getInteger(R.integer.REQUEST_LOGIN))
    }

    private fun othersCheckedStateChanged(isChecked: Boolean) {
        // remember the visibility before the change in the view's tag
        binding?.otherLayout?.othersContainer?.let {
            // The container's tag keeps its visibility from before the change, as an Int. The
            // global layout listener below reads it back.
            binding?.otherLayout?.othersContainer?.tag = binding?.otherLayout?.othersContainer?.visibility
        }
        binding?.otherLayout?.othersContainer?.viewTreeObserver?.addOnGlobalLayoutListener {
            val currentVisibility = binding?.otherLayout?.othersContainer?.visibility
            val previousVisibility = binding?.otherLayout?.othersContainer?.tag as Int
            if (currentVisibility != null && previousVisibility != currentVisibility && View.VISIBLE == currentVisibility)
                binding?.otherLayout?.othersContainer?.visibility = View.VISIBLE
        }

        if (isChecked)
            binding?.otherLayout?.othersContainer?.visibility = View.VISIBLE
        else {
            // Unchecking also clears the main guest name held by the presenter, so a name entered
            // earlier does not stay with the booking.
            binding?.otherLayout?.othersContainer?.visibility = View.GONE
            presenter?.clearMainGuestName()
        }
    }

    override fun onDetailsError() {
        showFailMessage(R.string.ERROR_GLOBAL_ERROR)
    }

    override fun onGuestDetails(travellerDetails: TravellerDetails?, hotelCart: HotelCart?) {
        // The details are given to the presenter before the form is filled, so validateInput later
        // works on the same object.
        presenter?.setTravellerDetails(travellerDetails)
        initData(travellerDetails)
        // Loyalty points on the ticket are shown only when the details carry a guestDetailsFormat
        // and a cart is present.
        if (!isEmpty(travellerDetails?.guestDetailsFormat) && hotelCart != null)
            binding?.cartTicketView?.showLoyaltyPoints(hotelCart, 3)
    }

    override fun onBookingCreated(originalSearchRequest: HotelSearchRequest?,
                                  bookingKey: String?,
                                  message: String?) {
        startActivity(PaymentFlowIntentBuilder.toHotelPayment(this, bookingKey, originalSearchRequest, message))
    }

    override fun onGiftAvailable(originalSearchRequest: HotelSearchRequest?,
                                 bookingId: String?,
                                 message: String?,
                                 response: PaymentGift?) {
        // This opens gift selection in the Hotel payment flow, passing an empty string as the
        // second identifier.
        startActivity(PaymentFlowIntentBuilder.toSelectGift(this, bookingId, "", response, PaymentFlow.Hotel, originalSearchRequest, message))
    }

    override fun showView(cart: HotelCart?, isUserLoggedIn: Boolean) {
        binding?.guestDetailsScrollView?.visibility = View.VISIBLE
        val reservationString = HotelsUtils.getReservationString(this, cart)
        // The cart ticket is bound only when HotelsUtils returns a reservation string. Otherwise
        // the ticket keeps its previous content.
        if (reservationString != null) {
            binding?.cartTicketView?.bindData(cart,
                    null, null,
                    reservationString, true, 3, false, null, null)
        }
        // initView runs before loadProfileInfo below. So if the profile answer leads to
        // onGuestDetails, the checkbox and country listeners are already in place.
        initView()

        if (!isUserLoggedIn) {
            // A missing loyalty user value is shown as 0. The sign-in view opens the login screen,
            // and after a successful login hideSignInButton swaps it for the save-profile layout.
            binding?.signInView?.bindView(cart?.loyaltyPoints?.user ?: 0) { openSignInScreen() }
            binding?.saveProfileLayout?.visibility = View.GONE
        }

        binding?.qatarNoteView?.bindData(cart?.destinationNote) { showMoreInfo(cart?.destinationNote?.note?.info) }
        UiUtils.setVisible(binding?.priceGuaranteeLayout?.root, cart?.isPriceGuaranteed == true)
        presenter?.loadProfileInfo()
    }

    private fun showMoreInfo(moreInfo: String?) {
        // A null note is passed to the bottom sheet as an empty string.
        QatarDescriptionBottomSheet(moreInfo?:"").show(supportFragmentManager, "Note Description")
    }

    override fun showErrorView(errorType: Int) {
        binding?.guestDetailsScrollView?.visibility = View.GONE
        binding?.errorHandlerView?.visibility = View.VISIBLE
        // Each call hides the form and registers onRetry again for the given error type.
        binding?.errorHandlerView?.setListener({ onRetry() }, errorType)
    }

    /**
     * All field validators are joined with the non-short-circuit "and", so every validator runs
     * and shows its own error even after an earlier field has failed. Each field's value is
     * written into travellerDetails whether or not it is valid. Only a fully valid pass sends the
     * details to updateLocaleProfile. If presenter or binding is null, the method returns false.
     */
    override fun validateInput(travellerDetails: TravellerDetails?, specialRequest: List<String>): Boolean {
        focusRequested = false

        var valid: Boolean

        if (presenter != null && binding != null) {
            valid = binding?.guestFormLayout?.mainTitle?.validateTitle() == true
            // The title is copied only when it is valid, while nationality and phone prefix below
            // are always copied. For example, a selected code of 44 becomes "+44".
            if (valid && travellerDetails != null) travellerDetails.title = binding?.guestFormLayout?.mainTitle?.title

            travellerDetails?.nationality = binding?.guestFormLayout?.nationalityLayout?.sNationality?.selectedCountryNameCode
            val selectedCountryCode = binding?.guestFormLayout?.phoneLayout?.sPhonePrefix?.selectedCountryCode
            travellerDetails?.phonePrefix = "+$selectedCountryCode"

            valid = valid and ValidationUtils.validateFirstName(binding?.guestFormLayout?.firstNameInput,
                    binding?.guestFormLayout?.etFirstNameWrapper, this)
            // The trim condition it <= ' ' removes spaces and control characters at both ends.
            travellerDetails?.firstName = binding?.guestFormLayout?.firstNameInput?.text.toString().trim { it <= ' ' }
            binding?.guestFormLayout?.firstNameInput?.let { checkRequestFocus(it, valid) }

            valid = valid and ValidationUtils.validateLastName(binding?.guestFormLayout?.lastNameInput,
                    binding?.guestFormLayout?.etLastNameWrapper, this)
            travellerDetails?.lastName = binding?.guestFormLayout?.lastNameInput?.text.toString().trim { it <= ' ' }
            binding?.guestFormLayout?.lastNameInput?.let { checkRequestFocus(it, valid) }

            valid = valid and ValidationUtils.validateEmail(binding?.guestFormLayout?.emailInput,
                    binding?.guestFormLayout?.etEmailWrapper, this)
            travellerDetails?.email = binding?.guestFormLayout?.emailInput?.text.toString().trim { it <= ' ' }
            binding?.guestFormLayout?.emailInput?.let { checkRequestFocus(it, valid) }

            valid = valid and ValidationUtils.validatePhone(binding?.guestFormLayout?.phoneLayout?.sPhonePrefix,
                    binding?.guestFormLayout?.phoneLayout?.etPhoneNumber,
                    binding?.guestFormLayout?.phoneLayout?.etPhoneNumberWrapper, this, false)
            var mobile = binding?.guestFormLayout?.phoneLayout?.etPhoneNumber?.text.toString()
            binding?.guestFormLayout?.phoneLayout?.etPhoneNumber?.let { checkRequestFocus(it, valid) }
            // the country prefix is stored separately, so drop a leading trunk zero
            if (!isEmpty(mobile) && mobile[0] == '0') {
                mobile = mobile.substring(1)
            }
            travellerDetails?.phoneNumber = mobile.replace(" ".toRegex(), "")

            valid = valid and ValidationUtils.validateBirthDate(binding?.guestFormLayout?.birthDateInput,
                    binding?.guestFormLayout?.tvBirthDateWrapper, this)
            travellerDetails?.birthDate = binding?.guestFormLayout?.birthDateInput?.text.toString()
            binding?.guestFormLayout?.birthDateInput?.let { checkRequestFocus(it, valid) }

            // The other-guest fields are checked only while the box is checked, so an unchecked
            // box leaves mainGuestName as it was. othersCheckedStateChanged asks the presenter to
            // clear it in that case.
            if (binding?.otherLayout?.othersCheckBox?.isChecked == true) {
                val otherTitleValid = binding?.otherLayout?.otherTitle?.validateTitle() == true
                // An invalid other title gives an empty title. The name then starts with a space,
                // for example " Jane Doe", and valid is already false.
                val mainGuestTitle = if (otherTitleValid) binding?.otherLayout?.otherTitle?.title ?: "" else ""
                valid = valid and otherTitleValid and ValidationUtils.validateFirstName(binding?.otherLayout?.otherFirstNameInput,
                        binding?.otherLayout?.otherFirstNameWrapper, this)
                val mainGuestFirstName = binding?.otherLayout?.otherFirstNameInput?.text.toString().trim { it <= ' ' }
                binding?.otherLayout?.otherFirstNameInput?.let { checkRequestFocus(it, valid) }

                valid = valid and ValidationUtils.validateLastName(binding?.otherLayout?.otherLastNameInput,
                        binding?.otherLayout?.otherLastNameWrapper, this)
                val mainGuestLastName = binding?.otherLayout?.otherLastNameInput?.text.toString().trim { it <= ' ' }
                binding?.otherLayout?.otherLastNameInput?.let { checkRequestFocus(it, valid) }

                valid = valid and ValidationUtils.validateEmail(binding?.otherLayout?.otherEmailInput,
                        binding?.otherLayout?.otherEmailWrapper, this)
                // The name is built as "title first", plus " last" when a last name is present.
                // For example, it gives "Mrs Jane Doe", which initMainGuest splits again on load.
                var mainGuestName = "$mainGuestTitle $mainGuestFirstName"
                if (!isEmpty(mainGuestLastName)) mainGuestName += " $mainGuestLastName"

                binding?.otherLayout?.otherEmailInput?.let { checkRequestFocus(it, valid) }

                travellerDetails?.mainGuestName = mainGuestName
            }
            // The special request list is always overwritten, even when validation fails.
            travellerDetails?.specialRequest = specialRequest
            if (valid) presenter?.updateLocaleProfile(travellerDetails)
        } else {
            valid = false
        }
        return valid
    }

    override fun openSpecialRequestScreen(specialRequestModel: SpecialRequestModel?) {
        // Request code 100 is the code onIntentResult checks before reading
        // SpecialRequestActivity.getData.
        startIntentForResult(SpecialRequestActivity.getIntent(this, specialRequestModel), 100)
    }

    override fun onClaimOffer(adId: String) {
        presenter?.confirmOffer(adId)
    }

    override fun showAvailableAd(ad: AvailableAd?) {
        // A null ad is ignored, and any discount view already shown stays as it is.
        ad?.let {
            showDiscountView(it, binding?.activatedTimerView, binding?.rootLinear)
        }
    }

    override fun showPackageNotAvailableDialog(searchRequest: HotelSearchRequest?) {
        // The dialog cannot be cancelled, so its single button is the only way out. That button
        // dismisses the dialog and leaves through the session timeout path with the given search
        // request.
        val customLayoutDialog = CustomHotelLayoutDialog(this)
        customLayoutDialog
                .setCancelable(false)
                .withImgRes(R.drawable.ic_not_avaliable)
                .withSubTitle(getString(R.string.not_available_msg))
                .withNegativeButton(getString(R.string.back_to_search_btn)) {
                    customLayoutDialog.dismiss()
                    handleHotelSessionTimeout(searchRequest)
                }
        customLayoutDialog.build().show()
    }

    override fun showTimeoutDialog(searchRequest: HotelSearchRequest?) {
        // Whatever the session timeout dialog ends with, it leads back to
        // handleHotelSessionTimeout with this search request.
        SessionTimeoutFragment.startSessionTimeoutDialog(this) { handleHotelSessionTimeout(searchRequest) }
    }

    /**
     * This uses the presenter's timeoutSearchRequest. If the presenter is null, null is passed.
     */
    override fun onSessionTimeoutRefresh() = handleHotelSessionTimeout(presenter?.timeoutSearchRequest)
}

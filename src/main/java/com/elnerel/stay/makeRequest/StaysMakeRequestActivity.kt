/*
 * Screen for sending a stay request: it collects dates, guest and bedroom counts, traveller
 * details and a free-text special request, and keeps no counts itself. onActivityCreated builds
 * the presenter from intent extras and asks it to load the profile. The view callbacks initView,
 * onGuestDetails and the update methods fill the form. onSubmitClicked validates the traveller
 * details before handing them to makeRequest, and the success dialog closes the screen. Returning
 * from sign-in reloads the profile.
 */
package com.elnerel.stay.makeRequest

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityStaysMakeRequestBinding
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.FormActivity
import com.elnerel.profile.authorization.auth.AuthActivity
import com.elnerel.search.views.StayGuestsDetails
import com.elnerel.search.views.StayRoomsDetails
import com.newtravel.R
import org.joda.time.LocalDate

class StaysMakeRequestActivity : FormActivity<StaysMakeRequestPresenter, ActivityStaysMakeRequestBinding>(), StaysMakeRequestView, StayGuestsDetails.StayGuestsCallBack, StayRoomsDetails.StayRoomsCallBack {

    override fun getActivityTitle(): String =
            getString(R.string.make_request)

    override fun getViewBinding(): ActivityStaysMakeRequestBinding = ActivityStaysMakeRequestBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must be assigned before loadProfileInfo and the click listeners run, since
        // every later call goes through presenter?. and would silently do nothing while it is
        // null.
        presenter = Injection.presenter(this,
                StayIntentUtils.toStaySearchRequest(intent),
                StayIntentUtils.toStayDetailsRequestId(intent),
                StayIntentUtils.toMakeARequestData(intent))
        val title: String = getString(R.string.make_request)
        AnalyticsManager.trackScreen(title)
        setUpActionBar(binding?.toolbar)
        presenter?.loadProfileInfo()
        binding?.calendarLayout?.mainSearchCalender?.requestFocus()

        binding?.specialRequestLayout?.etAdditionalRequest?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows how many characters remain out of 1000, e.g. 12 typed characters display
                // 988.
                binding?.specialRequestLayout?.tvCharLimit?.text = getString(R.string.char_limit, 1000 - s.toString().length)
            }
        })

        binding?.btnSignIn?.setOnClickListener { openSignInScreen() }

        binding?.btnSubmit?.setOnClickListener {  presenter?.onSubmitClicked() }
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from login or from the missing-profile-data flow counts; the
        // profile is reloaded so the form picks up the new data, and RESULT_OK is passed on to
        // whoever started this screen.
        if(resultCode == RESULT_OK && (requestCode == resources.getInteger(R.integer.REQUEST_LOGIN) || requestCode == resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA))) {
            presenter?.loadProfileInfo()
            setResult(RESULT_OK)
        }
    }

    /**
     * Hides the birthdate field, binds the same room to both counters with this activity as their
     * callback, and preselects the check-in and check-out dates.
     */
    override fun initView(room: Rooms?, checkInDate: LocalDate?, checkOutDate: LocalDate?) {
        binding?.guestFormLayout?.guestDetailsView?.hideBirthdate()
        binding?.guestOptions?.bindData(room, this)
        binding?.bedroomsOptions?.bindData(room, this)
        binding?.calendarLayout?.mainSearchCalender?.setDates(checkInDate, checkOutDate)
    }

    override fun updateGuestOptionsView(room: Rooms?) {
        binding?.guestOptions?.updateTravelersViews(room)
    }

    override fun updateBedroomOptionsView(room: Rooms?) {
        binding?.bedroomsOptions?.updateTravelersViews(room)
    }

    override fun onGuestDetails(travellerDetails: TravellerDetails?, guestDetailsFormat: String) {
        travellerDetails?.let { binding?.guestFormLayout?.guestDetailsView?.bindData(it) }
        // A non-empty guestDetailsFormat hides the sign-in button; traveller data is bound only
        // when it is non-null.
        if(!StringUtils.isEmpty(guestDetailsFormat)) binding?.btnSignIn?.visibility = View.GONE
    }

    override fun setValidationFields() {
        // Field validation is wired only when formErrorDelegate exists.
        formErrorDelegate?.let { binding?.guestFormLayout?.guestDetailsView?.setValidationFields(it) }
    }

    /**
     * Returns false when travellerDetails is null or the guest view is absent. The validator pair
     * holds validity first and a scroll offset second, e.g. (false, 420) scrolls the form to y 420
     * so the first error is visible.
     */
    private fun validateInput(travellerDetails: TravellerDetails?): Boolean {
        var isValid = false
        travellerDetails?.let {
            binding?.guestFormLayout?.guestDetailsView?.validateInput(it)?.let { validatorConditions ->
                isValid = validatorConditions.first
                if (!isValid)
                    binding?.scrollView?.smoothScrollTo(0, validatorConditions.second)
            }
        }
        return isValid
    }

    override fun onSubmitClicked(travellerDetails: TravellerDetails?) {
        if(validateInput(travellerDetails))
            // The request is sent only after validation passes, together with the current text of
            // the special-request field.
            travellerDetails?.let { presenter?.makeRequest(it, binding?.specialRequestLayout?.etAdditionalRequest?.text.toString()) }
    }

    override fun showSuccessDialog() {
        // The dialog cannot be cancelled. Its only button dismisses it and finishes the activity,
        // so the screen closes after a successful request.
        val dialog = CustomLayoutDialog(this, useAndroidTheme = false)
        dialog
                .setCancelable(false)
                .withImgRes(R.drawable.ic_verified)
                .withTitle(getString(R.string.give_ma_a_call_confirmation_msg))
                .withPositiveButton(getString(R.string.ok)) {
                    dialog.dismiss()
                    finish()
                }
        dialog.build().show()
    }

    /**
     * A timeout has no handling on this screen.
     */
    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {}

    override fun incrementAdult() {
        // Each counter callback only forwards to the presenter; the activity keeps no guest or
        // bedroom counts of its own.
        presenter?.incrementAdult()
    }

    override fun decrementAdult() {
        presenter?.decrementAdult()
    }

    override fun incrementChildren() {
        presenter?.incrementChildren()
    }

    override fun decrementChildren() {
        presenter?.decrementChildren()
    }

    override fun incrementInfant() {
        presenter?.incrementInfant()
    }

    override fun decrementInfant() {
        presenter?.decrementInfant()
    }

    override fun decrementBedRooms() {
        presenter?.decrementBedRooms()
    }

    override fun incrementBedRooms() {
        presenter?.incrementBedRooms()
    }

    private fun openSignInScreen() {
        hideKeyboard()
        // Uses the same REQUEST_LOGIN code that onIntentResult checks, so a successful sign-in
        // reloads the profile.
        startIntentForResult(AuthActivity.getIntent(this), resources.getInteger(R.integer.REQUEST_LOGIN))
    }
}

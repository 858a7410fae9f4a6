/*
 * Support form for a reservation that collects a name, an email, a phone, a booking number and a
 * message, then hands a request object to the presenter and finishes once the presenter reports
 * success. onActivityCreated creates the presenter, attaches live validation watchers and then
 * builds an empty request. sendClicked runs a full validation pass that also copies each field
 * into that request before sending.
 */
package com.elnerel.more.settings.reservationContactUs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.ActivityReservationContactUsBinding
import com.elnerel.model.more.request.ReservationContactUsRequest
import com.elnerel.mvp.FormActivity
import com.newtravel.R

class ReservationContactUsActivity :
        FormActivity<ReservationContactUsPresenter, ActivityReservationContactUsBinding>(),
        ReservationContactUsView {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, ReservationContactUsActivity::class.java)
        }
    }

    /**
     * Created in onActivityCreated; validateInput fills it field by field, and the same instance
     * is reused on every send.
     */
    var request: ReservationContactUsRequest? = null


    override fun getActivityTitle(): String {
        return resources.getString(R.string.support)
    }

    override fun getViewBinding(): ActivityReservationContactUsBinding {
        return ActivityReservationContactUsBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assigned before the click listener is attached, so sendClicked finds the presenter set.
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar)
        binding?.btnSend?.setOnClickListener { sendClicked() }
        initView()
        request = ReservationContactUsRequest()
    }

    override fun setValidationFields() {

    }

    private fun initView() {
        val validationUtils = ValidationUtils
        validationUtils.addFullNameWatcher(this, binding?.etFullName, binding?.etFullNameWrapper, this)
        validationUtils.addEmailWatcher(this, binding?.etEmail, binding?.etEmailWrapper, this)
        // Links the country-code picker to the number field, then clears any old error before the
        // phone watcher is added.
        binding?.phoneLayout?.sPhonePrefix?.registerCarrierNumberEditText(binding?.phoneLayout?.etPhoneNumber)
        binding?.phoneLayout?.etPhoneNumberWrapper?.error = null
        validationUtils.addPhoneWatcher(this, binding?.phoneLayout?.sPhonePrefix, binding?.phoneLayout?.etPhoneNumber, binding?.phoneLayout?.etPhoneNumberWrapper, this)
        validationUtils.addEmptyWatcher(
                this,
                binding?.etBookingNumber, binding?.etBookingNumberWrapper,
                R.string.reservation_contact_us_booking_required,
                this,
        )
        validationUtils.addEmptyWatcher(
                this,
                binding?.etMessage, binding?.etMessageWrapper,
                R.string.contact_us_message_required,
                this,
        )
    }

    private fun sendClicked() {
        if (validateInput()) {
            presenter?.sendContactUsRequest(request)
        }
    }

    /**
     * Uses the non-short-circuit and, so every validator runs and every field shows its error at
     * once instead of stopping at the first failure. Fields are copied into the request even when
     * they are invalid.
     */
    private fun validateInput(): Boolean {
        val validationUtils = ValidationUtils
        var validate = validationUtils.validateFullName(binding?.etFullName, binding?.etFullNameWrapper, this)
        request?.name = binding?.etFullName?.text.toString().trim { it <= ' ' }
        validate = validate and validationUtils.validateEmail(binding?.etEmail, binding?.etEmailWrapper, this)
        request?.email = binding?.etEmail?.text.toString().trim { it <= ' ' }
        val countryCode = binding?.phoneLayout?.sPhonePrefix?.selectedCountryCode
        validate = validate and validationUtils.validatePhone(binding?.phoneLayout?.sPhonePrefix, binding?.phoneLayout?.etPhoneNumber, binding?.phoneLayout?.etPhoneNumberWrapper, this)
        // Built as "+" plus the picker's code plus the trimmed number: code 1 and " 5550100 " give
        // "+15550100".
        request?.phone = "+$countryCode${binding?.phoneLayout?.etPhoneNumber?.text.toString().trim { it <= ' ' }}"
        validate = validate and validationUtils.validateEmpty(binding?.etBookingNumber, binding?.etBookingNumberWrapper, R.string.reservation_contact_us_booking_required, this)
        // The booking number and the message are stored untrimmed, unlike the name, email and
        // phone.
        request?.bookingNumber = binding?.etBookingNumber?.text.toString()

        validate = validate and validationUtils.validateEmpty(binding?.etMessage, binding?.etMessageWrapper, R.string.contact_us_message_required, this)
        request?.notes = binding?.etMessage?.text.toString()

        return validate
    }

    /**
     * Closes the form once the presenter reports that the request went through.
     */
    override fun contactRequestSucceed() {
        finish()
    }


}

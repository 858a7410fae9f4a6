/*
 * Shows and checks a passport form with number, expiry, issuing date, nationality and issuing
 * country, and copies the entered values into request objects. Three setDetails overloads fill the
 * fields from a saved document, a passenger wrapper or a traveller. Each overload also calls
 * setSearchType, and with "Flight" that call hides the nationality and issuing-date rows. The two
 * validateInput overloads read the state that setSearchType leaves behind, so a screen should call
 * setDetails before it validates. Picking a nationality copies the same country into the
 * issuing-country picker.
 */
package com.elnerel.common.views

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.PassportFragmentBinding
import com.elnerel.flight.domain.PassengerDetailsInterface
import com.elnerel.model.profile.Traveller
import com.elnerel.model.profile.UserDocument
import com.elnerel.model.profile.request.UpdateUserDocumentRequest
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.elnerel.profile.domain.TravellerInfoRequestInterface
import com.newtravel.R
import java.util.Calendar
import org.joda.time.LocalDate

/**
 * A FormView whose binding comes from getViewBinding, so every field below is reached through the
 * nullable binding.
 */
class PassportView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FormView<PassportFragmentBinding?>(context, attrs, defStyle) {
    /**
     * Starts true and only setSearchType("Flight") clears it, and no code sets it back, so once a
     * view has been in Flight mode it stays there.
     */
    private var issuingDateRequired = true
    /**
     * Stays empty until a setDetails call. Empty is not "Flight", so nationality is still written
     * into requests.
     */
    private var searchType = ""
    /**
     * Lets changeIssuedCountry ignore its first call and apply every later one.
     */
    private var issuingCountryPending = true

    init {
        ValidationUtils.addPassportNumberWatcher(
            this@PassportView,
            binding?.passportNumberInput,
            binding?.passportNumberWrapper,
            getContext()
        )
        binding?.apply {
            // the issuing country follows the selected nationality
            nationalityPicker.setOnCountryChangeListener {
                // Overwrites whatever issuing country was shown with the nationality code,
                // including a value loaded by setDetails if the nationality changes afterwards.
                issuedCountryPicker.setCountryForNameCode(nationalityPicker.selectedCountryNameCode)
            }
            issuingDateInput.setOnClickListener { v: View? -> onChooseIssuingDate() }
        }
    }

    /**
     * Opens a date picker for the issuing date and hides the wrapper's current error while the
     * user picks.
     */
    private fun onChooseIssuingDate() {
        binding?.issuingDateWrapper?.isErrorEnabled = false
        val calendar = Calendar.getInstance()
        val dialogBefore1900 = DatePickerDialog(
            getContext(),
            R.style.DatePickerDialogTheme,
            { view: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                calendar[Calendar.YEAR] = year
                // DatePicker months are zero-based like Calendar.MONTH, so month index 2 is stored
                // as March with no shift.
                calendar[Calendar.MONTH] = month
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                // Joda LocalDate.toString gives yyyy-MM-dd, the text that validateIssuingDate and
                // the requests later read back.
                binding?.issuingDateInput?.setText(LocalDate(calendar.time).toString())
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        val maxDateCal = Calendar.getInstance()
        // A fresh Calendar set to today's year, month and day keeps the current time of day, so
        // the limit is the present moment.
        maxDateCal[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] =
            calendar[Calendar.DAY_OF_MONTH]
        // Stops the user from choosing an issuing date later than today.
        dialogBefore1900.datePicker.maxDate = maxDateCal.timeInMillis
        // Passes the current field text to CalendarUtils before showing, so an already filled date
        // can set the picker's start.
        CalendarUtils.setCalenderDate(
            dialogBefore1900.datePicker,
            binding?.issuingDateInput?.text.toString()
        )
        dialogBefore1900.show()
    }

    /**
     * A null document returns before setSearchType, so the Flight hiding is not applied in that
     * case.
     */
    fun setDetails(data: UserDocument?, type: String) {
        if (data == null) return
        setSearchType(type)
        binding?.apply {
            // Each field is written only when the document has that value. Missing values leave
            // whatever the field already showed, because nothing is cleared here.
            if (data.hasIdentityNum()) {
                passportNumberInput.setText(data.identityNo)
            }
            if (data.hasExpire()) {
                expiryDate.expiryDate = data.expireFormat
            }
            if (data.hasIssuingDate()) {
                issuingDateInput.setText(data.issuingDate)
            }
            // Nationality is neither loaded nor shown for Flight, since its container is hidden on
            // the next step.
            if (type != "Flight" && data.hasNationality()) {
                nationalityPicker.setCountryForNameCode(data.nationality)
            }
            if (type == "Flight") {
                nationalityContainer.visibility = GONE
            }
            if (data.hasIssuing()) {
                issuedCountryPicker.setCountryForNameCode(data.issuingCountry)
            }
        }
    }

    fun setDetails(
        wrapper: PassengerDetailsInterface?,
        baseDate: LocalDate?,
        type: String
    ) {
        // The expiry view's base date is set before any early return, so it holds for the Flight,
        // null and no-passport cases alike.
        binding?.expiryDate?.baseDate = baseDate
        setSearchType(type)
        binding?.apply {
            // Flight mode hides nationality and loads through setFlightDetails, which clears the
            // form first, then skips the checks below.
            if (type == "Flight") {
                nationalityContainer.visibility = GONE
                setFlightDetails(wrapper)
                return
            }
            // A missing wrapper or a wrapper without a passport leaves the form as it was.
            if (wrapper == null || !wrapper.hasPassport()) return
            if (wrapper.isPassportHasNum()) {
                passportNumberInput.setText(wrapper.documentNumber)
            }
            if (wrapper.isPassportHasExpire()) {
                expiryDate.expiryDate = wrapper.expireDate
            }
            if (wrapper.isPassportHasIssuingDate()) {
                issuingDateInput.setText(wrapper.issuingDate)
            }
            if (type != "Flight" && wrapper.hasNationality()) {
                nationalityPicker.setCountryForNameCode(wrapper.nationality)
            }
            if (wrapper.hasIssuing()) {
                issuedCountryPicker.setCountryForNameCode(wrapper.issuing)
            }
        }
    }

    private fun setFlightDetails(wrapper: PassengerDetailsInterface?) {
        // Clearing first keeps a previous passenger's number, expiry and issuing country from
        // staying in fields this passenger leaves empty.
        clearDetails()
        binding?.apply {
            if (StringUtils.isNotEmpty(wrapper?.passportNumber)) {
                passportNumberInput.setText(wrapper?.passportNumber)
            }
            if (!StringUtils.isEmpty(wrapper?.passportIssuing)) {
                issuedCountryPicker.setCountryForNameCode(wrapper?.passportIssuing)
            }
            if (!StringUtils.isEmpty(wrapper?.passportExpireDate)) {
                expiryDate.expiryDate = wrapper?.passportExpireDate
            }
        }
    }

    /**
     * Only "Flight" changes anything here; any other type leaves the required flag and the
     * visibility as they already were.
     */
    private fun setSearchType(searchType: String) {
        this.searchType = searchType
        if (searchType == "Flight") {
            issuingDateRequired = false
            binding?.apply {
                issuingDateWrapper.visibility = GONE
                issuingDateTitle.visibility = GONE
            }
        }
    }

    /**
     * Unlike the UserDocument overload, this one hides nationality and sets the search type before
     * the null check. It also loads nationality even in Flight mode, where it stays hidden.
     */
    fun setDetails(relative: Traveller?, type: String) {
        if (type == "Flight") {
            binding?.nationalityContainer?.visibility = GONE
        }
        setSearchType(type)
        if (relative == null) {
            return
        }
        binding?.apply {
            if (relative.hasNationality()) {
                nationalityPicker.setCountryForNameCode(relative.nationality)
            }
            if (relative.hasPassportNum()) {
                passportNumberInput.setText(relative.passportNo)
            }
            if (relative.hasPassportExpire()) {
                expiryDate.expiryDate = relative.passportExpireDate
            }
            if (relative.hasPassportIssuingDate()) {
                issuingDateInput.setText(relative.passportIssueDate)
            }
            if (relative.hasPassportIssuingCountry()) {
                issuedCountryPicker.setCountryForNameCode(relative.passportIssuingCountry)
            }
        }
    }

    /**
     * Example: the first call with "TR" leaves the picker unchanged and clears the pending flag,
     * and a second call with "DE" sets the picker to DE.
     */
    fun changeIssuedCountry(nationality: String) {
        if (!issuingCountryPending) {
            binding?.issuedCountryPicker?.setCountryForNameCode(nationality)
        }
        issuingCountryPending = false
    }

    /**
     * Resets number, expiry, issuing date and issuing country and clears the number and expiry
     * errors. Nationality and the issuing-date error are left as they are.
     */
    fun clearDetails() {
        binding?.apply {
            passportNumberInput.setText("")
            expiryDate.expiryDate = ""
            issuingDateInput.setText("")
            issuedCountryPicker.setCountryForNameCode(issuedCountryPicker.defaultCountryName)
            expiryDate.setExpiryError("")
            passportNumberWrapper.error = ""
        }
    }

    /**
     * set screen elements to be final validate
     *
     * @param formErrorDelegate the error delegate
     */
    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        // Registers the number layout with the delegate and passes the delegate, even when it is
        // null, on to the expiry view.
        binding?.apply {
            if (formErrorDelegate != null)
                formErrorDelegate.addDocumentDetailsNumberInputLayout(passportNumberWrapper)
            expiryDate.setValidationFields(formErrorDelegate)
        }
    }

    /**
     * The Kotlin infix and evaluates both sides, so every check runs and shows its own error even
     * after an earlier one fails. The request is written only when all checks pass. A null request
     * means the call only validates.
     */
    fun validateInput(request: TravellerInfoRequestInterface?): Boolean {
        var isValid =
            ValidationUtils.validatePassportNumber(
                binding?.passportNumberInput,
                binding?.passportNumberWrapper,
                context
            )
        if (issuingDateRequired) {
            if (!ValidationUtils.validateIssuingDate(
                    binding?.issuingDateInput,
                    binding?.issuingDateWrapper,
                    context
                )
            ) {
                isValid = false
            }
        }
        // hasValidExpiry is still called when isValid is already false, so the expiry error is
        // shown too.
        isValid = (binding?.expiryDate?.hasValidExpiry() == true) and isValid
        if (isValid) {
            if (request != null) {
                request.setPassportNo(
                    binding?.passportNumberInput?.text.toString().trim { it <= ' ' })
            }
            if (issuingDateRequired && request != null) {
                request.setPassportIssuingDate(binding?.issuingDateInput?.text.toString().trim { it <= ' ' })
            }
            if (request != null) {
                request.setPassportExpirationDate(binding?.expiryDate?.expiryDate)
            }

            if (searchType != "Flight") {
                if (request != null) {
                    request.setPassportNationality(binding?.nationalityPicker?.selectedCountryNameCode)
                }
            }
            if (request != null) {
                request.setPassportIssuingCountry(binding?.issuedCountryPicker?.selectedCountryNameCode)
            }
        }
        return isValid
    }

    /**
     * An empty passport number counts as "no passport" and returns true with errors cleared and
     * the request untouched. Otherwise the request fields are written even when validation fails.
     */
    fun validateInput(request: UpdateUserDocumentRequest): Boolean {
        val isIdentityNumEmpty =
            StringUtils.isEmpty(binding?.passportNumberInput?.text.toString())
        if (isIdentityNumEmpty) {
            binding?.passportNumberWrapper?.isErrorEnabled = false
            binding?.issuingDateWrapper?.isErrorEnabled = false
            binding?.expiryDate?.enableExpiryError(false)
            return true
        }
        var isValid =
            ValidationUtils.validatePassportNumber(
                binding?.passportNumberInput,
                binding?.passportNumberWrapper,
                context
            )
        // Written before the issuing-date and expiry checks, because request.isExpireBeforeIssuing
        // below reads these request values.
        request.identityNo = binding?.passportNumberInput?.text.toString().trim { it <= ' ' }
        if (issuingDateRequired) {
            isValid =
                isValid and ValidationUtils.validateIssuingDate(
                    binding?.issuingDateInput,
                    binding?.issuingDateWrapper,
                    context
                )
            request.identityIssuingDate = binding?.issuingDateInput?.text.toString().trim { it <= ' ' }
        }
        isValid = isValid and (binding?.expiryDate?.hasValidExpiry() == true)
        request.identityExpirationDate = binding?.expiryDate?.expiryDate
        // Compares the dates only when both look valid on their own, then puts the message on the
        // expiry field.
        if (isValid && request.isExpireBeforeIssuing) {
            binding?.expiryDate?.setExpiryError(
                context.getString(R.string.expiry_date_must_be_greater_than_issuing))
            isValid = false
        }
        if (searchType != "Flight") {
            request.nationality = binding?.nationalityPicker?.selectedCountryNameCode
        }
        request.issuingCountry = binding?.issuedCountryPicker?.selectedCountryNameCode
        request.identityType = 1
        return isValid
    }

    override fun getViewBinding(): PassportFragmentBinding {
        // Passing true attaches the inflated layout as a child of this view.
        return PassportFragmentBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

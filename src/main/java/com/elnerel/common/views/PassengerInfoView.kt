/*
 * Fills and validates a traveller form in one of two modes. bindData sets a flight passenger's
 * type and first leg date and shows the flight nationality field; bindOtherTravellerData clears
 * both and shows the profile field. The passenger type then decides which nationality field is
 * read and which birth-date check runs. Both bind methods fill the fields from the traveller, and
 * validateInput checks every field and copies the entered values into the request.
 * phoneAndMobileRequired, which may be set before or after binding, controls whether email and
 * phone are shown and checked.
 */
package com.elnerel.common.views

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutFormNationalityBinding
import com.elnerel.databinding.LayoutPassengerInfoBinding
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.profile.Traveller
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.elnerel.profile.domain.TravellerInfoInterface
import com.elnerel.profile.domain.TravellerInfoRequestInterface
import com.newtravel.R
import org.joda.time.LocalDate
import java.util.Calendar

/**
 * Traveller details form: title, names, birth date, nationality and, when required, email and
 * phone. A flight passenger's birth date is checked against its passenger type at the first leg's
 * date; a saved traveller's only for presence.
 */
class PassengerInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormView<LayoutPassengerInfoBinding>(context, attrs, defStyleAttr) {

    interface Callback {
        fun onNationalityChanged(nationality: String)
    }

    /**
     * A cast of the base class's binding. When it is null, each use below does nothing or returns
     * false.
     */
    private val views: LayoutPassengerInfoBinding?
        get() = binding as LayoutPassengerInfoBinding?

    private var callback: Callback? = null
    /**
     * Non-null only in flight mode; it picks both the nationality field and the birth-date check.
     */
    private var passengerType: PassengerConfig? = null
    /**
     * When null, the birth date is checked against today.
     */
    private var firstLegDate: LocalDate? = null
    /**
     * Nothing in this class clears it once set; it only affects the check for an adult passenger.
     */
    private var adultWithInfantMinimumAge = false

    /**
     * Email and phone are shown and validated only while this is true.
     */
    @set:JvmName("changePhoneAndMobileRequired")
    var phoneAndMobileRequired = true
        set(value) {
            // Visibility follows the new value at once. Without views only the value is kept, and
            // bindTraveller re-applies it later.
            field = value
            views?.let {
                UiUtils.setVisible(it.contctInfo, value)
                UiUtils.setVisible(it.etMainEmailWrapper, value)
                UiUtils.setVisible(it.tvMainEmailTitle, value)
                UiUtils.setVisible(it.tvMainPhoneTitle, value)
                UiUtils.setVisible(it.phonelayout.root, value)
            }
        }

    init {
        views?.let { b ->
            b.phonelayout.sPhonePrefix.registerCarrierNumberEditText(b.phonelayout.etPhoneNumber)
            b.tvBirthDate.setOnClickListener { onChooseBirthDate() }
            // Both nationality pickers report changes, though each mode shows only one. The
            // callback gets the picked country's name code, and nothing when there is none.
            b.rlNationality.sNationality.setOnCountryChangeListener { onNationalityChanged(b.rlNationality) }
            b.rlNationalityFlight.sNationality.setOnCountryChangeListener { onNationalityChanged(b.rlNationalityFlight) }
        }
    }

    private fun onNationalityChanged(layout: LayoutFormNationalityBinding) {
        layout.sNationality.selectedCountryNameCode?.let { callback?.onNationalityChanged(it) }
    }

    /**
     * Same as assigning the property. The property setter's JVM name is changed so it does not
     * clash with this method.
     */
    fun setPhoneAndMobileRequired(required: Boolean) {
        phoneAndMobileRequired = required
    }

    /**
     * For an adult travelling with an infant, who must be 18 or older.
     */
    fun setAdultWithInfantMinimumAgeRequired() {
        adultWithInfantMinimumAge = true
    }

    fun showChildTitlesOnly() {
        views?.travellerTitleComponent?.showChildTitlesOnly()
    }

    /**
     * Flight passenger: the flight nationality field and the English-only note are shown.
     */
    fun bindData(passengerDetail: PassengerDetailsRequest.PassengerDetail?, firstLegDate: LocalDate?, callback: Callback?) {
        // passengerType is set before bindTraveller, which writes the nationality into whichever
        // field nationalityLayout picks from it.
        this.callback = callback
        this.firstLegDate = firstLegDate
        passengerType = passengerDetail?.getType()
        views?.let {
            UiUtils.setVisible(it.rlNationalityFlight.root, true)
            UiUtils.setVisible(it.rlNationality.root, false)
            UiUtils.setVisible(it.tvEnglishOnlyNote, true)
        }
        bindTraveller(passengerDetail)
    }

    /**
     * Saved traveller of the profile: any age, the profile nationality field.
     */
    fun bindOtherTravellerData(traveller: Traveller?, callback: Callback?) {
        this.callback = callback
        // Clearing both switches the birth-date check to presence only and the nationality reads
        // to the profile field.
        firstLegDate = null
        passengerType = null
        views?.let {
            UiUtils.setVisible(it.rlNationalityFlight.root, false)
            UiUtils.setVisible(it.rlNationality.root, true)
            UiUtils.setVisible(it.tvEnglishOnlyNote, false)
        }
        bindTraveller(traveller)
    }

    /**
     * Chosen from passengerType. With a type it is the flight field, which bindData made visible.
     */
    private val nationalityLayout
        get() = if (passengerType != null) views?.rlNationalityFlight else views?.rlNationality

    private fun bindTraveller(info: TravellerInfoInterface?) {
        // Re-applies the contact fields' visibility for the current requirement.
        phoneAndMobileRequired = phoneAndMobileRequired
        // With no views or no traveller, only the contact visibility above is applied.
        val b = views ?: return
        info ?: return
        b.travellerTitleComponent.setTitle(info.title)
        // Empty values leave a field as it is rather than clearing it, so text from an earlier
        // bind or input stays.
        if (StringUtils.isNotEmpty(info.firstName)) b.etFirstName.setText(info.firstName)
        if (StringUtils.isNotEmpty(info.lastName)) b.etLastName.setText(info.lastName)
        if (StringUtils.isNotEmpty(info.birthDate)) b.tvBirthDate.setText(info.birthDate)
        if (StringUtils.isNotEmpty(info.email)) b.etMainEmail.setText(info.email)
        if (info.hasPhone()) {
            b.phonelayout.etPhoneNumber.setText(info.phoneNumber)
            // -1 means no stored code; the picker keeps its country.
            if (info.phoneCode != -1) b.phonelayout.sPhonePrefix.setCountryForPhoneCode(info.phoneCode)
        }
        if (StringUtils.isNotEmpty(info.nationality)) {
            nationalityLayout?.sNationality?.setCountryForNameCode(info.nationality)
        }
    }

    private fun onChooseBirthDate() {
        val b = views ?: return
        // Clears the old error when the picker opens; validateBirthDate sets a new one once a date
        // is picked.
        b.tvBirthDateWrapper.isErrorEnabled = false
        val calendar = Calendar.getInstance()
        val picker = DatePickerDialog(
            context,
            R.style.DatePickerDialogTheme,
            { _, year, month, day ->
                calendar.set(year, month, day)
                // ISO yyyy-MM-dd, the form the validators and the request read.
                b.tvBirthDate.setText(LocalDate(calendar.time).toString())
                validateBirthDate()
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Dates after now cannot be picked.
        picker.datePicker.maxDate = Calendar.getInstance().timeInMillis
        // The picker is given the birth date text already entered, if any.
        CalendarUtils.setCalenderDate(picker.datePicker, b.tvBirthDate.text.toString())
        picker.show()
    }

    private fun validateBirthDate(): Boolean {
        val b = views ?: return false
        val type = passengerType
        // With no passenger type only presence is checked. A flight passenger is checked for its
        // type against the first leg's date or today, and the adult-with-infant rule applies only
        // to adults.
        return if (type == null) {
            ValidationUtils.validateEmptyBirthDate(b.tvBirthDate, b.tvBirthDateWrapper, context)
        } else {
            ValidationUtils.validateBirthDate(
                b.tvBirthDate, b.tvBirthDateWrapper, context,
                firstLegDate ?: LocalDate.now(), type,
                adultWithInfantMinimumAge && type == PassengerConfig.ADULTS
            )
        }
    }

    /**
     * Every field is checked, so all errors show at once; the request gets what was entered.
     */
    fun validateInput(request: TravellerInfoRequestInterface?): Boolean {
        val b = views ?: return false
        // Each check runs before being combined with the running result, so a failure never skips
        // later checks and every error shows.
        var isValid = b.travellerTitleComponent.validateTitle()
        val title = b.travellerTitleComponent.title
        request?.setTitle(title)
        // The gender flag comes from the title: true when StringUtils.isEqualLowerCase matches it
        // with Mr.
        request?.setGender(StringUtils.isEqualLowerCase(title, "Mr"))
        isValid = ValidationUtils.validateFirstName(b.etFirstName, b.etFirstNameWrapper, context) && isValid
        // Trimming characters up to the space character removes spaces and control characters at
        // both ends.
        request?.setFirstName(b.etFirstName.text.toString().trim { it <= ' ' })
        isValid = ValidationUtils.validateLastName(b.etLastName, b.etLastNameWrapper, context) && isValid
        request?.setLastName(b.etLastName.text.toString().trim { it <= ' ' })
        isValid = validateBirthDate() && isValid
        request?.setBirthDate(b.tvBirthDate.text.toString())
        // Nationality is copied without a check and may be null when the picker has no selection.
        request?.setNationality(nationalityLayout?.sNationality?.selectedCountryNameCode)
        // When contact details are not required, email and phone are neither checked nor set on
        // the request.
        if (phoneAndMobileRequired) {
            isValid = ValidationUtils.validateEmail(b.etMainEmail, b.etMainEmailWrapper, context) && isValid
            request?.setEmail(b.etMainEmail.text.toString().trim { it <= ' ' })
            isValid = ValidationUtils.validatePhone(
                b.phonelayout.sPhonePrefix, b.phonelayout.etPhoneNumber,
                b.phonelayout.etPhoneNumberWrapper, context, false
            ) && isValid
            // Spaces are removed from the number, e.g. "50 123 4567" becomes "501234567"; the
            // picker's country code is passed separately.
            request?.setPhone(
                b.phonelayout.sPhonePrefix.selectedCountryCode,
                b.phonelayout.etPhoneNumber.text.toString().replace(" ", "")
            )
        }
        return isValid
    }

    /**
     * Registers the five input layouts with the delegate, including email and phone even when they
     * are hidden.
     */
    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        val b = views ?: return
        formErrorDelegate?.addFirstNameInputLaout(b.etFirstNameWrapper)
        formErrorDelegate?.addLastNameInputLayout(b.etLastNameWrapper)
        formErrorDelegate?.addBirthDateLayout(b.tvBirthDateWrapper)
        formErrorDelegate?.addEmailInputLayout(b.etMainEmailWrapper)
        formErrorDelegate?.addPhoneInputLayout(b.phonelayout.etPhoneNumberWrapper)
    }

    override fun getViewBinding(): LayoutPassengerInfoBinding {
        return LayoutPassengerInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

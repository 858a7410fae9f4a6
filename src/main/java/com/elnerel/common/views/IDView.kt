/*
 * A custom form view that collects an identity document: its number, nationality, issuing country,
 * expiry date and, outside flight bookings, an issuing date. Data comes in through three
 * setDetails overloads, for a saved traveller, a booking passenger or a stored user document.
 * These fill the widgets and set the flags that validation reads later. validateInputIDRequired
 * and validateInput(UpdateUserDocumentRequest) check the fields and copy them into a request
 * object. Choosing a nationality also copies that country into the issuing-country picker.
 */
package com.elnerel.common.views

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.IdFragmentBinding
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

class IDView : FormView<IdFragmentBinding> {

    /**
     * Set to true by every setDetails overload. Only when it is true does validateInputIDRequired
     * also demand a valid expiry date.
     */
    private var detailsLoaded = false
    private var issuedCountryPending = true
    /**
     * Starts as true. The "Flight" branches of setDetails clear it and hide the issuing-date row,
     * so both validators skip the issuing-date check. setDetails(UserDocument) does not change it.
     */
    private var issuingDateRequired = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    init {
        // Each step uses safe calls on binding, so no watcher or listener is attached when binding
        // is null.
        ValidationUtils.addIDNumberWatcher(
            this, binding?.etIdNumber,
            binding?.etIdNumberWrapper, getContext()
        )
        // Keeps the issuing country in step with every nationality change made in the picker.
        binding?.sNationality?.setOnCountryChangeListener {
            binding?.sIssuedCountry?.setCountryForNameCode(
                binding?.sNationality?.selectedCountryNameCode
            )
        }
        binding?.etIssuingDate?.setOnClickListener() { onChooseIssuingDate() }
    }

    /**
     * Clears any earlier issuing-date error, then opens a picker that starts at today and cannot
     * go past today. The chosen day is written back through Joda's LocalDate.toString, which gives
     * year-month-day text.
     */
    private fun onChooseIssuingDate() {
        binding?.tvIssuingDateWrapper?.isErrorEnabled = false
        val calendar = Calendar.getInstance()
        val picker = DatePickerDialog(
            getContext(),
            R.style.DatePickerDialogTheme,
            DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                calendar.set(Calendar.YEAR, year)
                // Calendar months are zero-based, and the listener also passes a zero-based month,
                // so the value is stored unchanged.
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                binding?.etIssuingDate?.setText(LocalDate(calendar.time).toString())
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // set(year, month, day) keeps the current time of day, so maxDate becomes the present
        // instant.
        val date = Calendar.getInstance()
        date.set(
            calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        picker.datePicker.maxDate = date.timeInMillis

        val datePicker = picker.datePicker
        // Runs after the constructor has preset today, so a date already in the field overrides
        // that preset.
        CalendarUtils.setCalenderDate(datePicker, binding?.etIssuingDate?.text.toString())

        picker.show()
    }


    fun validateInput(request: TravellerInfoRequestInterface): Boolean {
        return validateInputIDRequired(request)
    }

    /**
     * For "Flight", this hides the issuing-date and nationality rows and drops the issuing-date
     * requirement; any other type requires the issuing date. The flags are set before the null
     * check, so a null traveller still counts as loaded.
     */
    fun setDetails(relative: Traveller?, type: String) {
        detailsLoaded = true

        if(type=="Flight")
        {
            binding?.tvIssuingDateWrapper?.visibility=View.GONE
            binding?.tvIssuingDateWrapper?.visibility=View.GONE
            binding?.tvIssuingDateTitle?.visibility=View.GONE
            binding?.rvNationality?.visibility=View.GONE
            issuingDateRequired=false
        }
        else
            issuingDateRequired=true

        // From here on, an empty traveller field leaves its widget as it was.
        if (relative == null) return

        if (!StringUtils.isEmpty(relative.socialNo)) {
            binding?.etIdNumber?.setText(relative.socialNo)
        }

        if (!StringUtils.isEmpty(relative.socialNoNationality)) {
            binding?.sNationality?.setCountryForNameCode(relative.socialNoNationality)
        }
        if (!StringUtils.isEmpty(relative.socialNoIssuingCountry)) {
            binding?.sIssuedCountry?.setCountryForNameCode(relative.socialNoIssuingCountry)
        }
        if (!StringUtils.isEmpty(relative.socialNoExpirationDate)) {
            binding?.docExpiryDate?.expiryDate = relative.socialNoExpirationDate
        }

    }

    /**
     * A null delegate registers nothing. Otherwise the ID-number layout and the expiry sub-view's
     * own fields are registered with it.
     */
    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        if (formErrorDelegate == null) return
        binding?.etIdNumberWrapper?.let { formErrorDelegate.addDocumentDetailsNumberInputLayout(it) }
        binding?.docExpiryDate?.setValidationFields(formErrorDelegate)

    }

    /**
     * Clears the form first so an earlier passenger's number and expiry do not remain. Issuing
     * country and expiry are then set even when the wrapper gives null.
     */
    private fun setFlightDetails(wrapper: PassengerDetailsInterface?) {
        clearForm()
        if (StringUtils.isNotEmpty(wrapper?.nationalityNumber) )
            binding?.etIdNumber?.setText(wrapper?.nationalityNumber)
        binding?.sIssuedCountry?.setCountryForNameCode(wrapper?.nationalityIssuing)
        binding?.docExpiryDate?.expiryDate=wrapper?.nationalityExpireDate
    }


    /**
     * The base date and default expiry are applied first, so an expiry taken from the wrapper
     * afterwards replaces the default.
     */
    fun setDetails(wrapper: PassengerDetailsInterface?, baseDate: LocalDate?, type: String) {
        binding?.docExpiryDate?.baseDate=baseDate
        binding?.docExpiryDate?.setDefaultExpireDate()

        if(type=="Flight")
        {
            binding?.rvNationality?.visibility=View.GONE
            binding?.tvIssuingDateWrapper?.visibility=View.GONE
            binding?.tvIssuingDateTitle?.visibility=View.GONE
            detailsLoaded = true
        }
        else
            detailsLoaded = true

        UiUtils.setVisible(binding?.docExpiryDate, true)
        if(type=="Flight") {
            setFlightDetails(wrapper)
            binding?.tvIssuingDateWrapper?.visibility=View.GONE
            binding?.tvIssuingDateTitle?.visibility=View.GONE
            issuingDateRequired=false
        }
        else
        {
            issuingDateRequired=true
            // For a non-ID document, every field is left as it is apart from the default expiry
            // already set. A null wrapper passes this check, and each field below is then skipped.
            if (wrapper != null && !wrapper!!.isTypeID()) return

            if (!StringUtils.isEmpty(wrapper?.documentNumber)) {
                binding?.etIdNumber?.setText(wrapper?.documentNumber)
            }

            if (!StringUtils.isEmpty(wrapper?.nationality)) {
                binding?.sNationality?.setCountryForNameCode(wrapper?.nationality)
            }
            if (!StringUtils.isEmpty(wrapper?.issuing)) {
                binding?.sIssuedCountry?.setCountryForNameCode(wrapper?.issuing)
            }
            if (!StringUtils.isEmpty(wrapper?.expireDate)) {
                binding?.docExpiryDate?.expiryDate =wrapper?.expireDate

            }

        }
    }

    // The first call after creation is ignored; later calls update the issuing country
    fun changeIssuedCountry(nationality: String) {
        if (!issuedCountryPending) binding?.sIssuedCountry?.setCountryForNameCode(nationality)
        issuedCountryPending = false
    }

    /**
     * The issuing country is set again to its own current code rather than reset, so the selected
     * country stays after clearing.
     */
    fun clearForm() {
        binding?.etIdNumber?.setText("")
        binding?.sIssuedCountry?.setCountryForNameCode(binding?.sIssuedCountry?.selectedCountryNameCode)
        binding?.docExpiryDate?.expiryDate=""
        binding?.docExpiryDate?.setExpiryError("")
        binding?.etIdNumberWrapper?.error = "";
    }

    override fun getViewBinding(): IdFragmentBinding {
        return IdFragmentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * `and` does not short-circuit, and the issuing-date check runs on its own line, so every
     * check runs and each field shows its error together. Example: a flight booking with no
     * details loaded is decided by the ID number alone. The request is filled only when every
     * check passes; a null request only validates.
     */
    fun validateInputIDRequired(request: TravellerInfoRequestInterface?): Boolean {
        var valid = ValidationUtils
            .validateIDNumber(binding?.etIdNumber, binding?.etIdNumberWrapper, getContext())
        if (detailsLoaded)
            valid =
                valid and (binding?.docExpiryDate?.hasValidExpiry() == true)
        if(issuingDateRequired) {
            val issuingDateValid = ValidationUtils.validateIssuingDate(
                binding?.etIssuingDate,
                binding?.tvIssuingDateWrapper,
                getContext()
            )
            if(!issuingDateValid) valid = false
        }
        if (valid) {
            // The trim removes leading and trailing spaces and control characters.
            request?.setSocialNo(binding?.etIdNumber?.text.toString().trim { it <= ' ' })
            // The same expiry is written both as the social-number expiry and as the document
            // expiry.
            request?.setSocialNoExpirationDate(binding?.docExpiryDate?.expiryDate)
            request?.setDocumentExpiryDate(binding?.docExpiryDate?.expiryDate)
            request?.setSocialNoNationality(binding?.sNationality?.selectedCountryNameCode)
            request?.setSocialNoIssuingCountry(binding?.sIssuedCountry?.selectedCountryNameCode)
            if(issuingDateRequired) request?.setDocumentIssuingDate(binding?.etIssuingDate?.text.toString().trim { it <= ' ' })
        }
        return valid
    }

    /**
     * An empty ID number makes the whole section optional: the error is cleared and true is
     * returned without touching the request. Otherwise the expiry is always checked, and, unlike
     * validateInputIDRequired, the request is filled even when validation fails.
     */
    fun validateInput(request: UpdateUserDocumentRequest): Boolean {
        if(StringUtils.isEmpty(binding?.etIdNumber?.text.toString()) )
        {
            binding?.etIdNumberWrapper?.isErrorEnabled=false
            return true
        }

        var valid =
            ValidationUtils.validateIDNumber(binding?.etIdNumber, binding?.etIdNumberWrapper, getContext())
        valid = valid and (binding?.docExpiryDate?.hasValidExpiry() == true)
        request.identityNo = binding?.etIdNumber?.text.toString().trim { it <= ' ' }
        request.nationality = binding?.sNationality?.selectedCountryNameCode
        request.issuingCountry = binding?.sIssuedCountry?.selectedCountryNameCode
        // The expiry is copied only when it is non-empty, so an empty field leaves the request's
        // earlier value in place.
        if(StringUtils.isNotEmpty(binding?.docExpiryDate?.expiryDate)) request.identityExpirationDate= binding?.docExpiryDate?.expiryDate
        if(issuingDateRequired)
        {
            valid =valid and ValidationUtils.validateIssuingDate(binding?.etIssuingDate,binding?.tvIssuingDateWrapper,getContext())
            request.identityIssuingDate = binding?.etIssuingDate?.text.toString().trim { it <= ' ' }
        }

        return valid
    }

    /**
     * Only the fields present in the document are filled, and the expiry view is shown.
     * issuingDateRequired keeps whatever value an earlier call gave it.
     */
    fun setDetails(data: UserDocument) {
        if(!StringUtils.isEmpty(data.identityNo))
        {
            binding?.etIdNumber?.setText(data.identityNo)
        }

        if(!StringUtils.isEmpty(data.nationality))
        {
            binding?.sNationality?.setCountryForNameCode(data.nationality)
        }

        if(!StringUtils.isEmpty(data.issuingCountry))
        {
            binding?.sIssuedCountry?.setCountryForNameCode(data.issuingCountry)
        }

        if(data.hasExpire())
            binding?.docExpiryDate?.expiryDate=data.expireFormat

        UiUtils.setVisible(binding?.docExpiryDate, true)

        if(data.hasIssuingDate()) {
            binding?.etIssuingDate?.setText(data.issuingDate)
        }

        detailsLoaded=true

    }

}

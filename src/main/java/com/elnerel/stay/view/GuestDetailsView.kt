/*
 * Guest details form view: it inflates its own layout, fills the inputs from a TravellerDetails in
 * bindData, and in validateInput runs the field validators, copies the normalised input back into
 * that same object and reports whether all of them passed. The birth date field opens a date
 * picker that only allows dates at least 13 years back, and each pick is validated again.
 * hideBirthdate switches the birth date field off for both setValidationFields and validateInput,
 * so it must be called before them. During validation, checkRequestFocus shares focus state
 * through focusRequested and focusPivotY.
 */
package com.elnerel.stay.view

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SingleSpaceInputFilter
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.GuestDetailsFormLayoutBinding
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.mvp.FormErrorDelegate
import com.newtravel.R
import java.util.Calendar
import org.joda.time.LocalDate

class GuestDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set once the first failing field of a validateInput pass has taken focus, and reset at the
     * start of each pass.
     */
    private var focusRequested = false
    /**
     * -1 means no pivotY has been recorded yet; once set, it keeps its first value for the life of
     * the view, since nothing sets it back to -1.
     */
    private var focusPivotY = -1
    private var birthDateVisible = true
    val binding: GuestDetailsFormLayoutBinding = GuestDetailsFormLayoutBinding.inflate(LayoutInflater.from(context), this, true)


    // Focuses the first invalid field and remembers its pivotY
    private fun checkRequestFocus(view: View?, inputValid: Boolean) {
        if (!inputValid && !focusRequested) {
            focusRequested = true
            view?.requestFocus()
            if (focusPivotY == -1)
                // A null view gives -1, so a later failing field can still record its value.
                focusPivotY = view?.pivotY?.toInt()?: -1

        }
    }

    private fun onChooseBirthDate() {
        // Clears any earlier error before the user picks a date again.
        binding.tvBirthDateWrapper.isErrorEnabled = false
        val calendar = Calendar.getInstance()
        val monthPickeerDialog = DatePickerDialog(context, R.style.DatePickerDialogTheme, DatePickerDialog.OnDateSetListener { datePicker: DatePicker?, y: Int, monthOfYear: Int, dayOfMonth: Int ->

            calendar[Calendar.YEAR] = y
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

            // Only the date fields are replaced and the time of day stays at now; Joda's LocalDate
            // prints ISO yyyy-MM-dd, which is the text the validator then checks.
            val date = LocalDate(calendar.time)
            binding.birthDateInput.setText(date.toString())
            ValidationUtils.validateBirthDate(binding.birthDateInput, binding.tvBirthDateWrapper, context)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        val maxDate = Calendar.getInstance()
        // Calendar.set(year, month, day) with the year lowered by 13: on day D of month M in year
        // Y, the latest selectable date is day D of month M in year Y-13.
        maxDate[calendar[Calendar.YEAR] - 13, calendar[Calendar.MONTH]] = calendar[Calendar.DAY_OF_MONTH]
        monthPickeerDialog.datePicker.maxDate = maxDate.timeInMillis
        // Preselects the date already in the input, so reopening the picker starts from the
        // previous choice.
        CalendarUtils.setCalenderDate(monthPickeerDialog.datePicker, binding.birthDateInput.text.toString())
        monthPickeerDialog.show()
    }

    init {
        // Links the prefix picker to the number field so the two work as one phone input.
        binding.phoneLayout.sPhonePrefix.registerCarrierNumberEditText(binding.phoneLayout.etPhoneNumber)
        binding.phoneLayout.etPhoneNumberWrapper.error = null
        binding.birthDateInput.setOnClickListener { onChooseBirthDate() }
        binding.firstNameInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(resources.getInteger(R.integer.max_stay_name_length)))
        // Starts on the picker's default country; bindData replaces it only when the traveller has
        // a nationality.
        binding.nationalityLayout.sNationality.setCountryForNameCode(binding.nationalityLayout.sNationality.defaultCountryName)
        // Appended after the length filter; the assignment before it replaces the whole filters
        // array, so this line must stay after it.
        binding.firstNameInput.filters = binding.firstNameInput.filters + SingleSpaceInputFilter()
    }

    fun bindData(travellerDetails: TravellerDetails) {
        binding.mainTitle.setTitle(travellerDetails.title)
        // Empty values leave whatever the input already shows, so bindData never clears a field.
        if(!StringUtils.isEmpty(travellerDetails.firstName))
            binding.firstNameInput.setText(travellerDetails.firstName)
        if(!StringUtils.isEmpty(travellerDetails.lastName))
            binding.lastNameInput.setText(travellerDetails.lastName)
        if(!StringUtils.isEmpty(travellerDetails.email))
            binding.emailInput.setText(travellerDetails.email)
        if(!StringUtils.isEmpty(travellerDetails.phoneNumber))
            binding.phoneLayout.etPhoneNumber.setText(travellerDetails.phoneNumber)
        if(!StringUtils.isEmpty(travellerDetails.birthDate))
            binding.birthDateInput.setText(travellerDetails.birthDate)
        if(!StringUtils.isEmpty(travellerDetails.nationality))
            binding.nationalityLayout.sNationality.setCountryForNameCode(travellerDetails.nationality)
        if(!StringUtils.isEmpty(travellerDetails.phonePrefix)){
            try {
                // validateInput stores phonePrefix as "+" followed by the country code, so "+44"
                // becomes 44; any text after the first character that is not a number throws
                // NumberFormatException, which is logged, and the picker keeps its current
                // country.
                binding.phoneLayout.sPhonePrefix.setCountryForPhoneCode(travellerDetails.phonePrefix.substring(1).toInt())
            } catch (e: NumberFormatException) {
                Logger.logE(e.message)
            }
        }
    }

    fun hideBirthdate (){
        // One-way: nothing sets this back to true.
        birthDateVisible = false
        binding.birthDateTitle.visibility = View.GONE
        binding.tvBirthDateWrapper.visibility = View.GONE
    }

    fun setValidationFields(formErrorDelegate: FormErrorDelegate) {
        formErrorDelegate.addFirstNameInputLaout(binding.etFirstNameWrapper)
        formErrorDelegate.addLastNameInputLayout(binding.etLastNameWrapper)
        formErrorDelegate.addEmailInputLayout(binding.etEmailWrapper)
        formErrorDelegate.addPhoneInputLayout(binding.phoneLayout.etPhoneNumberWrapper)
        if(birthDateVisible)
            formErrorDelegate.addBirthDateLayout(binding.tvBirthDateWrapper)
    }

    /*
    * @return Pair<Boolean,Integer> : Boolean is true only if all input is valid and Integer is
    * pivotY of the first invalid view
    * */
    fun validateInput(travellerDetails: TravellerDetails): Pair<Boolean, Int> {
        // Reset on each pass so that the first failing field of this pass takes focus.
        focusRequested = false

        // The title is copied only when it is valid, while nationality and prefix are always
        // copied.
        var isFormValid = binding.mainTitle.validateTitle()
        if (isFormValid)
            travellerDetails.title = binding.mainTitle.title
        travellerDetails.nationality = binding.nationalityLayout.sNationality.selectedCountryNameCode
        travellerDetails.phonePrefix = "+" + binding.phoneLayout.sPhonePrefix.selectedCountryCode

        // Kotlin's and on Booleans does not short-circuit, so every validator runs and shows its
        // error even after an earlier failure.
        isFormValid = isFormValid and ValidationUtils.validateFirstName(binding.firstNameInput, binding.etFirstNameWrapper, context)
        // Trimming with it <= ' ' drops spaces and control characters at both ends.
        travellerDetails.firstName = binding.firstNameInput.text.toString().trim { it <= ' ' }

        isFormValid = isFormValid and ValidationUtils.validateLastName(binding.lastNameInput, binding.etLastNameWrapper, context)
        travellerDetails.lastName = binding.lastNameInput.text.toString().trim { it <= ' ' }
        // isFormValid carries earlier failures, so from the first failure on, every
        // checkRequestFocus call gets false, and only the first of those calls moves focus.
        checkRequestFocus(binding.lastNameInput, isFormValid)


        isFormValid = isFormValid and ValidationUtils.validateEmail(binding.emailInput, binding.etEmailWrapper, context)
        travellerDetails.email = binding.emailInput.text.toString().trim { it <= ' ' }
        checkRequestFocus(binding.emailInput, isFormValid)


        isFormValid = isFormValid and ValidationUtils.validatePhone(binding.phoneLayout.sPhonePrefix, binding.phoneLayout.etPhoneNumber, binding.phoneLayout.etPhoneNumberWrapper, context, false)
        var mobile = binding.phoneLayout.etPhoneNumber.text.toString()
        checkRequestFocus(binding.phoneLayout.etPhoneNumber, isFormValid)
        // A leading zero is dropped and all spaces are removed: "0712 345" is stored as "712345".
        if (!StringUtils.isEmpty(mobile) && mobile[0] == '0') {
            mobile = mobile.substring(1)
        }
        travellerDetails.phoneNumber = mobile.replace(" ".toRegex(), "")


        if(birthDateVisible) {
            isFormValid = isFormValid and ValidationUtils.validateBirthDate(binding.birthDateInput, binding.tvBirthDateWrapper, context)
            travellerDetails.birthDate = binding.birthDateInput.text.toString()
            checkRequestFocus(binding.birthDateInput, isFormValid)
        }

        // The Int is -1 when no failing view has been recorded.
        return Pair(isFormValid, focusPivotY)
    }

}

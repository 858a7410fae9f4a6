/*
 * Form section for Iqama document details: number, nationality, issuing date, expiry date and
 * issuing country. getViewBinding inflates the layout into this view, and init wires the
 * issuing-date field to a date picker. setDetails pre-fills the form from a
 * PassengerDetailsInterface, and setValidationFields registers the inputs with a
 * FormErrorDelegate. validateInputIqamaRequired checks the input and copies it into a
 * TravellerInfoRequestInterface. Every binding access is null-safe, so with no binding these calls
 * do nothing and validation returns false.
 */
package com.elnerel.common.views

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.IqamaViewBinding
import com.elnerel.flight.domain.PassengerDetailsInterface
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.elnerel.profile.domain.TravellerInfoRequestInterface
import com.newtravel.R
import org.joda.time.LocalDate
import java.util.Calendar

class IqamaView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FormView<IqamaViewBinding?>(context, attributeSet, defStyleAttr) {
    private fun onChooseIssuingDate() {
        // Clears any earlier error before the user picks again.
        binding?.tvIssuingDateWrapper?.isErrorEnabled = false
        val selectedDate = Calendar.getInstance()
        // The picker opens on today's date; a chosen date is written as a yyyy-MM-dd string
        // through joda LocalDate.
        val datePickerDialog = DatePickerDialog(
            context,
            R.style.DatePickerDialogTheme,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                selectedDate[Calendar.YEAR] = year
                selectedDate[Calendar.MONTH] = month
                selectedDate[Calendar.DAY_OF_MONTH] = dayOfMonth
                binding?.etIssuingDate?.setText(LocalDate(selectedDate.time).toString())
            }, selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH],
            selectedDate[Calendar.DAY_OF_MONTH]
        )
        // Caps the picker at today, so no future issuing date can be chosen; selectedDate still
        // holds today here because the callback runs later.
        val maxDate = Calendar.getInstance()
        maxDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] =
            selectedDate[Calendar.DAY_OF_MONTH]
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        // Passes the field's current text to CalendarUtils with the picker, after the limit is set
        // and before the dialog shows.
        CalendarUtils.instance
            .setCalenderDate(datePickerDialog.datePicker, binding?.etIssuingDate?.text.toString())
        datePickerDialog.show()
    }

    fun setDetails(detailWrapper: PassengerDetailsInterface, baseDate: LocalDate?) {
        // The base date reaches the expiry field even for non-Iqama documents, because it is set
        // before the early return.
        binding?.docExpiryDate?.baseDate = baseDate
        if (!detailWrapper.isTypeIqama()) return
        // Only non-empty values are written, so a field keeps its content when the source value is
        // empty.
        if (!StringUtils.isEmpty(detailWrapper.documentNumber)) binding?.etIqamaNumber?.setText(
            detailWrapper.documentNumber
        )
        if (!StringUtils.isEmpty(detailWrapper.nationality)) binding?.sNationality?.setCountryForNameCode(
            detailWrapper.nationality
        )
        if (!StringUtils.isEmpty(detailWrapper.issuingDate)) binding?.etIssuingDate?.setText(
            detailWrapper.issuingDate
        )
        if (!StringUtils.isEmpty(detailWrapper.expireDate)) binding?.docExpiryDate?.expiryDate =
            detailWrapper.expireDate
    }

    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        // The number input is registered only when both it and the delegate exist, but the expiry
        // child receives the delegate even when it is null.
        if (null != binding?.etIqamaNumberWrapper && null != formErrorDelegate) {
            formErrorDelegate.addDocumentDetailsNumberInputLayout(binding?.etIqamaNumberWrapper!!)
        }
        binding?.docExpiryDate?.setValidationFields(formErrorDelegate)
    }

    public override fun getViewBinding(): IqamaViewBinding {
        return IqamaViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding?.etIssuingDate?.setOnClickListener { onChooseIssuingDate() }
    }

    fun validateInputIqamaRequired(PassengerDetailsRequestWrapper: TravellerInfoRequestInterface?): Boolean {
        // Validates the number field and its wrapper, passing the values 5 and 15.
        val validFields = ValidationUtils.instance
            .validateIqamaNumber(
                binding?.etIqamaNumber,
                binding?.etIqamaNumberWrapper,
                context,
                5,
                15
            )
        if (PassengerDetailsRequestWrapper != null) {
            // The number is stored even when validation fails; the trim drops leading and trailing
            // spaces and control characters.
            PassengerDetailsRequestWrapper.setDocumentDetails(binding?.etIqamaNumber?.text.toString().trim { it <= ' ' })
        }
        val validDocumentExpiryDate = binding?.docExpiryDate?.hasValidExpiry() == true
        // Both checks have already run before they are combined, so neither is skipped when the
        // other fails.
        val result = validFields and validDocumentExpiryDate
        if (PassengerDetailsRequestWrapper != null) {
            PassengerDetailsRequestWrapper.setDocumentExpiryDate(binding?.docExpiryDate?.expiryDate)
        }
        // The issuing country is read from sIssuedCountry, while setDetails fills sNationality;
        // with a null wrapper nothing is stored and only the result is returned.
        PassengerDetailsRequestWrapper?.setIssuingCountry(binding?.sIssuedCountry?.selectedCountryNameCode)
        return result
    }
}

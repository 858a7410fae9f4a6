/*
 * Shows a document expiry date field that the user fills through a date picker, with an optional
 * base date used for validation. Tapping the field opens the picker. The picker's minimum date is
 * six months and one day after baseDate, or after today when baseDate is null. The chosen day is
 * written back as yyyy-MM-dd text. The text field is the only place the value is kept: expiryDate,
 * hasValidExpiry and setDefaultExpireDate all read or write it, and setValidationFields hands its
 * wrapper to a form delegate so errors can be shown there.
 */
package com.elnerel.common.views

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutDocExpiryDateBinding
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.newtravel.R
import java.util.Calendar
import java.util.Locale
import org.joda.time.LocalDate

class DocExpiryDate @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FormView<LayoutDocExpiryDateBinding>(context, attrs, defStyle) {

        /**
         * Anchor for the picker's minimum date, also passed to validation and to the default-date
         * helper; when null, the picker minimum is counted from today.
         */
        var baseDate: LocalDate? = null

        init {
                orientation = VERTICAL

                binding?.expiryEdit?.setOnClickListener { v -> onChooseExpiryDate() }
        }

        private fun onChooseExpiryDate() {
                // Clears any error already shown before the user picks a new date.
                binding?.expiryWrapper?.setErrorEnabled(false)
                val mcurrentDate = Calendar.getInstance()
                // The picker opens on today's date. The listener reuses the same Calendar, so its
                // time of day stays the current time while year, month and day are replaced.
                val datePickerDialog = DatePickerDialog(
                        context,
                        R.style.DatePickerDialogTheme,
                        { _, selectedYear: Int, selectedMonth: Int, selectedDay: Int ->
                                mcurrentDate.set(Calendar.YEAR, selectedYear)
                                mcurrentDate.set(Calendar.MONTH, selectedMonth)
                                mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedDay)
                                // A fixed pattern and the English locale keep the stored text
                                // independent of the device locale.
                                binding?.expiryEdit?.setText(LocalDate(mcurrentDate.time).toString("yyyy-MM-dd", Locale.ENGLISH))
                        },
                        mcurrentDate.get(Calendar.YEAR),
                        mcurrentDate.get(Calendar.MONTH),
                        mcurrentDate.get(Calendar.DAY_OF_MONTH)
                )

                val date = baseDate ?: LocalDate.now()
                val calendar = Calendar.getInstance()
                // Joda months are 1-based and Calendar months 0-based, so monthOfYear + 5 is six
                // months ahead. The lenient Calendar rolls overflow: monthOfYear 1 with day 31
                // sets month index 6 and day 32, which becomes day 1 of month index 7.
                calendar.set(date.year, date.monthOfYear + 5, date.dayOfMonth + 1)
                datePickerDialog.datePicker.minDate = calendar.timeInMillis
                val dp = datePickerDialog.datePicker
                // The picker and the field's current text go to CalendarUtils only after minDate
                // is already in place.
                CalendarUtils.setCalenderDate(dp, binding?.expiryEdit?.text.toString())
                datePickerDialog.show()
        }

        fun enableExpiryError(isEnabled: Boolean) {
                binding?.expiryWrapper?.isErrorEnabled = isEnabled
        }

        var expiryDate: String?
                get() = binding?.expiryEdit?.text.toString().trim { it <= ' ' }
                set(expiryDate) {
                        binding?.expiryEdit?.setText(expiryDate)
                }

        fun hasValidExpiry(): Boolean {
                return ValidationUtils.validateDocExpiryDate(binding?.expiryEdit, binding?.expiryWrapper, context,baseDate)
        }

        fun setDefaultExpireDate() {
                binding?.expiryEdit?.setText(FlightUtils.getValidNationalIdExpireDate(baseDate))
        }

        fun setExpiryError(expiryError: String?) {
                binding?.expiryWrapper?.error = expiryError
        }

        /**
         * The same wrapper is registered twice, once as a passport expiry input and once as a
         * document-details expiry input, so errors of either kind reach it.
         */
        override fun setValidationFields(delegate: FormErrorDelegate?) {
                if (binding?.expiryWrapper != null) {
                        delegate?.addPassportExpirationDateInputLayout(binding?.expiryWrapper!!)
                }
                if (binding?.expiryWrapper != null) {
                        delegate?.addDocumentDetailsExpirationDateInputLayout(binding?.expiryWrapper!!)
                }
        }

        override fun getViewBinding(): LayoutDocExpiryDateBinding =
                LayoutDocExpiryDateBinding.inflate(LayoutInflater.from(context), this)

}

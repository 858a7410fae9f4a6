/*
 * Holds a form for adding a frequent flyer number or editing an existing one. In edit mode,
 * instance() also receives the record being edited. onViewCreated wires the airline picker, fills
 * in and locks the fields when a record is being edited, and hooks up the save button. Saving runs
 * validation, builds a new FFPModelUI that keeps the edited record's id, and passes it to the
 * hosting FFPActivity.
 */
package com.elnerel.profile.profile.ffp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.FragmentAddFfpBinding
import com.elnerel.model.profile.AirlineStaticData
import com.elnerel.model.profile.FFPModelUI
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.mvp.FormFragment
import com.elnerel.profile.profile.ffp.FFPActivity
import com.elnerel.profile.profile.ffp.view.AirlineSelectionBottomSheet
import com.newtravel.R

class AddFFPFragment : FormFragment<BasePresenter<BaseView>, FragmentAddFfpBinding>() {

    /**
     * Set only by instance(). The list is given to the airline bottom sheet and searched when
     * editing.
     */
    private var airlines: List<AirlineStaticData?>? = emptyList()
    /**
     * Null means add mode. Non-null means edit mode and supplies the id that onSave keeps.
     */
    private var editedFfp: FFPModelUI? = null
    /**
     * Set by the picker callback or by the edit-mode lookup. If it stays null, onSave fills all
     * three airline fields with empty strings.
     */
    private var selectedAirline: AirlineStaticData? = null

    companion object {
        fun instance(
            airlines: List<AirlineStaticData?>?,
            ffp: FFPModelUI? = null
        ): AddFFPFragment {

            val fragment = AddFFPFragment()
            fragment.airlines = airlines
            fragment.editedFfp = ffp

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.etAirline?.setOnClickListener {
            // The callback writes the chosen airline's text into the field and also stores the
            // object, so the text and selectedAirline stay in step.
            val airlineDialog = AirlineSelectionBottomSheet.newInstance(airlines) {
                binding?.etAirline?.setText(it.toString())
                selectedAirline = it
            }
            airlineDialog.show(childFragmentManager, "")
        }

        // In Edit mode
        editedFfp?.let {

            (activity as? FFPActivity)?.updateTitle(getString(R.string.edit_frequent_flyer_number))

            // Matches by substring: the first airline whose toString() contains the edited
            // record's toString() wins. With no match, selectedAirline becomes null.
            selectedAirline = airlines?.find { airline -> airline?.toString()?.contains(it.toString()) == true }
            binding?.etAirline?.setText(selectedAirline?.toString())
            // Disabling the field and clearing its compound drawables keeps the airline fixed
            // while editing, so the kept id stays with its airline.
            binding?.etAirline?.isEnabled = false
            binding?.etAirline?.setCompoundDrawablesRelative(null, null, null, null)
            binding?.etFlyerNumber?.setText(it.flyerNumber)
        }
        binding?.btnSave?.setOnClickListener {
            onSave()
        }
    }

    override fun setValidationFields() {
        binding?.tlAirlineWrapper?.let { formErrorDelegate?.addAirlineInputLayout(it) }
        binding?.tlFlyerNumberWrapper?.let { formErrorDelegate?.addFlyerNumberInputLayout(it) }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentAddFfpBinding.inflate(inflater, container, false)

    /**
     * Both fields go through the same validator. Infix `and` does not short-circuit, so both
     * checks run and both fields can show errors together. Without a context this returns false
     * and save does nothing.
     */
    private fun validateInput(): Boolean {
        val context = context ?: return false
        return ValidationUtils.validateFlyerFrequentProgram(binding?.etFlyerNumber, binding?.tlFlyerNumberWrapper, context) and
                ValidationUtils.validateFlyerFrequentProgram(binding?.etAirline, binding?.tlAirlineWrapper, context)
    }


    private fun onSave() {

        // An invalid form builds nothing and sends nothing to the activity.
        if (validateInput()) {
            (activity as? FFPActivity)?.onAddOrEditSubmitted(
                FFPModelUI(
                    id = editedFfp?.id,
                    airlineNameAr = selectedAirline?.airlineNameAr ?: "",
                    airlineName = selectedAirline?.airlineName ?: "",
                    airlineCode = selectedAirline?.airlineCode ?: "",
                    flyerNumber = binding?.etFlyerNumber?.text?.trim().toString()
                )
            )
        }
    }

    /**
     * Public, so a caller can report a duplicate record. The title names the airline currently in
     * the field, and the OK button only dismisses the dialog. Nothing is shown if the fragment has
     * no context.
     */
    fun showDuplicationErrorDialog() {
        val duplicationDialog = CustomLayoutDialog(context ?: return, false)
        duplicationDialog.withImgRes(R.drawable.ic_alert_otp)
        duplicationDialog.withTitle(getString(R.string.ffn_already_created, binding?.etAirline?.text?.toString()))
            .withOkButton(getString(R.string.okay)) { duplicationDialog.dismiss() }
        duplicationDialog.build().show()
    }
}

/*
 * Screen for adding or editing a relative traveller. On creation it reads a Traveller from the
 * intent, hands it to the presenter and binds it to the passenger, contact, passport and ID views.
 * The user picks one of two document types from a bottom sheet, and selectedDocType decides which
 * document view is shown. onSave validates every section into one ProfileRelativeRequest and
 * forwards it only when valid. The presenter replies through AdditionalPassengerView, either
 * closing the screen with RESULT_OK or showing errors.
 */
package com.elnerel.profile.profile.passengers.additionalPassenger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.PassengerInfoView
import com.elnerel.common.views.documentsheet.DocumentOptionSelectionBottomSheet
import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.profile.Traveller
import com.elnerel.model.profile.request.ProfileRelativeRequest
import com.elnerel.profile.profile.passengers.basePassenger.BasePassengerActivity
import com.newtravel.R

class AdditionalPassengerActivity : BasePassengerActivity<AdditionalPassengerPresenter>(), AdditionalPassengerView,
    DocumentOptionSelectionBottomSheet.SelectedOptionInterface, PassengerInfoView.Callback {
    /**
     * 0 means passport and 1 means national ID. It indexes docTypeOptions and decides which
     * document's failed validation blocks saving.
     */
    private var selectedDocType: Int = 0
    /**
     * Filled in initView with two labels, so a second initView call would append duplicates.
     */
    private var docTypeOptions: MutableList<String> = ArrayList()

    companion object {
        fun getIntent(context: Context?): Intent {
            return Intent(context, AdditionalPassengerActivity::class.java)
        }
    }

    private fun hideAllDocsViews() {
        UiUtils.setVisible(passportView, false)
        UiUtils.setVisible(idView, false)
        UiUtils.setVisible(iqamaView, false)
    }

    private fun initView(traveller: Traveller?) {
        hideSaveToProfile()
        UiUtils.setVisible(tabLayout, false)
        UiUtils.setVisible(sDocTypeInput, true)
        UiUtils.setVisible(tvsDocTitle, true)
        // Only the first two configured labels are offered, and their order must match the 0/1
        // meaning of selectedDocType.
        docTypeOptions.add(resources.getStringArray(R.array.config_doc).toList()[0])
        docTypeOptions.add(resources.getStringArray(R.array.config_doc).toList()[1])
        sDocTypeInput?.setOnClickListener {
            openDocumentOptions()
        }
        // Passport wins when both numbers exist. With a null traveller, or one with neither
        // number, selectedDocType keeps its current value, which starts at 0.
        if (traveller != null && traveller.hasPassportNum())
            selectedDocType = 0
        else if (traveller != null && !traveller.hasPassportNum() && traveller.hasNationalId())
            selectedDocType = 1
        showSelectedView(selectedDocType)
    }

    private fun openDocumentOptions() {
        // The current label is passed so the sheet knows the existing choice. A null sDocType
        // turns into the string "null" here.
        DocumentOptionSelectionBottomSheet.newInstance(docTypeOptions, sDocType?.text.toString(), this)
            .show(supportFragmentManager, "FLIGHTBASETRAVELLERACTIVITY")
    }

    private fun showSelectedView(position: Int) {
        selectedDocType = position
        when (position) {
            0 -> {
                hideAllDocsViews()
                UiUtils.setVisible(passportView, true)
                sDocType?.text = docTypeOptions[0]
            }
            1 -> {
                hideAllDocsViews()
                UiUtils.setVisible(idView, true)
                sDocType?.text = docTypeOptions[1]
            }
            else -> {
                hideAllDocsViews()
                UiUtils.setVisible(passportView, true)
                sDocType?.text = docTypeOptions[0]
            }
        }
    }

    override fun closePassengerDetails() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The presenter must be injected before passenger is assigned to it. A null traveller leaves
     * the presenter in add mode.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        presenter = Injection.presenter(this)
        contactInfoView?.setPhoneAndMobileRequired(true)
        saveButton?.setText(R.string.save)
        val traveller = FlightIntentUtils.toAddPassengerActivityIntent(intent)
        presenter?.passenger = traveller
        initView(traveller)
        passportView?.setDetails(traveller, "Flight")
        idView?.setDetails(traveller, "Flight")
        passengerInfoView?.phoneAndMobileRequired = false
        passengerInfoView?.bindOtherTravellerData(traveller, this)
        contactInfoView?.bindData(traveller, true)
    }

    override fun onItemSelected(selectedOption: String?) {
        // A null selection becomes "", which indexOf maps to -1 and showSelectedView turns into
        // the passport view.
        showSelectedView(docTypeOptions.indexOf(selectedOption ?: ""))
    }

    override fun onNationalityChanged(nationality: String) {
        // Both document views get the new nationality, so the hidden one is already in sync if the
        // user switches type.
        passportView?.changeIssuedCountry(nationality)
        idView?.changeIssuedCountry(nationality)
    }

    override fun onPassengerDetailsError(errors: ArrayList<GlobalResultError.Error>) {
        setErrors(errors)
    }

    override fun onSave() {
        showProgress()
        val request = ProfileRelativeRequest()
        // Each validateInput call sits to the left of &&, so every section is validated and can
        // show its own errors even after an earlier one fails.
        var valid = passengerInfoView?.validateInput(request) == true
        valid = contactInfoView?.validateInput(request) == true && valid
        // A failed passport check only blocks saving when passport is selected. For example, with
        // selectedDocType 1 and an invalid passport, 1 != 0 leaves valid unchanged. A null view
        // compares as not false and also passes.
        valid = if (passportView?.validateInput(request) == false) {
            selectedDocType != 0 && valid
        } else valid
        valid = if (idView?.validateInput(request) == false) {
            selectedDocType != 1 && valid
        } else valid
        // When the form is invalid, progress is hidden here; when it is valid, the presenter hides
        // it once the request finishes or fails.
        if (valid)
            presenter?.handlePassengerDetails(request)
        else
            hideProgress()
    }

    override fun onPassengerDetailsError() {
        showMessage(R.string.passenger_details_request_error)
    }
}

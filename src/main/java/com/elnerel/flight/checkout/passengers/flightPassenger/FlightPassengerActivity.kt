/*
 * Runs a passenger-details form in flight checkout. On creation it builds a presenter from the
 * launching intent's extras and asks it to initialise, and the presenter answers through the
 * FlightPassengerView callbacks. initView chooses which document tabs (passport, national ID,
 * iqama) to show and binds the passenger and contact views. Saving validates the passenger info,
 * the contact info and a document, then either hands the wrapper to the presenter or returns it at
 * once as the activity result. Subclasses supply extra checks through validateSpecialRequirements.
 */
package com.elnerel.flight.checkout.passengers.flightPassenger

import android.app.Activity
import android.os.Bundle
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.PassengerInfoView
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.flight.result.view.CustomFlightLayoutDialog
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.profile.FFPModel
import com.elnerel.profile.profile.passengers.basePassenger.FlightBasePassengerActivity
import com.google.android.material.tabs.TabLayout
import com.newtravel.R
import org.joda.time.LocalDate

abstract class FlightPassengerActivity :
    FlightBasePassengerActivity<FlightPassengerPresenter>(),
    FlightPassengerView,
    PassengerInfoView.Callback {
    /* Variables */
    var passengerName: String = ""

    /* Initialization */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        // The presenter is built from five intent extras and must be assigned before initView is
        // called below, since the safe call would otherwise skip initialisation without any error.
        presenter = Injection.presenter(
            this,
            FlightIntentUtils.toSetFlightPassengerIntent(intent),
            FlightIntentUtils.toLegDepartureDateTime(intent),
            FlightIntentUtils.toSetFlightLocalPassengerIntent(intent),
            FlightIntentUtils.toSetFlightOerationFlightIntent(intent),
            FlightIntentUtils.toSetFlightFFPProfileIntent(intent)
        )

        presenter?.initView()
    }

    /* Overrides */
    override fun onSaveToProfileSuccess(
        wrapper: PassengerDetailWrapper?,
        reload: Boolean
    ) {
        // Returns the wrapper and reload flag to the caller as RESULT_OK and closes the screen;
        // savePassengerData also takes this path directly when nothing is stored to a profile.
        setResult(
            Activity.RESULT_OK,
            FlightIntentUtils.toSetFlightPassengerIntent(
                wrapper,
                reload
            )
        )
        hideProgress()
        finish()
    }

    /**
     * Open hook that initView runs after it has already selected the document; the default selects
     * it again, and subclasses can override it to react to the wrapper.
     */
    open fun onWrapperAvailable(wrapper: PassengerDetailWrapper?) {
        setSelectedDocument(wrapper)
    }

    override fun initView(
        passengerDetailsWrapper: PassengerDetailWrapper?,
        firstLegDate: LocalDate,
        isAvailableForIqama: Boolean,
        showSaveToOtherTraveller: Boolean
    ) {
        if (FlightIntentUtils.toRequirePlus18Adult(intent)) {
            passengerInfoView?.setAdultWithInfantMinimumAgeRequired()
        }
        // Stays empty when the wrapper, its detail or the name is null.
        passengerName = passengerDetailsWrapper?.passengerDetail?.name ?: ""
        setSelectedDocument(passengerDetailsWrapper)
        val showPassport: Boolean = passengerDetailsWrapper?.isShowPassport() == true
        val showNationalID: Boolean = passengerDetailsWrapper?.isShowNationalID() == true
        onWrapperAvailable(passengerDetailsWrapper)

        if (passengerDetailsWrapper?.passengerDetail?.isChild == true ||
            passengerDetailsWrapper?.passengerDetail?.isInfant == true
        ) {
            passengerInfoView?.showChildTitlesOnly()
        }
        // With a null wrapper, the contact view's visibility is left unchanged. Otherwise it shows
        // only when phone and mobile are not required and saving for another traveller is allowed:
        // required=false with allowed=true shows it, and required=true hides it either way.
        passengerDetailsWrapper?.let {
            val phoneAndMobileRequired = it.isPhoneAndMobileRequired()
            UiUtils.setVisible(
                contactInfoView,
                !phoneAndMobileRequired && showSaveToOtherTraveller
            )
            passengerInfoView?.setPhoneAndMobileRequired(phoneAndMobileRequired)
        }

        contactInfoView?.showOtherTraveller(showSaveToOtherTraveller)

        // If both documents are allowed, both tabs stay; if only one is allowed, the other's tab
        // is hidden; if neither is, the whole documents section is hidden. In each document case
        // the iqama view is added when isAvailableForIqama is true.
        if (showPassport && showNationalID) {
            passportView?.setDetails(passengerDetailsWrapper, firstLegDate, "Flight")
            idView?.setDetails(passengerDetailsWrapper, firstLegDate, "Flight")
            checkFlynasSaudiDomesticFlights(passengerDetailsWrapper, firstLegDate, isAvailableForIqama)
        } else if (showPassport) {
            hideIDTab()
            passportView?.setDetails(passengerDetailsWrapper, firstLegDate, "Flight")
            checkFlynasSaudiDomesticFlights(passengerDetailsWrapper, firstLegDate, isAvailableForIqama)
        } else if (showNationalID) {
            hidePassportTab()
            idView?.setDetails(passengerDetailsWrapper, firstLegDate, "Flight")
            UiUtils.setVisible(idView, true)
            checkFlynasSaudiDomesticFlights(passengerDetailsWrapper, firstLegDate, isAvailableForIqama)
        } else {
            hideDocumentsSection()
        }

        passengerInfoView?.bindData(passengerDetailsWrapper?.passengerDetail, firstLegDate, this)
        contactInfoView?.bindData(passengerDetailsWrapper?.passengerDetail)
        setErrors(passengerDetailsWrapper?.errors)

        // The own traveller gets the save-profile label, and anyone else gets the save-to-others
        // label.
        val saveToProfileText =
            if (passengerDetailsWrapper?.passengerDetail?.isIamTraveller == true) {
                R.string.save_profile_info
            } else {
                R.string.save_to_others
            }

        binding?.saveProfileCheckBox?.text = getString(saveToProfileText)
    }

    /**
     * Drops the ID tab and refills only the passport view.
     */
    override fun hideNationalIdView(passengerDetailsWrapper: PassengerDetailWrapper?, firstLegDate: LocalDate) {
        hideIDTab()
        passportView?.setDetails(passengerDetailsWrapper, firstLegDate, "Flight")
    }

    override fun showNationalIdView(passengerDetailsWrapper: PassengerDetailWrapper?, firstLegDate: LocalDate) {
        showIDTab()
        setSelectedDocument(passengerDetailsWrapper)
        idView?.setDetails(passengerDetailsWrapper, firstLegDate, "Flight")
    }

    /**
     * Fly Nas local dom. booking
     */
    private fun checkFlynasSaudiDomesticFlights(
        passengerDetailsWrapper: PassengerDetailWrapper?,
        firstLegDate: LocalDate,
        isAvailableForIqama: Boolean
    ) {
        // Nothing happens when iqama is not available. The iqama view is shown either way, but it
        // is filled only when the wrapper is non-null.
        if (isAvailableForIqama) {
            showIqamaView(true)
            passengerDetailsWrapper?.let {
                iqamaView?.setDetails(
                    it,
                    firstLegDate
                )
            }
        }
    }

    /**
     * Runs only after the shared info and document checks pass; savePassengerData passes no
     * emergency contact, so it gets the default null.
     */
    abstract fun validateSpecialRequirements(
        wrapper: PassengerDetailWrapper?,
        emergencyContact: PassengerDetailsRequest.EmergencyContact? = null
    ): Boolean

    /**
     * An already named passenger goes through the edit confirmation dialog, whose positive button
     * calls savePassengerData; a passenger with no name is saved at once.
     */
    override fun onSave() {
        if (passengerName.isNotEmpty()) {
            showEditDialog(passengerName)
        } else {
            savePassengerData()
        }
    }

    override fun showSaveToSomeOneElse(isLoggedIn: Boolean) {
        UiUtils.setVisible(
            binding?.saveProfileContainer,
            isLoggedIn
        )
    }

    private fun savePassengerData() {
        // The wrapper is read from the intent again at save time, and the validation below writes
        // into its passenger detail.
        val wrapper = FlightIntentUtils.toSetFlightPassengerIntent(intent)
        // Because of &&, validateSpecialRequirements runs only when the info and document checks
        // have passed.
        if (validatePassengerInfoAndDocs(wrapper) && validateSpecialRequirements(wrapper)) {
            // if save to profile OR save to others
            if (toSaveToProfile() || toSaveToRelatives()) {
                // The traveller's own detail goes to saveToProfile, and anyone else's goes to
                // saveOtherPassengerDetails.
                if (wrapper?.passengerDetail?.isIamTraveller == true) {
                    presenter?.saveToProfile(wrapper)
                } else {
                    presenter?.saveOtherPassengerDetails(wrapper)
                }
            } else {
                onSaveToProfileSuccess(wrapper, false)
            }
        }
    }

    private fun toSaveToRelatives(): Boolean {
        return contactInfoView?.toSaveToRelatives() ?: false
    }

    /**
     * Copies the frequent flyer data into the detail's ffpNumber and always returns true, so it
     * never rejects input.
     */
    fun validateFrequentFlyerProgram(wrapper: PassengerDetailWrapper?): Boolean {
        wrapper?.passengerDetail?.ffpNumber = frequentFlyerProgramView?.getFrequentFlyerProgrammeData()

        return true
    }

    private fun validatePassengerInfoAndDocs(wrapper: PassengerDetailWrapper?): Boolean {
        // Passenger info is validated first, and contact info is still validated because its call
        // sits on the left of &&; a null view counts as invalid.
        val validPassengerInfo = passengerInfoView?.validateInput(wrapper?.passengerDetail) ?: false
        var validPassengerInfoAndDocs =
            contactInfoView?.validateInput(wrapper?.passengerDetail) == true && validPassengerInfo

        // A required passport takes precedence over the at-least-one rule. Otherwise the selected
        // tab decides which single document is checked, and a position outside 0 to 2 checks none.
        if (wrapper?.passengerDetail?.isRequirePassport == true) {
            validPassengerInfoAndDocs =
                handlePassportRequired(validPassengerInfoAndDocs, wrapper)
        } else if (wrapper?.passengerDetail?.isRequiredAtLeastOneDoc == true) {
            // selected document tab: 0 passport, 1 national id, 2 iqama
            when (selectedPosition) {
                0 -> {
                    validPassengerInfoAndDocs =
                        handlePassportRequired(validPassengerInfoAndDocs, wrapper)
                }
                1 -> {
                    // On failure the national ID tab is selected and the result becomes false.
                    if (idView?.validateInputIDRequired(wrapper.passengerDetail) == false) {
                        selectTab(nationalIdTab)
                        validPassengerInfoAndDocs = false
                    }
                }
                2 -> {
                    if (iqamaView?.validateInputIqamaRequired(wrapper.passengerDetail) == false) {
                        selectTab(iqamaTab)
                        validPassengerInfoAndDocs = false
                    }
                }
            }
        } else {
            // No document is required, so any document on the detail is discarded.
            wrapper?.passengerDetail?.document = null
        }
        // Cleared on every call, whatever the validation result is.
        wrapper?.passengerDetail?.setPassportIssuingDate(null)

        return validPassengerInfoAndDocs
    }

    private fun selectTab(tab: TabLayout.Tab?) {
        tabLayout?.selectTab(tab, true)
    }

    private fun handlePassportRequired(
        validPassengerInfoAndDocs: Boolean,
        wrapper: PassengerDetailWrapper?
    ): Boolean {
        // Can only turn true into false. A failing passport view selects the passport tab, and a
        // null passport view skips the check, so the incoming value is returned.
        var valid = validPassengerInfoAndDocs
        passportView?.let { view ->
            if (!view.validateInput(wrapper?.passengerDetail)) {
                selectTab(passportTab)
                valid = false
            }
        }

        return valid
    }

    private fun showEditDialog(fullName: String) {
        val dialog = CustomFlightLayoutDialog(this)
        // The dialog is not cancelable, so the user must pick edit, which dismisses it and saves,
        // or ignore, which only dismisses it.
        dialog
            .withImgRes(R.drawable.edit_passanger_ic)
            .setCancelable(false)
            .withTitle(
                StringUtils.formatWith(
                    getString(R.string.edit_passanger_title), fullName
                )
            )
            .withPositiveButton(
                getString(R.string.edit_passanger),
                action = {
                    dialog.dismiss()
                    savePassengerData()
                }
            )
            .withNegativeButton(
                getString(R.string.ignore),
                backgroundColorTint = R.color.mainBackground,
                action = {
                    dialog.dismiss()
                })
            .build()
            .show()
    }

    override fun onNationalityChanged(nationality: String) {
        // The presenter is told first, and then both document views get the new issuing country.
        presenter?.updateNationality(nationality)

        passportView?.changeIssuedCountry(nationality)
        idView?.changeIssuedCountry(nationality)
    }

    override fun frequentFlyerProgramme(
        segmentOperatingAirline: List<FlightSearchResultResponse.SegmentOperatingAirline>?,
        ffpProfileList: List<FFPModel>?
    ) {
        // Hidden when the airline list is null or empty, but the list is bound in every case.
        UiUtils.setVisible(binding?.frequentFlyerView, (segmentOperatingAirline?.size ?: 0) > 0)
        binding?.frequentFlyerView?.bindData(segmentOperatingAirline, ffpProfileList)
    }
}

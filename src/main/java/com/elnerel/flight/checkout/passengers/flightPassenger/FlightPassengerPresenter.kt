/*
 * Drives a flight-checkout passenger form and saves what the user enters to their profile, either
 * as the user's own details or as a relative's. initView feeds the view from constructor values
 * and flight-manager flags. The save methods build requests from a PassengerDetailWrapper and send
 * them through ProfileDataRepository, working on the io scheduler and reporting on the main
 * thread. saveToProfile chains two calls: it updates the profile info first and the document
 * after, unless the document is an Iqama. Success is reported through view.onSaveToProfileSuccess
 * with true, while failures call it with the wrapper alone.
 */
package com.elnerel.flight.checkout.passengers.flightPassenger

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.profile.FFPModel
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.profile.request.EditProfileInfoRequest
import com.elnerel.model.profile.request.ProfileRelativeRequest
import com.elnerel.model.profile.request.UpdateUserDocumentRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R
import org.joda.time.LocalDate
import java.util.Calendar

/**
 * passengerDetailsWrapper is the passenger being edited, mainsSavedUserWrapper holds the details
 * already saved for the main user, and legDepartureDateTime is parsed on demand by
 * getFirstLegDate.
 */
class FlightPassengerPresenter internal constructor(
    view: FlightPassengerView?,
    schedulerProvider: SchedulerProvider?,
    private val passengerDetailsWrapper: PassengerDetailWrapper?,
    private val profileRepo: ProfileDataRepository,
    private val flightRequestManager: FlightRequestManager?,
    private val legDepartureDateTime: String?,
    private var userManager: UserManager?,
    private val mainsSavedUserWrapper: PassengerDetailWrapper?,
    private val segmentOperatingAirline: List<FlightSearchResultResponse.SegmentOperatingAirline>?,
    private val ffpProfileList: List<FFPModel>?


) : BasePresenter<FlightPassengerView>(view, schedulerProvider) {

    /**
     * Creates a new relative record, and only when the network is reachable. Offline, it hides
     * progress and shows the no-connection message instead.
     */
    private fun addOtherPassengerDetails(wrapper: PassengerDetailWrapper?) {
        if (isNetworkAvailable()) {

            val relativeRequest = createRelativeRequest(wrapper)

            addDisposable(
                profileRepo.addRelative(relativeRequest)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({
                        view?.onSaveToProfileSuccess(wrapper, true)
                    },
                        { error ->
                            handleSaveToProfileFailed(wrapper)

                        }))

        } else {
            hideProgess()
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Builds the document update that saveToProfile sends once the profile info has been saved.
     */
    private fun createDocumentUpdateRequest(wrapper: PassengerDetailWrapper?): UpdateUserDocumentRequest {
        val documentUpdateRequest = UpdateUserDocumentRequest()


        // Passport maps to 1, ID to 2, and any other type to 3.
        val identityType: Int
        identityType = if (wrapper?.isTypePassport() == true) {
            1
        } else if (wrapper?.isTypeID() == true) {
            2
        } else {
            3
        }

        // The entered document type is compared with the saved one. If no saved detail exists, the
        // saved side is null, so any non-null entered type counts as changed.
        val ischangedDocumentSavedDocument = wrapper?.passengerDetail?.getDocumentType() != getPassengerSavedDetail()?.getDocumentType()
        var issuingDate: String? = null

        if (ischangedDocumentSavedDocument) {
            // For a changed document, today's date is sent as the issuing date in Joda's ISO form,
            // for example 2024-03-05. An unchanged document keeps the saved issuing date.
            val localDate = LocalDate(Calendar.getInstance())
            issuingDate = localDate.toString()
        } else {
            issuingDate = getPassengerSavedDetail()?.document?.details?.issuingDate
        }


        documentUpdateRequest.identityType=identityType
        documentUpdateRequest.identityIssuingDate=issuingDate
        documentUpdateRequest.identityNo=wrapper?.documentNumber
        documentUpdateRequest.identityExpirationDate=wrapper?.expireDate
        documentUpdateRequest.issuingCountry=wrapper?.issuing
        // Both issuing country and nationality are taken from the wrapper's issuing field.
        documentUpdateRequest.nationality=wrapper?.issuing

        return documentUpdateRequest
    }

    private fun createEditProfileRequest(wrapper: PassengerDetailWrapper?): EditProfileInfoRequest {
        val editProfileInfoRequest = EditProfileInfoRequest()

        editProfileInfoRequest.title=wrapper?.passengerDetail?.title
        editProfileInfoRequest.firstName=wrapper?.passengerDetail?.firstName
        editProfileInfoRequest.lastName=wrapper?.passengerDetail?.lastName
        editProfileInfoRequest.email=userManager?.email
        editProfileInfoRequest.birthDate=wrapper?.passengerDetail?.birthDate
        editProfileInfoRequest.setPhone(wrapper?.passengerDetail?.phoneCode.toString(), wrapper?.passengerDetail?.phoneNumber)
        editProfileInfoRequest.nationality=wrapper?.passengerDetail?.nationality
        // The residence country comes from the stored profile. It falls back to the passenger's
        // nationality only when the profile has none.
        editProfileInfoRequest.residenceCountry=userManager?.profile?.residenceCountry ?: wrapper?.passengerDetail?.nationality

        return editProfileInfoRequest
    }

    /**
     * Builds the request shared by the add-relative and edit-relative calls.
     */
    private fun createRelativeRequest(wrapper: PassengerDetailWrapper?): ProfileRelativeRequest {
        val relativeRequest = ProfileRelativeRequest()
        relativeRequest.title=wrapper?.passengerDetail?.title
        relativeRequest.firstName=wrapper?.passengerDetail?.firstName
        relativeRequest.lastName=wrapper?.passengerDetail?.lastName
        relativeRequest.email=wrapper?.passengerDetail?.email
        relativeRequest.birthDate=wrapper?.passengerDetail?.birthDate
        relativeRequest.setPhone(wrapper?.passengerDetail?.phoneCode.toString(), wrapper?.passengerDetail?.phoneNumber)
        relativeRequest.setNationality(wrapper?.passengerDetail?.nationality)

        // Only passport and ID types fill document fields; any other type leaves them unset.
        // Passport values go to the passport fields and ID values to the social-number fields.
        if (wrapper?.isTypePassport() == true) {
            relativeRequest.passportNo=wrapper.documentNumber
            relativeRequest.passportExpirationDate=wrapper.expireDate
            relativeRequest.passportIssuingCountry=wrapper.issuing
            relativeRequest.passportNationality=wrapper.issuing
        } else if (wrapper?.isTypeID() == true) {
            relativeRequest.socialNo=wrapper.documentNumber
            relativeRequest.socialNoExpirationDate=wrapper.expireDate
            relativeRequest.socialNoIssuingCountry=wrapper.issuing
            relativeRequest.socialNoNationality=wrapper.issuing
        }

        return relativeRequest
    }

    /**
     * The departure string is parsed by CalendarUtils each time this is called. The date is passed
     * to the view by initView and by the national-ID show and hide calls.
     */
    private fun getFirstLegDate(): LocalDate {
        return CalendarUtils.parseToDateyyyMMddHHmmssNoZone(legDepartureDateTime)
    }

    private fun getPassengerSavedDetail(): PassengerDetailsRequest.PassengerDetail? {
        return mainsSavedUserWrapper?.passengerDetail
    }

    private fun handleSaveToProfileFailed(wrapper: PassengerDetailWrapper?) {
        hideProgess()
        view?.onSaveToProfileSuccess(wrapper)
    }

    /**
     * Both provider support and a Saudi-domestic flight are required; a null manager gives false.
     */
    private fun isAvailableForIqama(): Boolean {
        return if (flightRequestManager != null) {
            return flightRequestManager.isProviderAvailableForIqama && flightRequestManager.isSaudiDomestic
        } else {
            false
        }
    }

    /**
     * Reads the FlightRequestManager singleton, not the injected flightRequestManager.
     */
    private fun isFlightBetweenSaudiGcc(): Boolean {
        return FlightRequestManager.getInstance()?.allLegsBetweenSaudiGcc == true
    }

    private fun isProviderAvailableForFFP(): Boolean {
        return flightRequestManager?.isProviderAvailableForFFP == true
    }

    /**
     * The national ID applies only on Saudi-GCC flights, and only when the nationality is in the
     * singleton's GCC/Saudi set.
     */
    private fun isShowNationalID(nationality: String?): Boolean {
        return if (isFlightBetweenSaudiGcc()) {
            FlightRequestManager.getInstance()?.gccSaudiHashSet?.contains(nationality) == true
        } else {
            false
        }
    }

    /**
     * Reached only from saveToProfile, after the profile info update has succeeded.
     */
    private fun saveDocumentToProfile(wrapper: PassengerDetailWrapper?) {
        val request = createDocumentUpdateRequest(wrapper)

        showProgress()
        addDisposable(
            profileRepo.updateUserDocuments(request)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    { response ->
                        hideProgess()
                        view?.onSaveToProfileSuccess(wrapper, true)
                    },
                    { error ->
                        handleSaveToProfileFailed(wrapper)
                    })
        )
    }

    /**
     * Edits an existing relative by its id, with the same network check as
     * addOtherPassengerDetails.
     */
    private fun updatePassengerDetails(travellerId: Int, wrapper: PassengerDetailWrapper?) {
        if (isNetworkAvailable()) {
            val relativeRequest = createRelativeRequest(wrapper)

            addDisposable(
                profileRepo.editRelative(travellerId, relativeRequest)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({
                        view?.onSaveToProfileSuccess(wrapper, true)
                    },
                        { error ->
                            handleSaveToProfileFailed(wrapper)
                        }
                    ))
        } else {
            hideProgess()
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Sets up the form and frequent-flyer section, so it should run before any save or nationality
     * call.
     */
    fun initView() {
        view?.initView(passengerDetailsWrapper, getFirstLegDate(), isAvailableForIqama(), showSaveToOtherTraveller())
        // The operating airlines list is replaced by an empty list when the provider does not
        // support FFP. The user's FFP profiles are passed either way.
        view?.frequentFlyerProgramme(if (isProviderAvailableForFFP()) segmentOperatingAirline else emptyList(), ffpProfileList)
    }

    fun saveOtherPassengerDetails(wrapper: PassengerDetailWrapper?) {
        // A passenger already marked as a relative is edited under selectedTravellerId, which
        // defaults to 0 when missing. Any other passenger is added as a new relative.
        if (wrapper?.passengerDetail?.isRelativeraveller == true) {
            val travellerId: Int = (wrapper?.passengerDetail?.selectedTravellerId)?.toInt()
                ?: 0
            updatePassengerDetails(travellerId, wrapper)
        } else {
            addOtherPassengerDetails(wrapper)
        }
    }

    /**
     * Updates the user's own profile. On success it continues with the document update, or stops
     * there for an Iqama.
     */
    fun saveToProfile(wrapper: PassengerDetailWrapper?) {
        val editProfileInfoRequest = createEditProfileRequest(wrapper)


        showProgress()
        // doOnSuccess sits before observeOn, so userManager is updated on the io thread before the
        // main-thread callback runs.
        addDisposable(
            profileRepo.updateProfileInfo(editProfileInfoRequest)
                .doOnSuccess { response ->
                    if ((response.data as ProfileInfo?)?.profile != null) {
                        userManager?.updateProfile((response.data as ProfileInfo?)?.profile)
                    }
                }
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    { response ->
                        hideProgess()
                        // Progress is hidden before this check, so a detached view still ends with
                        // progress cleared.
                        if (view == null) return@subscribe
                        if ((response.data as ProfileInfo?)?.profile != null) {
                            // An Iqama document is not sent through updateUserDocuments; success
                            // is reported straight away.
                            if (wrapper?.isTypeIqama() == true) {
                                view?.onSaveToProfileSuccess(wrapper, true)
                            } else {
                                saveDocumentToProfile(wrapper)
                            }
                        } else {
                            // A response without a profile counts as a failure even though the
                            // call itself succeeded.
                            handleSaveToProfileFailed(wrapper)
                        }
                    },
                    { error ->
                        handleSaveToProfileFailed(wrapper)
                    })
        )
    }

    /**
     * True only for a logged-in user whose passenger is not themselves. A null wrapper makes
     * isIamTraveller() == false false, so the result is false.
     */
    fun showSaveToOtherTraveller(): Boolean {
        return if (userManager?.isLoggedIn == true && passengerDetailsWrapper?.isIamTraveller() == false) {
            true
        } else {
            false
        }
    }

    /**
     * Tells the view whether the save-for-someone-else option applies, based only on login state.
     */
    fun showSaveToSomeOneElse() {
        view?.showSaveToSomeOneElse(userManager?.isLoggedIn == true)
    }


    /**
     * On flights outside Saudi-GCC this does nothing, leaving the national-ID view as it was.
     * Otherwise the entered nationality decides whether that view is shown or hidden.
     */
    fun updateNationality(nationality: String?) {
        if (isFlightBetweenSaudiGcc()) {
            if (isShowNationalID(nationality)) {
                view?.showNationalIdView(passengerDetailsWrapper, getFirstLegDate())
            } else {
                view?.hideNationalIdView(passengerDetailsWrapper, getFirstLegDate())
            }
        }
    }


}

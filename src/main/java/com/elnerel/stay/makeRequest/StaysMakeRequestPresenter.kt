/*
 * Drives the stay request screen: on creation it sends the search's rooms and dates to the view,
 * the guest and bedroom counters change the shared search request's rooms and refresh the view,
 * and loadProfileInfo fills one lazily created TravellerDetails from the cached or fetched
 * profile. makeRequest builds a request body from the traveller details, search dates, counts and
 * the injected requestId and stayInfo, sends it on the io scheduler and handles the reply on the
 * main thread. Both network calls check connectivity first, show a failure message when offline,
 * and are registered with addDisposable.
 */
package com.elnerel.stay.makeRequest

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.Response
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.stay.UsersCount
import com.elnerel.model.stay.request.RequestDetails
import com.elnerel.model.stay.request.RoomsConfigs
import com.elnerel.model.stay.request.StayInfo
import com.elnerel.model.stay.request.StayMakeRequestBody
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.model.stay.response.StayMakeRequestResponse
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.stay.checkout.presentation.StaysFlowPresenter
import com.newtravel.R

/**
 * presenter for Stays make request screen
 */
class StaysMakeRequestPresenter(makeRequestView: StaysMakeRequestView, schedulerProvider: SchedulerProvider?, val profileDataRepository: ProfileDataRepository,
                                private val staysDataRepository: StaysDataRepository, private val userManager: UserManager,
                                private val searchRequest: StaySearchRequest, private val requestId: String, private val stayInfo: StayInfo) : StaysFlowPresenter<StaysMakeRequestView>(makeRequestView, schedulerProvider, searchRequest) {

    /**
     * Created on the first getTravellerDetails call and then reused, so profile values written by
     * setMainGuest pile up in the same object that onSubmitClicked hands to the view.
     */
    private var travellerDetails: TravellerDetails? = null

    init {
        // Runs during construction, so the view gets the starting room counts and dates before any
        // counter or profile call.
        view?.initView(searchRequest.rooms, searchRequest.checkInDateObj, searchRequest.checkOutDateObj)
    }

    /**
     * Joins first and last name with a space; "Ann" and "Lee" give "Ann Lee", an empty first name
     * with "Lee" gives " Lee", and no names give an empty string.
     */
    private val guestDetailsFormat: String
        get() {
            val travellerDetails = getTravellerDetails()
            var format = ""
            travellerDetails?.let {
                if (!StringUtils.isEmpty(it.firstName)) {
                    format += it.firstName
                }
                if (!StringUtils.isEmpty(it.lastName)) {
                    format += " " + it.lastName
                }
            }
            return format
        }

    /**
     * Copies each non-empty profile field onto the traveller details; a field missing from the
     * profile keeps whatever value the details already had. The profile is also stored in the user
     * manager before the view is updated.
     */
    private fun setMainGuest(profile: Profile?) {
        userManager.updateProfile(profile)
        if (!StringUtils.isEmpty(profile?.title)) {
            getTravellerDetails()?.title = profile?.title
        }
        if (!StringUtils.isEmpty(profile?.birthDate)) {
            getTravellerDetails()?.birthDate = profile?.birthDate
        }
        if (!StringUtils.isEmpty(profile?.firstName)) {
            getTravellerDetails()?.firstName = profile?.firstName
        }
        if (!StringUtils.isEmpty(profile?.lastName)) {
            getTravellerDetails()?.lastName = profile?.lastName
        }
        if (!StringUtils.isEmpty(profile?.email)) {
            getTravellerDetails()?.email = profile?.email
        }
        if (!StringUtils.isEmpty(profile?.nationality))
            getTravellerDetails()?.nationality = profile?.nationality
        if (!StringUtils.isEmpty(profile?.phone?.phone)) {
            getTravellerDetails()?.phoneNumber = profile?.phone?.phone
        }
        // A missing profile, phone or code counts as code 0 and sets no prefix; a code of 966
        // gives "+966".
        if ((profile?.phone?.code ?: 0) != 0) {
            getTravellerDetails()?.phonePrefix = "+" + profile?.phone?.code
        }
        view?.onGuestDetails(getTravellerDetails(), guestDetailsFormat)
    }

    fun decrementAdult() {
        // The rooms object belongs to searchRequest, so each counter change is what makeRequest
        // later sends; with null rooms nothing changes but the view is still refreshed.
        searchRequest.rooms?.decrementAdult()
        view?.updateGuestOptionsView(searchRequest.rooms)
    }

    fun decrementBedRooms() {
        // Bedroom changes refresh the bedroom view, while the adult, children and infant counters
        // refresh the guest view.
        searchRequest.rooms?.decrementBedRooms()
        view?.updateBedroomOptionsView(searchRequest.rooms)
    }

    fun decrementChildren() {
        searchRequest.rooms?.decrementChildren()
        view?.updateGuestOptionsView(searchRequest.rooms)
    }

    fun decrementInfant() {
        searchRequest.rooms?.decrementInfant()
        view?.updateGuestOptionsView(searchRequest.rooms)
    }

    /**
     * Returns the same instance on every call after the first, so all callers share and edit one
     * object.
     */
    fun getTravellerDetails(): TravellerDetails? {
        if (travellerDetails == null) travellerDetails = TravellerDetails()
        return travellerDetails
    }

    fun incrementAdult() {
        searchRequest.rooms?.incrementAdult()
        view?.updateGuestOptionsView(searchRequest.rooms)
    }

    fun incrementBedRooms() {
        searchRequest.rooms?.incrementBedRooms()
        view?.updateBedroomOptionsView(searchRequest.rooms)
    }

    fun incrementChildren() {
        searchRequest.rooms?.incrementChildren()
        view?.updateGuestOptionsView(searchRequest.rooms)
    }

    fun incrementInfant() {
        searchRequest.rooms?.incrementInfant()
        view?.updateGuestOptionsView(searchRequest.rooms)
    }

    fun loadProfileInfo() {
        // Users who are not logged in get no prefill and no prompt.
        if (!userManager.isLoggedIn()) return

        // A cached profile with an unverified phone asks the view for a phone instead of
        // prefilling; a missing profile is not treated as unverified and falls through.
        val isPhoneUnverified = userManager.profile != null && (userManager.profile?.hasVerifiedPhoneNumber == false)
        if (isPhoneUnverified) {
            view?.addMissingPhone(userManager.profile?.passwordAuthorized ?: false, userManager.profile?.email)
        } else if (userManager.hasProfile()) {
            // A cached profile is used directly, with no network call.
            setMainGuest(userManager.profile)
        } else if (isNetworkAvailable) {
            showProgress()

            addDisposable(profileDataRepository.profileInfo()
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({ profileInfoResponse ->
                        hideProgess()
                        profileInfoResponse?.let {
                            // Stops when the view was detached while the request ran or the reply
                            // has no data; progress is already hidden either way.
                            if (view == null) return@subscribe
                            if (it.data == null) return@subscribe

                            // Same phone check as for the cached profile, applied to the fetched
                            // data.
                            if (it.data?.hasVerifiedPhoneNumber == false) {
                                view?.addMissingPhone(profileInfoResponse.data?.passwordAuthorized ?: false, profileInfoResponse.data?.profile?.email)
                            } else {
                                // Copies the verification and password flags into the profile
                                // before storing it, so a later call can take the cached branches
                                // above.
                                if (profileInfoResponse.data?.profile != null) {
                                    // set the verified phone number in the profile object
                                    profileInfoResponse.data?.profile?.hasVerifiedPhoneNumber = profileInfoResponse.data?.hasVerifiedPhoneNumber
                                    profileInfoResponse.data?.profile?.passwordAuthorized = profileInfoResponse.data?.passwordAuthorized
                                    // set the login type
                                    userManager.loginType = profileInfoResponse.data.loginTypeId
                                    // update the profile in the user manager
                                    userManager.updateProfile(profileInfoResponse.data?.profile)
                                }
                                // With a null profile no field is copied, but the view still
                                // receives the details and name string.
                                setMainGuest(profileInfoResponse.data?.profile)
                            }
                        }
                    }, { throwable -> handleNetworkError(throwable) }))
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Uses the passed travellerDetails, not the presenter's own field.
     */
    fun makeRequest(travellerDetails: TravellerDetails, additionalRequest: String) {
        if (isNetworkAvailable) {
            showProgress()

            // Missing rooms count as zero for every guest type and for bedrooms.
            val requestDetails = RequestDetails(travellerDetails.title, travellerDetails.firstName, travellerDetails.lastName,
                    travellerDetails.email, null, travellerDetails.phonePrefix, travellerDetails.phoneNumber,
                    travellerDetails.nationality, searchRequest.checkInDate, searchRequest.checkOutDate,
                    additionalRequest, UsersCount(
                        searchRequest.rooms?.adult ?: 0,
                        searchRequest.rooms?.children ?: 0,
                        searchRequest.rooms?.infant ?: 0
                    ), RoomsConfigs(searchRequest.rooms?.bedRooms ?: 0))

            // requestId and stayInfo come from the constructor, so the same presenter always
            // targets the same stay request.
            addDisposable(staysDataRepository.makeStayRequest(StayMakeRequestBody(requestDetails, requestId, searchRequest.destination, stayInfo))
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({ response ->
                        hideProgess()
                        // The success dialog shows only when data is true; false or null just
                        // hides progress with no message.
                        if (response?.data == true)
                            view?.showSuccessDialog()
                    }, { throwable -> handleNetworkError(throwable) }))
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun onSubmitClicked() {
        // Passes the shared details, including any profile prefill and view edits, back to the
        // view, which decides how to submit them.
        view?.onSubmitClicked(getTravellerDetails())
    }

}

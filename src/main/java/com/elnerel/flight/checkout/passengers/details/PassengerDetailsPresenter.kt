/*
 * Drives the passenger-details step of flight checkout. It prepares the traveller list the view
 * edits, creates the booking and then routes the user onward. The itinerary, new price and booking
 * keys come from the booking service. The passenger list comes from the flight request manager.
 * For a logged-in user, the main passenger and relatives are built from the profile, its documents
 * and frequent-flyer programmes. After a successful booking, ancillary availability is checked,
 * then gift availability unless the flavour is CHUTTI. The result picks the view callback for
 * services, gifts or payment. Each Rx subscription is registered with addDisposable. Network calls
 * first check isNetworkAvailable and show a no-internet message when offline.
 */
package com.elnerel.flight.checkout.passengers.details

import android.text.TextUtils
import com.elnerel.cache.PrefsManager
import com.elnerel.common.LocaleManager
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.WebEngage
import com.elnerel.common.analytics.models.FlightAnalyticsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.flight.domain.BookingStatus
import com.elnerel.flight.domain.CreatingFlightBookingService
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.flight.pesentation.FlightFlowPresenter
import com.elnerel.model.CustomerPaymentChoice
import com.elnerel.model.Response
import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.analytic.FlightBookingEvent
import com.elnerel.model.flight.DocumentValidation
import com.elnerel.model.flight.InfantHandler
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.TravellerPassengerMapper
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.model.profile.FFPModel
import com.elnerel.model.profile.LocalProfile
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.profile.Traveller
import com.elnerel.model.profile.UserDocument
import com.elnerel.model.profile.request.FcmTokenRequest
import com.elnerel.model.profile.response.UserDocumentsResponse
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R
import io.reactivex.Single
import io.reactivex.functions.Consumer

/**
 * The booking service and user manager can be null, and clean() sets the booking service to null,
 * so every call on them is null-safe. The optional userDocuments starts as supplied and is
 * replaced whenever a non-empty document list is fetched.
 */
class PassengerDetailsPresenter(
    hotelDetailsView: PassengerDetailsView?,
    schedulerProvider: SchedulerProvider?,
    private val profileRepository: ProfileDataRepository,
    flightRequestManager: FlightRequestManager?,
    private var bookingService: CreatingFlightBookingService?,
    private var userManager: UserManager?,
    private var userDocuments: List<UserDocument?>? = null,
    discountBotService: DiscountBotService
) : FlightFlowPresenter<PassengerDetailsView>(
    hotelDetailsView,
    schedulerProvider,
    discountBotService,
    flightRequestManager
) {

    /**
     * Airlines of the loaded itinerary, filled in loadFlightData from the provider's FFP data;
     * onPassengerClicked rewrites their frequent numbers for each clicked passenger.
     */
    private var operatingAirlines: List<FlightSearchResultResponse.SegmentOperatingAirline>? = null
    /**
     * Profile relatives mapped to passenger details; rebuilt from scratch by
     * updateOtherRelativeUsers and offered as selectable travellers whose type matches the edited
     * passenger.
     */
    private var otherRelativeUsers: MutableList<PassengerDetailsRequest.PassengerDetail>? = null
    /**
     * Main passenger plus relatives, kept only for clearing selection flags in
     * unSelctedOtherrTraveller; stays null until relatives have loaded once.
     */
    private var travellerPassengers: MutableList<PassengerDetailsRequest.PassengerDetail>? = null
    /**
     * Cached frequent-flyer programmes of the user; when set, fetchProfilePassengers reuses it
     * instead of calling getUserFFP again.
     */
    private var ffpList: List<FFPModel>? = null
    /**
     * Passenger built from the logged-in profile by setUserFromProfile and filled with user
     * documents; null until a profile is available.
     */
    private var mainPassenger: PassengerDetailsRequest.PassengerDetail? = null
    /**
     * Set by the view; when false, an adult opened in onPassengerClicked is flagged to the details
     * screen.
     */
    private var sufficientAdultsWithInfants = true

    /**
     * @param bookingId booking Id
     */
    private fun checkAutoCheckInServiceAvailability(bookingId: String?) {
        // Ancillary failure does not stop checkout: both branches continue to
        // checkGiftAvailability, the error branch with all availability data null.
        if (isNetworkAvailable) {
            showProgress()
            // The Triple carries auto check-in, baggage and seat availability, in that order,
            // matching checkGiftAvailability's parameters.
            val disposable = bookingService?.checkAncillariesServicesAvailability()?.subscribe({
                checkGiftAvailability(
                    bookingId,
                    it.first,
                    it.second,
                    it.third
                )
            }, {
                checkGiftAvailability(
                    bookingId,
                    null,
                    null,
                    null
                )
            })
            // If bookingService is null, the disposable is null and nothing runs, so progress
            // stays shown.
            addDisposable(disposable)
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * @param bookingId booking Id
     */
    private fun checkGiftAvailability(
        bookingId: String?,
        autoCheckInData: AutoCheckInServiceAvailabilityData?,
        addBaggageData: List<AddBaggageServiceAvailabilityData>?,
        selectSeatData: List<SelectSeatServiceAvailabilityData>?
    ) {
        // CHUTTI builds never ask for gifts: the same service-first decision runs locally, and the
        // no-service case goes straight to payment with a null gift.
        if (AppFlavors.currentAppFlavor() == AppFlavors.AppFlavor.CHUTTI) {
            // Service screen wins when auto check-in is available, else when any baggage option is
            // available, else when any segment of any seat entry has a seat; only then does the
            // flow fall through to gift or payment.
            if (autoCheckInData?.available != true) {
                if (addBaggageData?.any { it.isBaggageAvailable } == true) {
                    continueToSelectService(
                        bookingId,
                        autoCheckInData,
                        addBaggageData ?: emptyList(),
                        selectSeatData ?: emptyList(),
                        null
                    )
                } else if (selectSeatData?.any {
                    it.segAvailability?.any {
                        it.isSeatAvailable
                    } == true
                } == true) {
                    continueToSelectService(
                        bookingId,
                        autoCheckInData,
                        addBaggageData ?: emptyList(),
                        selectSeatData ?: emptyList(),
                        null
                    )
                } else {
                    continueToPayment(bookingId)
                }
            } else {
                // Null baggage or seat lists become empty lists, because continueToSelectService
                // takes non-null lists.
                continueToSelectService(
                    bookingId,
                    autoCheckInData,
                    addBaggageData ?: emptyList(),
                    selectSeatData ?: emptyList(),
                    null
                )
            }
        } else if (isNetworkAvailable) {
            showProgress()
            // The fetched gift model goes with every route, so the service screen can still show
            // gifts later; only the no-service route looks inside it.
            val disposable = bookingService?.getFlightAvailableGifts()?.subscribe(
                { model: PaymentGift? ->
                    if (autoCheckInData?.available != true) {
                        if (addBaggageData?.any {
                                it.isBaggageAvailable
                            } == true) {
                            continueToSelectService(
                                bookingId,
                                autoCheckInData,
                                addBaggageData ?: emptyList(),
                                selectSeatData ?: emptyList(),
                                model
                            )
                        } else if (selectSeatData?.any {
                                it.segAvailability?.any {
                                    it.isSeatAvailable
                                } == true
                            } == true) {
                            continueToSelectService(
                                bookingId,
                                autoCheckInData,
                                addBaggageData ?: emptyList(),
                                selectSeatData ?: emptyList(),
                                model
                            )
                        } else {
                            // Without any ancillary to offer, the gift list alone decides between
                            // the gift screen and payment.
                            checkResponseHasGift(bookingId, model)
                        }
                    } else {
                        continueToSelectService(
                            bookingId,
                            autoCheckInData,
                            addBaggageData ?: emptyList(),
                            selectSeatData ?: emptyList(),
                            model
                        )
                    }
                }
            ) {
                // A failed gift lookup repeats the same service decision with a null gift, and
                // ends at payment rather than at an error.
                if (autoCheckInData?.available != true) {
                    if (addBaggageData?.any { it.isBaggageAvailable } == true) {
                        continueToSelectService(
                            bookingId = bookingId,
                            autoCheckInData = autoCheckInData,
                            baggageData = addBaggageData ?: emptyList(),
                            seatData = selectSeatData ?: emptyList(),
                            model = null
                        )
                    } else if (selectSeatData?.any {
                        it.segAvailability?.any { seat ->
                            seat.isSeatAvailable
                        } == true
                    } == true) {
                        continueToSelectService(
                            bookingId = bookingId,
                            autoCheckInData = autoCheckInData,
                            baggageData = addBaggageData ?: emptyList(),
                            seatData = selectSeatData ?: emptyList(),
                            model = null
                        )
                    } else {
                        continueToPayment(bookingId)
                    }
                } else {
                    continueToSelectService(
                        bookingId = bookingId,
                        autoCheckInData = autoCheckInData,
                        baggageData = addBaggageData ?: emptyList(),
                        seatData = selectSeatData ?: emptyList(),
                        model = null
                    )
                }
            }
            addDisposable(disposable)
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun checkResponseHasGift(bookingId: String?, paymentGift: PaymentGift?) {
        // A null gift, a null list or an empty list all go to payment.
        if (!paymentGift?.allAvailableGifts.isNullOrEmpty()) {
            continueToSelectGift(bookingId, paymentGift)
        } else {
            continueToPayment(bookingId)
        }
    }

    private fun continueToPayment(bookingId: String?) {
        hideProgess()
        // The API version passed on is derived from the search criteria: "v2" maps to "v4", and
        // anything else, including a missing itinerary, maps to "v3". The same mapping is used by
        // every navigation below.
        view?.onBookingCreated(
            bookingId,
            if (itenerarySelected?.searchCriteria?.apiVersion == "v2") "v4" else "v3"
        )
    }

    private fun continueToSelectGift(
        bookingId: String?,
        response: PaymentGift?
    ) {
        hideProgess()
        view?.onGiftAvailable(
            bookingId,
            if (itenerarySelected?.searchCriteria?.apiVersion == "v2") "v4" else "v3",
            response
        )
    }

    private fun continueToSelectService(
        bookingId: String?,
        autoCheckInData: AutoCheckInServiceAvailabilityData?,
        baggageData: List<AddBaggageServiceAvailabilityData>,
        seatData: List<SelectSeatServiceAvailabilityData>,
        model: PaymentGift?
    ) {
        // Progress shown by the availability calls is hidden here, because this and the two
        // sibling continue methods end the post-booking chain.
        hideProgess()
        view?.onAutoCheckInServiceAvailable(
            bookingId = bookingId,
            apiVersion = if (itenerarySelected?.searchCriteria?.apiVersion == "v2") "v4" else "v3",
            autoCheckInServiceAvailabilityData = autoCheckInData,
            addBaggageServiceAvailabilityData = baggageData,
            selectSeatServiceAvailabilityData = seatData,
            paymentGift = model
        )
    }

    private fun fetchProfilePassengers() {
        // Guests have no relatives to fetch, so nothing happens and the view is not re-initialised
        // from here.
        if (userManager?.isLoggedIn != true) {
            return
        }
        if (isNetworkAvailable) {
            showProgress()
            // Relatives and FFP are zipped so the view is initialised once with both; the cached
            // ffpList is wrapped in Single.just to skip a second request.
            val single = profileRepository.getRelatives().zipWith(
                ffpList?.let {
                    Single.just(
                        it
                    )
                } ?: profileRepository.getUserFFP()
            ) { profile: List<Traveller>, ffp: List<FFPModel> ->
                Pair(
                    profile,
                    ffp
                )
            }.subscribeOn(schedulerProvider?.io()).observeOn(
                schedulerProvider?.mainThread()
            )
            addDisposable(
                single.subscribe(
                    {
                        // The FFP list is cached before the relatives are mapped, so later calls
                        // and onPassengerClicked see it.
                        ffpList = it.second
                        hideProgess()
                        updateOtherRelativeUsers(it.first)
                        // initView runs after updateOtherRelativeUsers, so getTravellers can
                        // attach the freshly loaded relatives as otherTravellers.
                        view?.initView(getTravellers())
                    }
                ) {
                    // On failure the view is still initialised, with whatever relatives were
                    // loaded before, so the screen is usable without the profile extras.
                    hideProgess()
                    view?.initView(getTravellers())
                }
            )
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private val airlinesCode: String
        get() {
            // Joins the itinerary airlines with commas, e.g. ["SV", "MS"] becomes "SV,MS"; a
            // missing itinerary or airline list gives "".
            itenerarySelected ?: return ""
            return itenerarySelected?.airlines?.let { TextUtils.join(",", it) } ?: ""
        }

    /**
     * The getter returns PAY_NOW, which is the value read by handleBookingSuccess and sent to
     * analytics as the booking type.
     */
    private val customerPaymentChoice: CustomerPaymentChoice
        get() = CustomerPaymentChoice.PAY_NOW

    /**
     * Departure date and time of the first leg, or null when the itinerary or its legs are
     * missing; passed to the traveller details screen.
     */
    private val firstLegDate: String?
        get() {
            var rsl: String? = null
            itenerarySelected?.let {
                if (!CollectionsUtil.isEmpty(it.legs)) {
                    rsl =
                        CollectionsUtil.getFirstItem(itenerarySelected?.legs)?.legDepartureDateTime
                }
            }
            return rsl
        }

    private val formattedNewPrice: String?
        get() = bookingService?.formattedNewPrice

    private fun getInfantHandlers(
        infant: PassengerDetailsRequest.PassengerDetail,
        possibleInfantHandlers: List<PassengerDetailsRequest.PassengerDetail>,
        placeHolder: String?
    ): List<InfantHandler>? {
        // Only infants get handlers; callers receive null for any other passenger and an empty
        // list when no candidate passes validation.
        if (!infant.isInfant) {
            return null
        }
        val infantHandlers: MutableList<InfantHandler> = ArrayList()
        for (handler in possibleInfantHandlers) {
            // Each candidate is checked against the whole candidate list, so validity can depend
            // on the other passengers, and each one is wrapped with the same placeholder text.
            if (InfantHandler.isValidInfantHandler(possibleInfantHandlers, infant, handler)) {
                infantHandlers.add(InfantHandler(handler, placeHolder))
            }
        }
        return infantHandlers
    }

    private val itenerarySelected: FlightSearchResultResponse.Itenerary?
        private get() = bookingService?.itenerarySelected

    /**
     * Falls back to an empty string rather than null when there is no itinerary or no provider
     * type.
     */
    val provider: String?
        get() = if (itenerarySelected == null || itenerarySelected?.providerType == null) {
            ""
        } else itenerarySelected?.providerType

    /**
     * Mutates the shared mainPassenger on every call: it marks it as the user themself, stamps the
     * profile id as its traveller id, and takes its type from the first passenger slot, defaulting
     * to the adult code.
     */
    private fun getLocalMainPassenger(): PassengerDetailsRequest.PassengerDetail? {
        (mainPassenger as PassengerDetailsRequest.PassengerDetailNetwork?)?.isIamTraveller = true
        (mainPassenger as PassengerDetailsRequest.PassengerDetailNetwork?)?.selectedTravellerId =
            userManager?.profile?.id.toString()
        (mainPassenger as PassengerDetailsRequest.PassengerDetailNetwork?)?.type =
            flightRequestManager?.passengersDetails?.get(0)?.type
                ?: PassengerConfig.ADULTS.code
        // Document rules depend on the route: itineraries whose legs are all between Saudi Arabia
        // and GCC states get the GCC adult validation, all others the non-GCC one.
        mainPassenger?.documentValidation =
            if (flightRequestManager?.allLegsBetweenSaudiGcc == true) DocumentValidation.AdultWithGCC() else DocumentValidation.AdultNoGCC()
        return mainPassenger
    }

    /**
     * Returns the request manager's own passenger list, modified in place, so changes here are
     * visible to every other reader of passengersDetails; a missing manager or list gives an empty
     * list.
     */
    private fun getTravellers(): List<PassengerDetailsRequest.PassengerDetail> {
        return flightRequestManager?.passengersDetails?.apply {
            forEach { item ->
                item?.let {
                    // An Iqama document is replaced by an empty Document when the provider cannot
                    // take Iqama.
                    if (it.hasIqama() && !isProviderForIqama()) {
                        item.document = PassengerDetailsRequest.Document()
                    }
                    // Only logged-in users get selectable saved travellers, filtered to the slot's
                    // passenger type by getValidPassengers.
                    if (userManager?.isLoggedIn == true) item.otherTravellers =
                        getValidPassengers(item)
                }
            }
        } ?: emptyList()
    }

    /**
     * Documents go onto mainPassenger, so this must run after setUserFromProfile; both call sites
     * keep that order.
     */
    private fun getUserDocuments() {
        if (isNetworkAvailable) {
            val disposable = profileRepository.getUserDocuments()
                .subscribeOn(
                    schedulerProvider?.io()
                )
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ response: UserDocumentsResponse? ->
                    if (response?.data != null && response.data?.isEmpty()?.not() != false) {
                        // Only a non-null, non-empty list replaces userDocuments; an empty
                        // response keeps the earlier documents.
                        userDocuments = response.data
                        (mainPassenger as PassengerDetailsRequest.PassengerDetailNetwork?)?.setWith(
                            userDocuments
                        )
                    }
                }) {
                    // Only the failure path re-initialises the view; on success the documents land
                    // silently on mainPassenger.
                    view?.initView(getTravellers())
                }
            addDisposable(disposable)
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Splits server validation errors into dialog errors and per-traveller errors keyed by
     * passenger index as a string. For example, field "passengers.2.first_name" is filed under key
     * "2" with its field cut to "first_name".
     */
    private fun handleBookingErrors(errors: List<GlobalResultError.Error>) {
        val docErrors = HashMap<String, ArrayList<GlobalResultError.Error>>()
        val generalErrors = ArrayList<GlobalResultError.Error>()
        // A field of exactly "general" goes to the dialog, as does any field matching neither
        // traveller pattern.
        for (error: GlobalResultError.Error in errors) if (StringUtils.isEquel("general", error.field)) {
            generalErrors.add(error)
        } else if (error.field != null && error.field?.matches(Regex("^emergency_contact")) == true) {
            // emergency contact errors are shown on the first traveller
            var list = docErrors["0"]
            // Emergency-contact errors share key "0" with the first traveller's own errors,
            // appended to the same list.
            if (list == null) {
                list = ArrayList()
            }
            list.add(error)
            docErrors["0"] = list
        } else if (error.field != null && error.field?.matches(Regex("^passengers[.]\\d+[.].+")) == true) {
            // The key is taken between the first and second dots, and the field is shortened in
            // place, so the error objects are changed for later readers.
            val index: Int? = error.field?.indexOf('.')
            val index2: Int? = error.field?.indexOf('.', if (index != null) index + 1 else 0)
            val errKey: String? = index2?.let {
                error.field?.substring(
                    if (index != null) index + 1 else 0,
                    it
                )
            }
            if (index2 != null) {
                error.field = error.field?.substring(index2 + 1)
            }
            var list = docErrors.get(errKey)
            if (list == null) {
                list = ArrayList()
            }
            list.add(error)
            if (errKey != null) {
                docErrors[errKey] = list
            }
        } else {
            generalErrors.add(error)
        }
        // Both outputs can fire for one response: the dialog for general errors and the traveller
        // callback for the indexed ones.
        if (generalErrors.isNotEmpty()) {
            view?.showErrorDialog(generalErrors)
        }
        if (docErrors.isNotEmpty()) {
            view?.onTravellerDetailsError(docErrors)
        }
    }

    /**
     * Progress is hidden first, because every branch below ends the booking attempt.
     */
    private fun handleBookingException(throwable: Throwable) {
        hideProgess()
        // An invalid user goes to the shared network error handling instead of a booking message.
        if (throwable is InvalidUserException) {
            handleNetworkError(throwable)
        } else if (throwable is NetworkException) {
            val e = throwable
            // HTTP 422 means field validation; with no error list attached, only the progress is
            // hidden and no message is shown.
            if (e.statusCode != null && e.statusCode == 422) {
                if (e.errors != null) {
                    handleBookingErrors(e.errors?.toList() ?: emptyList())
                }
            } else if (StringUtils.isEmpty(e.errorMessage)) {
                view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            } else e.errorMessage?.let { view?.showFailMessage(it) }
        } else {
            // Any other throwable type gets the generic global error text.
            view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    /**
     * Analytics for a new user and for traveller details run before the status is checked, so they
     * run even when the status is null.
     */
    private fun handleBookingResults(bookingStatus: BookingStatus?) {
        hideProgess()
        trackNewUser()
        trackTravellerDetails()
        if (bookingStatus == null) {
            return
        }
        // Status checks run in order and only the first match acts; an unrecognised status shows
        // its own message, or an empty one.
        if (bookingStatus.isSuccess()) {
            handleBookingSuccess()
        } else if (bookingStatus.isPriceChanged()) {
            // The old price comes from the current itinerary, and the new one from the booking
            // service's formatted price.
            view?.onBookingPriceChanged(
                searchRequest,
                FlightUtils.getFormattedPrice(flightsDetails),
                formattedNewPrice
            )
        } else if (bookingStatus.isNotAvailable()) {
            view?.backToResults(searchRequest)
        } else if (bookingStatus.isFail() || bookingStatus.isSaberFail()) {
            view?.showStickySnackBar(R.string.traveler_details_error)
        } else if (bookingStatus.isDuplicateError()) {
            // Both keys become "" when there is no booking service; otherwise they are passed as
            // the service holds them, possibly null.
            val bookingKey = if (bookingService == null) "" else bookingService?.bookingKey
            val pnrKey = if (bookingService == null) "" else bookingService?.pnrKey
            view?.showDuplicateBookingDialog(bookingKey, pnrKey)
        } else {
            view?.showFailMessage(bookingStatus.message ?: "")
        }
    }

    /**
     * Booking analytics run before navigation; trackBooking catches its own exceptions, so it
     * cannot stop the flow.
     */
    private fun handleBookingSuccess() {
        trackBooking()
        val paymentChoice = customerPaymentChoice
        val cartId = bookingService?.cartId
        // An empty or missing cart id still goes to the ancillary check, with that id passed on
        // unchanged.
        if (StringUtils.isEmpty(cartId)) {
            checkAutoCheckInServiceAvailability(cartId)
            return
        }
        when (paymentChoice) {
            CustomerPaymentChoice.PAY_NOW -> {
                checkAutoCheckInServiceAvailability(
                    cartId
                )
            }
            CustomerPaymentChoice.PAY_LATER -> {
                view?.onBookNowSuccess(
                    cartId,
                    if (itenerarySelected?.searchCriteria?.apiVersion == "v2") "v4" else "v3"
                )
            }
            CustomerPaymentChoice.PARTIAL -> {
            }
        }
    }

    /**
     * False when the request manager is missing, as the comparison is with true.
     */
    private fun isProviderForIqama(): Boolean {
        return flightRequestManager?.isProviderAvailableForIqama == true
    }

    /**
     * Passes the search's departure date to the view, or null when there is no search request.
     */
    fun btnNextClicked() {
        view?.onNext(searchRequest?.departureDate)
    }

    fun checkLoggedIn() {
        if (userManager?.isLoggedIn == true) {
            view?.hideSignInButton()
        }
    }

    /**
     * After this the booking service is null, so booking-related calls made later do nothing
     * through their null-safe chains.
     */
    override fun clean() {
        bookingService?.clean()
        bookingService = null
    }

    fun createBooking() {
        if (isNetworkAvailable) {
            showProgress()
            // The login state is passed so the booking service can tell a guest booking from a
            // logged-in one; a null user manager passes null.
            val disposable = bookingService?.createBooking(userManager?.isLoggedIn)
                ?.subscribe(
                    { status: BookingStatus? -> handleBookingResults(status) }
                ) { throwable: Throwable -> handleBookingException(throwable) }
            addDisposable(disposable)
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    val flightsDetails: FlightSearchResultResponse.Itenerary?
        get() = itenerarySelected

    /**
     * The candidate list for a passenger slot: the main passenger first (only for the main slot),
     * then every relative, then all filtered to the slot's passenger type.
     */
    fun getValidPassengers(selectedPassenger: PassengerDetailsRequest.PassengerDetail): List<PassengerDetailsRequest.PassengerDetail> {
        val allPassengers = ArrayList<PassengerDetailsRequest.PassengerDetail>()
        // Calling getLocalMainPassenger here also restamps mainPassenger's type from the first
        // passenger slot before the type filter runs.
        if (selectedPassenger.isMainPassenger) {
            getLocalMainPassenger()?.let { allPassengers.add(it) }
        }
        allPassengers.addAll(otherRelativeUsers ?: emptyList())
        val passengers = ArrayList<PassengerDetailsRequest.PassengerDetail>()
        for (passenger: PassengerDetailsRequest.PassengerDetail in allPassengers) {
            if (passenger.type == selectedPassenger.type) {
                passengers.add(passenger)
            }
        }
        return passengers
    }

    /**
     * Pass true on first load to continue into loadProfileInfo after the itinerary is ready.
     */
    fun loadFlightData(reLoadProfileData: Boolean) {
        showProgress()
        // The doOnSuccess side effects run before the subscriber, so airlines, seats and the
        // search request are ready when the view updates.
        val disposable = bookingService?.loadFlightData()?.doOnSuccess { itenerary ->
            if (flightRequestManager == null) {
                flightRequestManager = FlightRequestManager.getInstance()
            }
            // Operating airlines are limited by the providers that accept FFP, and are read later
            // in onPassengerClicked.
            operatingAirlines = FlightUtils.getOperatingAirline(
                itenerary,
                flightRequestManager?.ffpAvailableProvider
            )
            FlightUtils.setSeatsAvailable(itenerary)
            // A search request is rebuilt from the itinerary's search criteria only when none
            // exists, so an existing search is kept.
            if (flightRequestManager?.searchRequest == null) {
                flightRequestManager?.searchRequest =
                    FlightSocketSearchRequest(itenerary?.searchCriteria)
            }
        }?.subscribe({
            hideProgess()
            if (reLoadProfileData) {
                loadProfileInfo()
            }
            view?.updateCartTicketView(
                flightsDetails,
                userManager?.isLoggedIn == true
            )
        }) {
            // Failure shows the error view with state 2 and then runs the shared network error
            // handling; progress is not hidden here.
            view?.showErrorView(2)
            handleNetworkError(it)
        }
        addDisposable(disposable)
    }

    /**
     * Loads the logged in user's profile and frequent flyer programs and fills the main passenger.
     */
    fun loadProfileInfo() {
        if (userManager?.isLoggedIn == false) {
            view?.initView(getTravellers())
        } else {
            // A profile without a verified phone stops the flow here: the view asks for a phone
            // instead of filling passengers.
            if (userManager?.profile?.hasVerifiedPhoneNumber == false) {
                view?.addMissingPhone(
                    userManager?.profile?.passwordAuthorized ?: false,
                    userManager?.profile?.email
                )
            } else if (userManager?.hasProfile() == true) {
                // With a cached profile no profile request is made: the main passenger is built
                // first, then documents and relatives are fetched onto it.
                setUserFromProfile()
                getUserDocuments()
                view?.onProfileAvailable(userManager?.profile?.firstName)
                trackAssignUser()
                fetchProfilePassengers()
            } else if (isNetworkAvailable) {
                showProgress()
                // Profile and FFP are fetched together, so the cached ffpList and the profile are
                // set in the same success callback.
                val single = profileRepository.profileInfo()
                    .zipWith(
                        profileRepository.getUserFFP()
                    ) { profile: Response<ProfileInfo>, ffp: List<FFPModel>? ->
                        Pair(
                            profile,
                            ffp
                        )
                    }
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                addDisposable(
                    single.subscribe(
                        { profileInfoListPair ->
                            hideProgess()
                            // Progress is hidden first, and nothing more runs if the view has
                            // already gone away.
                            if (view == null) {
                                return@subscribe
                            }
                            // The phone check is repeated on the fresh server data, because the
                            // cached profile may not have existed yet.
                            if ((profileInfoListPair?.first?.data as ProfileInfo?)?.hasVerifiedPhoneNumber == false) {
                                view?.addMissingPhone(
                                    (profileInfoListPair.first.data as ProfileInfo?)?.passwordAuthorized
                                        ?: false,
                                    (profileInfoListPair.first.data as ProfileInfo?)?.profile?.email
                                )
                                return@subscribe
                            }
                            ffpList = profileInfoListPair.second
                            // The top-level verified-phone and password flags are copied into the
                            // profile before it is stored, so the next cached check at the
                            // method's start sees them.
                            if ((profileInfoListPair.first.data as ProfileInfo?)?.profile != null) {
                                ((profileInfoListPair.first.data as ProfileInfo?)
                                    ?.profile)?.hasVerifiedPhoneNumber =
                                    (profileInfoListPair.first.data as ProfileInfo?)?.hasVerifiedPhoneNumber
                                ((profileInfoListPair.first.data as ProfileInfo?)
                                    ?.profile)?.passwordAuthorized =
                                    (profileInfoListPair.first.data as ProfileInfo?)?.passwordAuthorized
                                // A missing login type id falls back to 1.
                                userManager?.setLoginType((profileInfoListPair.first.data as ProfileInfo?)?.loginTypeId ?: 1)
                                userManager?.updateProfile((profileInfoListPair.first.data as ProfileInfo?)?.profile)
                                setUserFromProfile()
                                getUserDocuments()
                                view?.onProfileAvailable(
                                    (profileInfoListPair.first.data as ProfileInfo?)?.profile?.firstName
                                )
                                trackAssignUser()
                                fetchProfilePassengers()
                                // The device token is registered only while a stored FCM UUID
                                // exists; success clears it, so later profile loads skip the call.
                                if (PrefsManager.uUIdFcm != null) {
                                    loginWithDeviceToken((profileInfoListPair.first.data as ProfileInfo?)?.profile?.id ?: 0)
                                }
                            } else {
                                view?.onDetailsError()
                            }
                        }
                    ) {
                        hideProgess()
                        view?.initView(getTravellers())
                    }
                )
            } else {
                showFailMessage(R.string.no_internet_connection)
            }
        }
    }

    /**
     * Offline, the call is skipped silently; failures are only logged and the UUID is kept for the
     * next attempt.
     */
    private fun loginWithDeviceToken(id: Int) {
        if (isNetworkAvailable) {
            val manager =
                PrefsManager
            val single = profileRepository
                .loginDeviceToken(
                    FcmTokenRequest(
                        userId = id,
                        uuid = manager.uUIdFcm,
                        fcmToken = manager.fcmToken
                    )
                )
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
            addDisposable(
                single.subscribe(
                    Consumer { manager.removeUUIDFcm() },
                    Consumer { throwable -> Logger.logE(throwable) }
                )
            )
        }
    }

    fun navigateToConfirmation() {
        // The provider getter returns "" rather than null, so this guard in practice depends on
        // the booking key and request id.
        if (bookingService?.bookingKey == null || bookingService?.getRequestId() == null || provider == null) {
            return
        }
        view?.navigateToConfirmation(
            bookingService?.getRequestId(),
            provider,
            bookingService?.paymentId,
            if (itenerarySelected?.searchCriteria?.apiVersion == "v2") "v4" else "v3"
        )
    }

    /**
     * Before opening the details screen for a passenger, fills each airline's frequent number from
     * that passenger's FFP numbers and builds wrappers for the clicked passenger and for the main
     * passenger.
     */
    fun onPassengerClicked(
        passenger: PassengerDetailsRequest.PassengerDetail,
        placeholder: String,
        passengerTravellers: List<PassengerDetailsRequest.PassengerDetail>,
        passengerErrors: ArrayList<GlobalResultError.Error>?
    ) {
        // Numbers left from a previously clicked passenger are cleared first, so airlines without
        // a match end up empty.
        operatingAirlines?.forEach { it.frequentNumber = "" }
        operatingAirlines?.forEach {
            it.let { airline ->
                passenger.ffpNumber?.forEach { ffpNum: PassengerDetailsRequest.FfpNumber ->
                    if (ffpNum.airlineCode == airline.airlineCode) {
                        airline.frequentNumber = ffpNum.number
                    }
                }
                // Entries of the shared ffpList whose airlineName equals an operating airline's
                // code are renamed in place to that airline's display name.
                ffpList?.forEach { item ->
                    if (item.airlineName == airline.airlineCode) {
                        item.airlineName = airline.airlineName
                    }
                }
            }
        }
        // The main-passenger wrapper reuses the clicked passenger's candidates and errors; when
        // there is no main passenger, infant handlers are computed for the clicked passenger
        // instead.
        view?.navigateToFlightTravellerDetails(
            PassengerDetailWrapper(
                passenger,
                getInfantHandlers(
                    passenger,
                    passengerTravellers,
                    placeholder
                ),
                passengerErrors,
                null
            ),
            firstLegDate,
            operatingAirlines,
            PassengerDetailWrapper(
                getLocalMainPassenger(),
                getInfantHandlers(
                    getLocalMainPassenger() ?: passenger,
                    passengerTravellers,
                    placeholder
                ),
                passengerErrors,
                null
            ),
            passenger.isAdult && !sufficientAdultsWithInfants,
            ffpList
        )
    }

    /**
     * Mutates and returns the same object: it marks it as a relative traveller, sets the given
     * validation, and uses id as its passenger index.
     */
    fun onPassengerSelected(
        passengerDetail: PassengerDetailsRequest.PassengerDetail,
        id: Int,
        documentValidation: DocumentValidation
    ): PassengerDetailsRequest.PassengerDetail {
        passengerDetail.documentValidation = documentValidation
        passengerDetail.isRelativeraveller = true
        passengerDetail.passengerIndex = id
        return passengerDetail
    }

    /**
     * After an edit, refreshes relatives from the server and hands the updated wrapper back to the
     * view; failures go to the shared network error handling.
     */
    fun reLoadTravellers(wrapper: PassengerDetailWrapper) {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(
                profileRepository.getRelatives()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        { travellersList ->
                            hideProgess()
                            // The main passenger is rebuilt only when the edited passenger has
                            // index 0; relatives are then remapped from the new list.
                            updateSavedProfile(wrapper)
                            updateOtherRelativeUsers(travellersList)
                            view?.updatePassenger(wrapper)
                        }
                    ) { throwable -> handleNetworkError(throwable) }
            )
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun setSufficientAdultsWithInfants(sufficientAdultsWithInfants: Boolean) {
        this.sufficientAdultsWithInfants = sufficientAdultsWithInfants
    }

    /**
     * Records whether the user is logged in at this point of the flight journey; a null user
     * manager counts as not logged in.
     */
    fun trackUserLoggedIn() {
        val analyticsManager = FlightAnalyticsManager()
        analyticsManager.loggedInUser = userManager?.isLoggedIn == true
        AnalyticsManager.trackJourneyLogin(analyticsManager)
    }

    /**
     * Nothing happens before relatives are loaded; otherwise every entry whose traveller id equals
     * the given id, including a null id, is deselected.
     */
    fun unSelctedOtherrTraveller(selectedTravellerId: String?) {
        if (travellerPassengers == null) {
            return
        }
        for (travellerPassenger in travellerPassengers!!) {
            if (travellerPassenger.selectedTravellerId.equals(selectedTravellerId)) travellerPassenger.isSelected =
                false
        }
    }

    /**
     * Saves the given passenger as the local profile through the user manager.
     */
    fun updateLocaleProfile(passengerDetail: PassengerDetailsRequest.PassengerDetail?) {
        userManager?.updateLocalProfile(LocalProfile(passengerDetail))
    }

    /**
     * Works like getValidPassengers but also marks the saved traveller chosen for this slot as
     * selected before the type filter.
     */
    fun updateValidPassenger(selectedPassenger: PassengerDetailsRequest.PassengerDetail): List<PassengerDetailsRequest.PassengerDetail> {
        val allPassengers = ArrayList<PassengerDetailsRequest.PassengerDetail>()
        if (selectedPassenger.isMainPassenger) {
            getLocalMainPassenger()?.let { allPassengers.add(it) }
        }
        allPassengers.addAll(otherRelativeUsers ?: emptyList())
        // The chosen id is parsed as an integer and compared with passengerIndex; only the first
        // match is marked, and earlier selection flags are not cleared here.
        if (selectedPassenger.selectedTravellerId?.isNotEmpty() == true) {
            var selectedTraveller: PassengerDetailsRequest.PassengerDetail? = null
            for (allPassenger in allPassengers) {
                if (allPassenger.passengerIndex == selectedPassenger.selectedTravellerId
                        ?.toInt()
                ) {
                    selectedTraveller = allPassenger
                    break
                }
            }
            selectedTraveller?.isSelected = true
        }
        val passengers = ArrayList<PassengerDetailsRequest.PassengerDetail>()
        for (passenger in allPassengers) {
            if (passenger.type == selectedPassenger.type) {
                passengers.add(passenger)
            }
        }
        return passengers
    }

    /**
     * Sends the stored profile fields, app language and default currency to WebEngage as the
     * tracked user.
     */
    private fun trackAssignUser() {
        userManager?.let { userManager ->
            WebEngage.assignTrackingUser(
                userManager.getEmail(),
                userManager.getFirstName(),
                userManager.getLastName(),
                userManager.phoneNumber,
                userManager.getNationality(),
                LocaleManager.language,
                PriceManager.getDefaultCurrencyAbvrr(),
                userManager.getId(),
                userManager.getTier(),
                userManager.getDateOfBirth()
            )
        }
    }

    /**
     * Creates a fresh adult main passenger with an empty full name, then fills it from the stored
     * profile; documents attached earlier are lost until getUserDocuments runs again.
     */
    private fun setUserFromProfile() {
        mainPassenger = PassengerDetailsRequest.PassengerDetail()
        mainPassenger?.fullName = PassengerDetailsRequest.FullName()
        mainPassenger?.type = PassengerConfig.ADULTS.code
        (mainPassenger as PassengerDetailsRequest.PassengerDetailNetwork?)?.setWith(
            userManager?.getProfile()
        )
    }

    private fun trackBooking() {
        // Analytics failures are caught and logged, so booking navigation continues whatever the
        // event building throws.
        try {
            // Without an itinerary with legs there is nothing to report, and checkout-started
            // tracking is skipped as well.
            if (flightRequestManager == null || itenerarySelected == null || CollectionsUtil.isEmpty(
                    itenerarySelected?.legs
                )
            ) {
                return
            }
            // Departure date comes from the first leg and arrival date from the last leg, so a
            // two-leg trip reports the outbound departure and the return arrival.
            val firstLeg = itenerarySelected?.legs?.get(0)
            val lastLeg = itenerarySelected?.legs?.get((itenerarySelected?.legs?.size ?: 0) - 1)
            val bookingKey = bookingService?.bookingKey
            val iteneraryID = StringUtils.getOrEmpty(itenerarySelected?.iteneraryID)
            val iteneraryTotalFareAmount1 =
                itenerarySelected?.iteneraryTotalFareAmount ?: 0.0f
            val iteneraryTotalFareCurrency = itenerarySelected?.iteneraryTotalFareCurrency
            val legDepartureDateTime = firstLeg?.legDepartureDateTime
            val legArrivalDateTime = lastLeg?.legArrivalDateTime
            val legDepartureAirportCode = firstLeg?.legDepartureAirportCode
            // Both airports are read from the first leg.
            val legArrivalAirportCode = firstLeg?.legArrivalAirportCode
            val airlinesCode = airlinesCode
            val cabinClass = flightRequestManager?.cabinClass
            val paymentType = customerPaymentChoice.value
            val adultsCount = flightRequestManager?.adultsCount ?: 0
            val childrenCount = flightRequestManager?.childrenCount ?: 0
            val infantsCount = flightRequestManager?.infantsCount ?: 0
            val connection = itenerarySelected?.searchCriteria?.connection
            val connectionPoint = StringUtils.getOrEmpty(connection)
            val hotelCheckInDate = firstLeg?.legArrivalDateTime
            val event = FlightBookingEvent(
                id = bookingKey,
                iteneraryID = iteneraryID,
                price = iteneraryTotalFareAmount1,
                currency = iteneraryTotalFareCurrency,
                departureDate = legDepartureDateTime,
                arrivalDate = legArrivalDateTime,
                originAirport = legDepartureAirportCode,
                destinationAirport = legArrivalAirportCode,
                airlineCodes = airlinesCode,
                cabinClass = cabinClass,
                bookingType = paymentType,
                adultsCount = adultsCount,
                childrenCount = childrenCount,
                infantsCount = infantsCount,
                journeyType = connectionPoint,
                returnDate = hotelCheckInDate
            )
            AnalyticsManager.trackFlightBooking(event)
            trackCheckoutStarted()
        } catch (e: Throwable) {
            Logger.logE(e)
        }
    }

    /**
     * Reports the first traveller of the passenger list together with the itinerary, request
     * manager and booking service.
     */
    private fun trackCheckoutStarted() {
        val analyticsManager = FlightAnalyticsManager()
        analyticsManager.itinerary = itenerarySelected
        analyticsManager.flightRequestManager = flightRequestManager
        analyticsManager.traveller =
            CollectionsUtil.getFirstItem(
                getTravellers()
            )
        analyticsManager.bookingService = bookingService
        AnalyticsManager.trackCheckoutStarted(analyticsManager)
    }

    /**
     * For users without a stored profile, once relatives have been loaded, the first traveller's
     * entered details become the tracked WebEngage user.
     */
    private fun trackNewUser() {
        val travellers = getTravellers()
        if (userManager?.hasProfile() == false && otherRelativeUsers != null) {
            val firstTraveller = travellers[0]
            val email = StringUtils.getOrEmpty(firstTraveller?.email)
            val firstName = StringUtils.getOrEmpty(firstTraveller?.firstName)
            val lastName = StringUtils.getOrEmpty(firstTraveller?.lastName)
            val phoneCode = firstTraveller?.phoneCode
            val phoneNumber = StringUtils.getOrEmpty(firstTraveller?.phoneNumber)
            // The phone is "+" plus code plus number, e.g. code "44" and number "7000" give
            // "+447000"; a null code is printed as "null".
            val phone = "+$phoneCode" + phoneNumber
            val nationality = StringUtils.getOrEmpty(firstTraveller?.nationality)
            val language = LocaleManager.language
            val currency = PriceManager.getDefaultCurrencyAbvrr()
            val dob = StringUtils.getOrEmpty(firstTraveller?.birthDate)
            WebEngage.assignTrackingUser(
                email,
                firstName,
                lastName,
                phone,
                nationality,
                language,
                currency,
                dateOfBirth = dob
            )
        }
    }

    /**
     * Reports the first traveller and the itinerary when the booking result comes back, whatever
     * the result.
     */
    private fun trackTravellerDetails() {
        val analyticsManager = FlightAnalyticsManager()
        analyticsManager.itinerary = itenerarySelected
        analyticsManager.flightRequestManager = flightRequestManager
        analyticsManager.traveller =
            CollectionsUtil.getFirstItem(
                getTravellers()
            )
        AnalyticsManager.trackFlightTravellerDetails(analyticsManager)
    }

    /**
     * A null list keeps both previous lists; a non-null list, even an empty one, replaces them.
     */
    private fun updateOtherRelativeUsers(travellers: List<Traveller>?) {
        if (travellers != null) {
            otherRelativeUsers = ArrayList()
            travellerPassengers = ArrayList()
            // Relatives the mapper returns null for are dropped from the candidates.
            for (traveller in travellers) {
                val passengerDetail: PassengerDetailsRequest.PassengerDetail? =
                    TravellerPassengerMapper().mapToDomainModel(traveller)
                if (passengerDetail != null) {
                    otherRelativeUsers?.add(passengerDetail)
                }
                // getLocalMainPassenger also restamps mainPassenger; it is added to
                // travellerPassengers once per relative, before the relatives are appended.
                val mainPass =
                    getLocalMainPassenger()
                if (mainPass != null) {
                    travellerPassengers?.add(mainPass)
                }
            }
            travellerPassengers?.addAll(otherRelativeUsers ?: emptyList())
        }
    }

    /**
     * Only the profile owner's slot (index 0) triggers a rebuild of the main passenger and a fresh
     * document fetch.
     */
    private fun updateSavedProfile(wrapper: PassengerDetailWrapper) {
        if (wrapper.passengerDetail != null && wrapper.passengerDetail?.passengerIndex == 0) {
            setUserFromProfile()
            getUserDocuments()
        }
    }
}

/*
 * Builds the app's screen presenters by hand. Each public presenter overload takes a view,
 * sometimes with screen arguments, and returns a new presenter wired to repositories, services and
 * the scheduler provider. Repositories come from MtaarApp.repository through the private helpers
 * below. Services such as DiscountBotService, ExchangeService and WeatherService are built fresh
 * on every call, so two presenters made here never hold the same service object. Whatever screens
 * share is reached through getInstance objects such as FlightRequestManager, UserManager,
 * StayRequestManager and StayRoomsManger. MtaarApp.repository must be set before any factory runs,
 * because each repository helper dereferences it with !!.
 */
package com.elnerel.common.utils

import android.os.Bundle

import com.elnerel.accommodation.checkout.guestDetails.GuestDetailsPresenter
import com.elnerel.accommodation.checkout.guestDetails.GuestDetailsView
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodPresenter
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodView
import com.elnerel.accommodation.confirmation.ConfirmationPresenter
import com.elnerel.accommodation.confirmation.ConfirmationView
import com.elnerel.accommodation.details.amenities.AmenitiesPresenter
import com.elnerel.accommodation.details.amenities.AmenitiesView
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsPresenter
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsView
import com.elnerel.accommodation.details.roominfo.RoomInfoPresenter
import com.elnerel.accommodation.details.roominfo.RoomInfoView
import com.elnerel.accommodation.details.rooms.RoomsPresenter
import com.elnerel.accommodation.details.rooms.RoomsView
import com.elnerel.accommodation.domain.hotel.FavouriteService
import com.elnerel.accommodation.domain.hotel.HotelRoomsService
import com.elnerel.accommodation.domain.hotel.SearchHistoryService
import com.elnerel.accommodation.domain.weather.WeatherService
import com.elnerel.accommodation.guarantee.form.GuaranteeFormPresenter
import com.elnerel.accommodation.guarantee.form.GuaranteeFormView
import com.elnerel.accommodation.guarantee.terms.GuaranteeTermsPresenter
import com.elnerel.accommodation.guarantee.terms.GuaranteeTermsView
import com.elnerel.accommodation.results.HotelSearchResultPresenter
import com.elnerel.accommodation.results.HotelSearchResultView
import com.elnerel.accommodation.results.filter.HotelFilterPresenter
import com.elnerel.accommodation.results.filter.HotelFiltersView
import com.elnerel.common.MtaarApp
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.domain.ExchangeService
import com.elnerel.common.gift.SelectGiftPresenter
import com.elnerel.common.gift.SelectGiftView
import com.elnerel.common.payment.CouponDelegate
import com.elnerel.common.payment.FlightPaymentService
import com.elnerel.common.payment.HotelPaymentService
import com.elnerel.common.payment.PaymentFlow
import com.elnerel.common.payment.PaymentRetryManager
import com.elnerel.common.payment.StayPaymentService
import com.elnerel.common.payment.WalletDelegate
import com.elnerel.flight.cancelation.FlightCancellationPolicyPresenter
import com.elnerel.flight.cancelation.FlightCancellationPolicyView
import com.elnerel.flight.checkout.passengers.details.PassengerDetailsPresenter
import com.elnerel.flight.checkout.passengers.details.PassengerDetailsView
import com.elnerel.flight.checkout.passengers.flightPassenger.FlightPassengerPresenter
import com.elnerel.flight.checkout.passengers.flightPassenger.FlightPassengerView
import com.elnerel.flight.checkout.payment.FlightPaymentMethodPresenter
import com.elnerel.flight.checkout.payment.FlightPaymentMethodView
import com.elnerel.flight.checkout.selectService.SelectServicePresenter
import com.elnerel.flight.checkout.selectService.SelectServiceView
import com.elnerel.flight.confirmation.confirmation.FlightConfirmationPresenter
import com.elnerel.flight.confirmation.confirmation.FlightConfirmationView
import com.elnerel.flight.confirmation.confirmation.PnrRetryManager
import com.elnerel.flight.details.FlightReviewDetailsPresenter
import com.elnerel.flight.details.FlightReviewDetailsView
import com.elnerel.flight.details.fragment.FlightDetailsPresenter
import com.elnerel.flight.details.fragment.FlightDetailsView
import com.elnerel.flight.domain.CreatingFlightBookingService
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.flight.domain.sort.FlightSortService
import com.elnerel.flight.result.FlightSearchResultPresenter
import com.elnerel.flight.result.FlightSearchResultView
import com.elnerel.flight.result.filter.FlightFilterPresenter
import com.elnerel.flight.result.filter.FlightFiltersView
import com.elnerel.flight.result.list.itenrarygroup.IteneraryGroupPresenter
import com.elnerel.flight.result.list.itenrarygroup.IteneraryGroupView
import com.elnerel.flight.result.list.legsgroup.LegGroupPresenter
import com.elnerel.flight.result.list.legsgroup.LegGroupView
import com.elnerel.flight.result.list.selectLegFares.SelectLegsFaresPresenter
import com.elnerel.flight.result.list.selectLegFares.SelectLegsFaresView
import com.elnerel.home.discovery.DiscoveryPresenter
import com.elnerel.home.discovery.DiscoveryView
import com.elnerel.home.offer.OfferDetailsPresenter
import com.elnerel.home.offer.OfferDetailsView
import com.elnerel.home.offer.fragment.IOffersView
import com.elnerel.home.offer.fragment.OfferPresenter
import com.elnerel.home.search_flights.SearchFlightsPresenter
import com.elnerel.home.search_flights.SearchFlightsView
import com.elnerel.location.FlightLocationService
import com.elnerel.location.SearchLocationsPresenter
import com.elnerel.location.SearchLocationsView
import com.elnerel.location.hotels.HotelDestinationSearchPresenter
import com.elnerel.location.hotels.HotelDestinationSearchService
import com.elnerel.location.hotels.HotelDestinationSearchView
import com.elnerel.main.MainSearchPresenter
import com.elnerel.main.MainView
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.HotelReviews
import com.elnerel.model.accommodation.Room
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.flight.FlightBookingPaymentStatus
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.home.fortuneWheel.FortuneWheelResponseData
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.model.profile.FFPModel
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.TopDestination
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StayInfo
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.more.more.currency.CurrencyPresenter
import com.elnerel.more.more.currency.CurrencyView
import com.elnerel.more.more.email.EmailFrequencyPresenter
import com.elnerel.more.more.email.EmailFrequencyView
import com.elnerel.more.more.prayertimes.PrayerTimesPresenter
import com.elnerel.more.more.prayertimes.PrayerTimesView
import com.elnerel.more.settings.reservationContactUs.ReservationContactUsPresenter
import com.elnerel.more.settings.reservationContactUs.ReservationContactUsView
import com.elnerel.network.repository.BaseApiRepository
import com.elnerel.network.repository.FlightDataRepository
import com.elnerel.network.repository.HotelDataRepository
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.profile.add_city.AddCityPresenter
import com.elnerel.profile.add_city.AddCityView
import com.elnerel.profile.add_country.AddCountryPresenter
import com.elnerel.profile.add_country.AddCountryView
import com.elnerel.profile.all_time_stats.AllTimeStatsPresenter
import com.elnerel.profile.all_time_stats.AllTimeStatsView
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.authorization.addPhone.missingPassword.AddMissingPasswordPresenter
import com.elnerel.profile.authorization.addPhone.missingPassword.AddMissingPasswordView
import com.elnerel.profile.authorization.addPhone.missingPhone.AddMissingPhonePresenter
import com.elnerel.profile.authorization.addPhone.missingPhone.AddMissingPhoneView
import com.elnerel.profile.authorization.addPhone.missingPhoneVerification.MissingPhoneVerificationPresenter
import com.elnerel.profile.authorization.addPhone.missingPhoneVerification.MissingPhoneVerificationView
import com.elnerel.profile.authorization.auth.AuthPresenter
import com.elnerel.profile.authorization.auth.AuthView
import com.elnerel.profile.authorization.otp.OtpRegisterPresenter
import com.elnerel.profile.authorization.otp.OtpView
import com.elnerel.profile.domain.AuthService
import com.elnerel.profile.domain.ChargeService
import com.elnerel.profile.domain.FcmNotificationService
import com.elnerel.profile.domain.RelativeService
import com.elnerel.profile.domain.WalletService
import com.elnerel.profile.favorite.countries.FavoriteCountriesPresenter
import com.elnerel.profile.favorite.countries.FavoriteCountriesView
import com.elnerel.profile.favorite.favorite_hotel_in_country.FavoritesInCountryPresenter
import com.elnerel.profile.favorite.favorite_hotel_in_country.FavoritesInCountryView
import com.elnerel.profile.profile.ProfilePresenter
import com.elnerel.profile.profile.ProfileView
import com.elnerel.profile.profile.documents.DocumentsPresenter
import com.elnerel.profile.profile.documents.DocumentsView
import com.elnerel.profile.profile.editprofile.EditProfilePresenter
import com.elnerel.profile.profile.editprofile.EditProfileView
import com.elnerel.profile.profile.ffp.FFPPresenter
import com.elnerel.profile.profile.ffp.FFPView
import com.elnerel.profile.profile.fortuneWheel.FortuneWheelPresenter
import com.elnerel.profile.profile.fortuneWheel.FortuneWheelView
import com.elnerel.profile.profile.giftCenter.GiftCenterPresenter
import com.elnerel.profile.profile.giftCenter.GiftCenterView
import com.elnerel.profile.profile.map.FullMaPresenter
import com.elnerel.profile.profile.map.FullMapView
import com.elnerel.profile.profile.passengers.AdditionalPassengersPresenter
import com.elnerel.profile.profile.passengers.AdditionalPassengersView
import com.elnerel.profile.profile.passengers.additionalPassenger.AdditionalPassengerPresenter
import com.elnerel.profile.profile.passengers.additionalPassenger.AdditionalPassengerView
import com.elnerel.profile.profile.searchhistory.SearchHistoryPresenter
import com.elnerel.profile.profile.searchhistory.SearchHistoryView
import com.elnerel.profile.profile.trips.apartments.modifyBooking.ApartmentModifyBookingActivity
import com.elnerel.profile.profile.trips.apartments.modifyBooking.ApartmentModifyBookingPresenter
import com.elnerel.profile.profile.trips.apartments.previous.ApartmentsPreviousBookingPresenter
import com.elnerel.profile.profile.trips.apartments.previous.ApartmentsPreviousBookingView
import com.elnerel.profile.profile.trips.apartments.sendToAnotherEmail.ApartmentSendToAnotherEmailPresenter
import com.elnerel.profile.profile.trips.apartments.sendToAnotherEmail.ApartmentSendToAnotherEmailView
import com.elnerel.profile.profile.trips.apartments.upcoming.ApartmentsUpcomingBookingPresenter
import com.elnerel.profile.profile.trips.apartments.upcoming.ApartmentsUpcomingBookingView
import com.elnerel.profile.profile.trips.flights.previous.PreviousFlightsPresenter
import com.elnerel.profile.profile.trips.flights.previous.PreviousFlightsView
import com.elnerel.profile.profile.trips.flights.upcoming.UpcomingFlightsPresenter
import com.elnerel.profile.profile.trips.flights.upcoming.UpcomingFlightsView
import com.elnerel.profile.profile.trips.hotels.modifybooking.ModifyBookingActivity
import com.elnerel.profile.profile.trips.hotels.modifybooking.ModifyBookingPresenter
import com.elnerel.profile.profile.trips.hotels.previous.PreviousBookingPresenter
import com.elnerel.profile.profile.trips.hotels.previous.PreviousBookingView
import com.elnerel.profile.profile.trips.hotels.sendtoanotheremail.SendToAnotherEmailPresenter
import com.elnerel.profile.profile.trips.hotels.sendtoanotheremail.SendToAnotherEmailView
import com.elnerel.profile.profile.trips.hotels.upcoming.UpcomingBookingPresenter
import com.elnerel.profile.profile.trips.hotels.upcoming.UpcomingBookingView
import com.elnerel.profile.profile.trips.mangebooking.cancelbooking.CancelBookingPresenter
import com.elnerel.profile.profile.trips.mangebooking.cancelbooking.CancelBookingView
import com.elnerel.profile.profile.trips.mangebooking.guest.GuestBookingPresenter
import com.elnerel.profile.profile.trips.mangebooking.guest.GuestBookingView
import com.elnerel.profile.profile.trips.mangebooking.guest.bookingform.ManageBookingPresenter
import com.elnerel.profile.profile.trips.mangebooking.guest.bookingform.ManageBookingView
import com.elnerel.profile.profile.wallet.WalletPresenter
import com.elnerel.profile.profile.wallet.WalletView
import com.elnerel.profile.profile.wishlist.WishListPresenter
import com.elnerel.profile.profile.wishlist.WishListView
import com.elnerel.profile.share_profile.ShareProfileDataWrapper
import com.elnerel.profile.share_profile.ShareProfilePresenter
import com.elnerel.profile.share_profile.ShareProfileView
import com.elnerel.profile.top_stats_details.TopStatsDetailsPresenter
import com.elnerel.profile.top_stats_details.TopStatsDetailsView
import com.elnerel.search.SearchFormPagerFragment
import com.elnerel.search.SearchFormPagerPresenter
import com.elnerel.search.calendar.CalendarView
import com.elnerel.search.calendar.CalenderPresenter
import com.elnerel.search.calendar.mian.MainCalendarPresenter
import com.elnerel.search.calendar.mian.MainCalendarView
import com.elnerel.search.edit.EditHotelSearchPresenter
import com.elnerel.search.edit.EditHotelSearchView
import com.elnerel.search.edit.flight.FlightEditSearchPresenter
import com.elnerel.search.edit.flight.FlightEditSearchView
import com.elnerel.search.edit.stay.EditSearchStaySearchPresenter
import com.elnerel.search.edit.stay.EditSearchStaySearchView
import com.elnerel.search.location.StaysDestinationsPresenter
import com.elnerel.search.location.StaysDestinationsView
import com.elnerel.search.passenger.CabinTravellerPresenter
import com.elnerel.search.passenger.CabinTravellerView
import com.elnerel.search.rooms.stay.StayRoomsPresenter
import com.elnerel.search.rooms.stay.StayRoomsView
import com.elnerel.splash.SplashPresenter
import com.elnerel.splash.SplashView
import com.elnerel.stay.StaySearchService
import com.elnerel.stay.checkout.guestDetails.StaysGuestDetailsPresenter
import com.elnerel.stay.checkout.guestDetails.StaysGuestDetailsView
import com.elnerel.stay.checkout.paymentMethod.StayPaymentMethodPresenter
import com.elnerel.stay.checkout.paymentMethod.StayPaymentMethodView
import com.elnerel.stay.confirmation.StaysConfirmationPresenter
import com.elnerel.stay.confirmation.StaysConfirmationView
import com.elnerel.stay.details.StayDetailsPresenter
import com.elnerel.stay.details.StayDetailsView
import com.elnerel.stay.details.StayRoomsManger
import com.elnerel.stay.details.packagelist.StayPackageListPresenter
import com.elnerel.stay.details.packagelist.StayPackageListView
import com.elnerel.stay.details.packagelist.filter.StayRoomsFilterPresenter
import com.elnerel.stay.details.packagelist.filter.StayRoomsFiltersView
import com.elnerel.stay.details.roomDetails.SelectedApartmentPresenter
import com.elnerel.stay.details.roomDetails.SelectedApartmentView
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.domain.StayRequestManager
import com.elnerel.stay.makeRequest.StaysMakeRequestPresenter
import com.elnerel.stay.makeRequest.StaysMakeRequestView
import com.elnerel.stay.results.StaySearchResultsPresenter
import com.elnerel.stay.results.StaySearchResultsView
import com.elnerel.stay.results.filter.StayFilterPresenter
import com.elnerel.stay.results.filter.StayFiltersView

/**
 * A Kotlin object, so there is one Injection for the whole process. Almost every factory is an
 * overload named presenter, and the compiler picks one by the static type of the first argument. A
 * caller must pass a value typed as the specific view, fragment or activity, or the call will not
 * resolve to the intended overload.
 */
object Injection {
    /**
     * Returns the object itself, so Injection.instance.presenter(...) and Injection.presenter(...)
     * reach the same factories.
     */
    val instance get() = this

    /**
     * Reads MtaarApp.repository on every call instead of caching it, so each factory sees the
     * repository current at that moment. If the repository is null, the !! throws a
     * NullPointerException before any presenter is built.
     */
    private fun baseRepo(): BaseApiRepository = MtaarApp.repository!!.baseApiRepository

    /**
     * A new ExchangeService on each call, combining the scheduler, the base repository and
     * MtaarApp.priceManager. The splash, hotel results, flight results, stay results and currency
     * presenters each get their own instance.
     */
    private fun exchangeService() = ExchangeService(provider(), baseRepo(), MtaarApp.priceManager)

    /**
     * Same null rule as baseRepo: the flight repository is read through MtaarApp.repository!!,
     * which throws if the repository is unset.
     */
    private fun flightRepo(): FlightDataRepository = MtaarApp.repository!!.flightDataRepository

    /**
     * Hotel repository, read through the same !! path, so it also needs MtaarApp.repository to be
     * set first.
     */
    private fun hotelRepo(): HotelDataRepository = MtaarApp.repository!!.hotelDataRepository

    /**
     * Profile repository, the one most factories here use, including every DiscountBotService they
     * build.
     */
    private fun profileRepo(): ProfileDataRepository = MtaarApp.repository!!.profileDataRepository

    /**
     * Returns MtaarApp.schedulerProvider, so factories that mix provider() and
     * MtaarApp.schedulerProvider in one constructor call pass the same scheduler object twice.
     */
    private fun provider(): SchedulerProvider = MtaarApp.schedulerProvider

    /**
     * Stay repository, read through MtaarApp.repository!! like the other repository helpers.
     */
    private fun stayRepo(): StaysDataRepository = MtaarApp.repository!!.stayDataRepository

    /**
     * A new WeatherService per call, built on the base repository. The hotel results, flight
     * results, flight details and stay results presenters each receive a separate one.
     */
    private fun weatherService() = WeatherService(baseRepo(), provider())

    /**
     * This member function shares its name with the presenter class. Inside it, the three-argument
     * call resolves to the class constructor because this function takes only one parameter.
     * FlightRequestManager.getInstance()!! throws if no manager is available, so the manager must
     * exist before the edit-flight-search screen opens.
     */
    fun FlightEditSearchPresenter(view: FlightEditSearchView?) =
        FlightEditSearchPresenter(view, provider(), FlightRequestManager.getInstance()!!)

    /**
     * Unlike most overloads, this passes the view as nullable but forces UserManager.getInstance()
     * with !!. AuthService gets its own scheduler reference, which is the same object provider()
     * returns.
     */
    fun presenter(view: SplashView?) = SplashPresenter(
        view,
        MtaarApp.schedulerProvider,
        AuthService(profileRepo(), MtaarApp.schedulerProvider),
        UserManager.getInstance()!!,
        exchangeService()
    )

    /**
     * The !! on the view throws at the factory call itself, before the presenter exists. The view
     * is the only dependency.
     */
    fun presenter(v: CalendarView?) = CalenderPresenter(v!!)

    /**
     * The view is forced non-null, but room goes through as nullable, so any null check on it
     * belongs to the presenter.
     */
    fun presenter(v: RoomInfoView?, room: Room?) =
        RoomInfoPresenter(v!!, MtaarApp.schedulerProvider, room)

    /**
     * Needs only the view and the scheduler, and the view is forced non-null.
     */
    fun presenter(v: CabinTravellerView?) = CabinTravellerPresenter(v!!, MtaarApp.schedulerProvider)

    /**
     * A fresh SearchHistoryService backed by the profile repository. MainSearch, SearchLocations
     * and HotelDestinationSearch each build their own instance the same way.
     */
    fun presenter(v: SearchHistoryView?) =
        SearchHistoryPresenter(
            v,
            SearchHistoryService(MtaarApp.schedulerProvider, profileRepo())
        )

    /**
     * searchRequest and isFromHotelDetails are forwarded unchanged. The presenter also gets its
     * own DiscountBotService built on the profile repository.
     */
    fun presenter(
        v: EditHotelSearchView?,
        searchRequest: HotelSearchRequest?,
        isFromHotelDetails: Boolean
    ) =
        EditHotelSearchPresenter(
            v,
            MtaarApp.schedulerProvider,
            searchRequest,
            DiscountBotService(profileRepo(), provider()),
            isFromHotelDetails
        )

    /**
     * Works straight on the profile repository, with no service layer in between.
     */
    fun presenter(v: EmailFrequencyView?) =
        EmailFrequencyPresenter(v, MtaarApp.schedulerProvider, profileRepo())

    /**
     * Like the email frequency factory: view, scheduler and profile repository are passed
     * directly.
     */
    fun presenter(v: WishListView?) =
        WishListPresenter(v, MtaarApp.schedulerProvider, profileRepo())

    /**
     * Wires three separate profile-backed services, for wallet, discount bot and FCM
     * notifications, plus the hotel, profile and stay repositories. Each call creates new
     * instances of all three services.
     */
    fun presenter(v: DiscoveryView?) = DiscoveryPresenter(
        v,
        provider(),
        hotelRepo(),
        profileRepo(),
        stayRepo(),
        WalletService(profileRepo(), provider()),
        DiscountBotService(profileRepo(), provider()),
        FcmNotificationService(profileRepo(), provider())
    )

    /**
     * Both the view and UserManager.getInstance() are forced with !!, so a null for either throws
     * here instead of inside the presenter.
     */
    fun presenter(v: MainView?) =
        MainSearchPresenter(
            v!!,
            provider(),
            SearchHistoryService(provider(), profileRepo()),
            UserManager.getInstance()!!
        )

    /**
     * searchRequest may be null, but searchUuid is forced with !!. The nullable parameter type
     * does not make a null uuid acceptable: passing null throws.
     */
    fun presenter(v: HotelFiltersView?, searchRequest: HotelSearchRequest?, searchUuid: String?) =
        HotelFilterPresenter(
            v,
            provider(),
            hotelRepo(),
            searchRequest,
            DiscountBotService(profileRepo(), provider()),
            searchUuid!!
        )

    /**
     * Builds one HotelPaymentService bound to bookingId and hands that same instance to the
     * presenter, the CouponDelegate and the WalletDelegate, so coupon and wallet steps act on the
     * same booking. The login flag uses a safe call, so a null UserManager gives false and the
     * presenter behaves as for a signed-out user.
     */
    fun presenter(
        v: PaymentMethodView,
        bookingId: String?,
        searchRequest: HotelSearchRequest?,
        couponMessage: String?
    ): PaymentMethodPresenter {
        // The service has to exist before the presenter call because both delegates wrap it.
        // Building a second service inside the argument list would give the coupon and wallet
        // delegates different objects.
        val service =  HotelPaymentService(bookingId, provider(), hotelRepo())
        // Arguments are positional, so their order must match the constructor. Here the retry
        // manager comes before the service, while the flight payment factory puts it after the
        // coupon delegate.
        return PaymentMethodPresenter(
            v,
            provider(),
            hotelRepo(),
            PaymentRetryManager(),
            service,
            CouponDelegate(service),
            bookingId,
            searchRequest,
            DiscountBotService(profileRepo(), provider()),
            couponMessage,
            WalletDelegate(service),
            UserManager.getInstance()?.isLoggedIn() ?: false
        )
    }

    /**
     * Unlike the splash factory, UserManager.getInstance() is passed without !!, so a null manager
     * reaches the presenter. cartId and searchRequest also go through as nullable.
     */
    fun presenter(
        v: GuestDetailsView?,
        cartId: String?,
        searchRequest: HotelSearchRequest?
    ) = GuestDetailsPresenter(
        v,
        provider(),
        profileRepo(),
        hotelRepo(),
        cartId,
        DiscountBotService(profileRepo(), provider()),
        UserManager.getInstance(),
        searchRequest
    )

    /**
     * Reads and updates saved passengers through the profile repository directly.
     */
    fun presenter(v: AdditionalPassengersView?) =
        AdditionalPassengersPresenter(v, provider(), profileRepo())

    /**
     * Forwards all flight-passenger inputs unchanged, including the nullable airline and FFP
     * lists. FlightRequestManager and UserManager are both passed as possibly null.
     */
    fun presenter(
        v: FlightPassengerView?,
        wrapper: PassengerDetailWrapper?,
        legDepartureDateTime: String?,
        mainSavedUser: PassengerDetailWrapper?,
        segmentOperatingAirline: List<FlightSearchResultResponse.SegmentOperatingAirline>?,
        ffpProfileList: List<FFPModel>?
    ) = FlightPassengerPresenter(
        v,
        provider(),
        wrapper,
        profileRepo(),
        FlightRequestManager.getInstance(),
        legDepartureDateTime,
        UserManager.getInstance(),
        mainSavedUser,
        segmentOperatingAirline,
        ffpProfileList
    )

    /**
     * The view and UserManager may both be null here. Any guard against that sits in the
     * presenter.
     */
    fun presenter(v: EditProfileView?) =
        EditProfilePresenter(v, provider(), profileRepo(), UserManager.getInstance())

    /**
     * Builds new FCM, discount bot and charge services per call. ChargeService uses the base
     * repository, while the other two use the profile repository.
     */
    fun presenter(v: ProfileView?) = ProfilePresenter(
        v,
        provider(),
        profileRepo(),
        UserManager.getInstance(),
        FcmNotificationService(profileRepo(), provider()),
        DiscountBotService(profileRepo(), provider()),
        ChargeService(baseRepo(), provider())
    )

    /**
     * Works on the profile repository and the nullable UserManager. It needs no extra service
     * objects.
     */
    fun presenter(v: AuthView?) =
        AuthPresenter(v, provider(), profileRepo(), UserManager.getInstance())

    /**
     * uuid and email come before the scheduler in the constructor, so that order must be kept when
     * editing this call.
     */
    fun presenter(v: OtpView?, uuid: String?, email: String?) =
        OtpRegisterPresenter(v, uuid, email, provider(), profileRepo(), UserManager.getInstance())

    /**
     * Location lookup uses FlightLocationService on the base repository, not the flight
     * repository. Search history comes from its own new SearchHistoryService.
     */
    fun presenter(v: SearchLocationsView?) =
        SearchLocationsPresenter(
            v,
            FlightLocationService(provider(), baseRepo()),
            SearchHistoryService(MtaarApp.schedulerProvider, profileRepo()),
            UserManager.getInstance()
        )

    /**
     * The view parameter is non-nullable, so no !! is needed. The presenter gets only the
     * scheduler.
     */
    fun presenter(v: RoomsView) = RoomsPresenter(v, provider())

    /**
     * The view type is non-null, and the data comes straight from the profile repository.
     */
    fun presenter(v: UpcomingFlightsView) =
        UpcomingFlightsPresenter(v, provider(), profileRepo())

    fun presenter(v: PreviousFlightsView) =
        PreviousFlightsPresenter(v, provider(), profileRepo())

    /**
     * The view is declared nullable yet forced with !!, so a null view throws at this call.
     */
    fun presenter(v: UpcomingBookingView?) =
        UpcomingBookingPresenter(v!!, provider(), profileRepo())

    /**
     * Same shape as the upcoming-booking factory: the view is forced non-null and the presenter
     * reads the profile repository.
     */
    fun presenter(v: PreviousBookingView?) =
        PreviousBookingPresenter(v!!, provider(), profileRepo())

    /**
     * Gets fresh weather, discount bot and exchange services, so currency conversion and weather
     * lookups are not shared with other result screens.
     */
    fun presenter(
        v: HotelSearchResultView?,
        searchRequest: HotelSearchRequest?
    ) =
        HotelSearchResultPresenter(
            v, provider(), hotelRepo(), searchRequest, weatherService(),
            DiscountBotService(profileRepo(), provider()), exchangeService()
        )

    /**
     * The argument order differs from this function's parameter order: searchRequest goes second,
     * and the key, image, reviews, sessionId and pt go last. HotelRoomsService comes from
     * getInstance with the scheduler and hotel repository, while FavouriteService is created new.
     */
    fun presenter(
        v: HotelDetailsView?,
        hotelProfileKey: String?,
        mainImage: String?,
        searchRequest: HotelSearchRequest?,
        hotelReviews: HotelReviews?,
        sessionId: String?,
        pt: String?
    ) =
        HotelDetailsPresenter(
            v,
            searchRequest,
            provider(),
            hotelRepo(),
            FavouriteService(provider(), hotelRepo()),
            HotelRoomsService.getInstance(provider(), hotelRepo()),
            DiscountBotService(profileRepo(), provider()),
            hotelProfileKey,
            mainImage,
            hotelReviews,
            sessionId,
            pt
        )

    /**
     * The repository comes before the scheduler here, the reverse of most factories. Swapping them
     * would not match the constructor.
     */
    fun presenter(v: GiftCenterView?) =
        GiftCenterPresenter(v!!, profileRepo(), provider())

    /**
     * The overload is chosen by the generic view type ConfirmationView<HotelCart>. That keeps it
     * separate from the flight and stay confirmation factories. The view is forced non-null.
     */
    fun presenter(
        v: ConfirmationView<HotelCart>?
    ) = ConfirmationPresenter(
        v!!,
        MtaarApp.schedulerProvider,
        hotelRepo(),
        DiscountBotService(profileRepo(), provider())
    )

    /**
     * Reads contact data through the profile repository, with the view passed as nullable.
     */
    fun presenter(view: ReservationContactUsView?) =
        ReservationContactUsPresenter(view, provider(), profileRepo())

    /**
     * Works directly on the profile repository with no service layer.
     */
    fun presenter(v: DocumentsView?) =
        DocumentsPresenter(v, provider(), profileRepo())

    /**
     * FlightRequestManager is forced with !!, so the filter screen throws if the manager is
     * missing. The flight results factory passes it as nullable instead.
     */
    fun presenter(view: FlightFiltersView?) =
        FlightFilterPresenter(view, provider(), FlightRequestManager.getInstance()!!)

    /**
     * Combines the flight repository, the nullable FlightRequestManager, a new FlightSortService
     * built with no arguments, and fresh weather, exchange and discount bot services.
     */
    fun presenter(
        view: FlightSearchResultView?
    ) = FlightSearchResultPresenter(
        view,
        provider(),
        flightRepo(),
        FlightRequestManager.getInstance(),
        weatherService(),
        FlightSortService(),
        exchangeService(),
        DiscountBotService(profileRepo(), provider())
    )

    /**
     * The same single-service pattern as hotel payment: one FlightPaymentService for bookingId is
     * shared by the presenter and both delegates. Here the PaymentRetryManager comes after the
     * CouponDelegate, and the login flag falls back to false when UserManager is null.
     */
    fun presenter(
        v: FlightPaymentMethodView,
        bookingId: String?
    ): FlightPaymentMethodPresenter {
        val service = FlightPaymentService(bookingId, flightRepo(), provider())
        return FlightPaymentMethodPresenter(
            v, provider(), flightRepo(), service,
            CouponDelegate(service), PaymentRetryManager(), bookingId,
            FlightRequestManager.getInstance(), WalletDelegate(service),
            DiscountBotService(profileRepo(), provider()),
            UserManager.getInstance()?.isLoggedIn() ?: false
        )
    }

    /**
     * requestId is non-nullable here, unlike most string parameters in this object, so a caller
     * holding a nullable id must check it first.
     */
    fun presenter(
        view: FlightReviewDetailsView?,
        requestId: String
    ) = FlightReviewDetailsPresenter(
        view, provider(), FlightRequestManager.getInstance(), flightRepo(), requestId,
        DiscountBotService(profileRepo(), provider())
    )

    /**
     * A new PnrRetryManager per presenter, so retry state is not carried from one confirmation
     * screen to the next. The overload is chosen by
     * FlightConfirmationView<FlightBookingPaymentStatus>.
     */
    fun presenter(
        view: FlightConfirmationView<FlightBookingPaymentStatus>?
    ) = FlightConfirmationPresenter(
        view, provider(), flightRepo(),
        DiscountBotService(profileRepo(), provider()), PnrRetryManager()
    )

    /**
     * Passenger edits go through a new RelativeService on the profile repository, not through the
     * repository directly.
     */
    fun presenter(additionalPassengerView: AdditionalPassengerView?) =
        AdditionalPassengerPresenter(
            additionalPassengerView,
            provider(),
            RelativeService(profileRepo(), provider())
        )

    /**
     * FlightRequestManager.getInstance() is called twice: once for the presenter and once for the
     * CreatingFlightBookingService it receives. requestId goes only to that booking service. The
     * discount bot service is passed by name as the last argument.
     */
    fun presenter(
        passengerDetailsView: PassengerDetailsView?,
        requestId: String?
    ) =
        PassengerDetailsPresenter(
            passengerDetailsView,
            provider(),
            profileRepo(),
            FlightRequestManager.getInstance(),
            CreatingFlightBookingService(
                flightRepo(),
                FlightRequestManager.getInstance(),
                provider(),
                requestId
            ),
            UserManager.getInstance(),
            discountBotService = DiscountBotService(profileRepo(), provider())
        )

    /**
     * The itinerary and base image URL are forwarded as is. The presenter also gets its own
     * WeatherService.
     */
    fun presenter(
        flightDetailsView: FlightDetailsView?,
        itinerary: FlightSearchResultResponse.Itenerary?,
        baseImageUrl: String?
    ) = FlightDetailsPresenter(
        flightDetailsView,
        itinerary,
        baseImageUrl,
        provider(),
        weatherService()
    )

    /**
     * showEmptyView is a nullable Boolean forwarded unchanged, so null, true and false all reach
     * the presenter as distinct values.
     */
    fun presenter(
        view: FlightCancellationPolicyView?,
        passengerTypes: List<FlightSearchResultResponse.PassengerType>?,
        showEmptyView: Boolean?
    ) =
        FlightCancellationPolicyPresenter(
            view,
            passengerTypes,
            showEmptyView,
            provider()
        )

    /**
     * Uses the nullable FlightRequestManager together with the flight repository and a new
     * discount bot service.
     */
    fun presenter(
        iteneraryGroupView: IteneraryGroupView?
    ) =
        IteneraryGroupPresenter(
            iteneraryGroupView,
            provider(),
            FlightRequestManager.getInstance(),
            flightRepo(),
            DiscountBotService(profileRepo(), provider())
        )

    /**
     * The view and FlightRequestManager are forced non-null. The onward and return fare lists may
     * each be null, for example when only one direction applies.
     */
    fun presenter(
        selectLegsFaresView: SelectLegsFaresView?,
        onwardFares: List<FlightSearchResultResponse.Itenerary>?,
        returnFares: List<FlightSearchResultResponse.Itenerary>?
    ) =
        SelectLegsFaresPresenter(
            selectLegsFaresView!!,
            onwardFares,
            returnFares,
            provider(),
            FlightRequestManager.getInstance()!!,
            flightRepo(),
            DiscountBotService(profileRepo(), provider())
        )

    /**
     * Offer details load through the base repository.
     */
    fun presenter(view: OfferDetailsView?) = OfferDetailsPresenter(view, provider(), baseRepo())

    /**
     * bookingId sits before the scheduler in this constructor, while the guarantee form factory
     * below passes its booking id last.
     */
    fun presenter(view: GuaranteeTermsView?, bookingId: String?) =
        GuaranteeTermsPresenter(view!!, bookingId, provider(), hotelRepo())

    /**
     * The view is forced non-null and bookingID goes in last, after the hotel repository.
     */
    fun presenter(view: GuaranteeFormView?, bookingID: String?) =
        GuaranteeFormPresenter(view!!, provider(), hotelRepo(), bookingID)

    /**
     * Forces the view, encryptedBookingKey and bookingEmail with !!. A null in any of them throws
     * here, before the presenter is created.
     */
    fun presenter(
        view: SendToAnotherEmailView?,
        encryptedBookingKey: String?,
        bookingEmail: String?
    ) =
        SendToAnotherEmailPresenter(view!!, encryptedBookingKey!!, bookingEmail!!, provider(), hotelRepo())

    /**
     * Takes the activity type directly rather than a view interface, so only ModifyBookingActivity
     * can call it. bookingId is forced non-null.
     */
    fun presenter(view: ModifyBookingActivity, bookingId: String?) =
        ModifyBookingPresenter(
            view,
            bookingId!!,
            provider(),
            hotelRepo()
        )

    /**
     * The view is forced non-null, and offers load through the base repository.
     */
    fun presenter(view: IOffersView?) = OfferPresenter(view!!, provider(), baseRepo())

    /**
     * The same repositories and wallet and FCM services as the discovery factory, but without a
     * DiscountBotService.
     */
    fun presenter(view: SearchFlightsView?) =
        SearchFlightsPresenter(
            view,
            provider(),
            hotelRepo(),
            profileRepo(),
            stayRepo(),
            WalletService(profileRepo(), provider()),
            FcmNotificationService(profileRepo(), provider())
        )

    /**
     * Prayer times load through the base repository, and the view is forced non-null.
     */
    fun presenter(view: PrayerTimesView?) = PrayerTimesPresenter(view!!, provider(), baseRepo())

    /**
     * Wallet data goes through a new WalletService instead of the profile repository directly.
     */
    fun presenter(view: WalletView) =
        WalletPresenter(view, provider(), WalletService(profileRepo(), provider()))

    /**
     * Gets its own ExchangeService, built from the shared scheduler, the base repository and
     * MtaarApp.priceManager.
     */
    fun presenter(view: CurrencyView?) =
        CurrencyPresenter(view!!, provider(), exchangeService())

    /**
     * Needs only the view, forced non-null, and the scheduler.
     */
    fun presenter(view: AmenitiesView?) = AmenitiesPresenter(view!!, provider())

    /**
     * baseURL and selectedLegsGroup may be null and are forwarded unchanged, along with the
     * nullable FlightRequestManager.
     */
    fun presenter(legGroupView: LegGroupView?, baseURL: String?, selectedLegsGroup: LegsGroup?) =
        LegGroupPresenter(
            legGroupView,
            baseURL,
            selectedLegsGroup,
            provider(),
            FlightRequestManager.getInstance(),
            flightRepo(),
            DiscountBotService(profileRepo(), provider())
        )

    /**
     * The incoming Bundle is passed on as is, null included, so any handling of missing extras
     * belongs to the presenter.
     */
    fun presenter(view: MainCalendarView, incomingIntent: Bundle?) =
        MainCalendarPresenter(view, incomingIntent, MtaarApp.schedulerProvider)

    /**
     * Takes the fragment type directly instead of a view interface. The fragment is forced
     * non-null.
     */
    fun presenter(
        view: SearchFormPagerFragment?
    ) = SearchFormPagerPresenter(
        view!!,
        MtaarApp.schedulerProvider,
        DiscountBotService(profileRepo(), provider())
    )

    /**
     * rooms may be null, and the view is forced non-null.
     */
    fun presenter(view: StayRoomsView?, rooms: Rooms?) = StayRoomsPresenter(view!!, MtaarApp.schedulerProvider, rooms)

    /**
     * Combines a new StaySearchService with the StayRequestManager from getInstance, passed
     * without !!, plus fresh weather and exchange services.
     */
    fun presenter(view: StaySearchResultsView, staySearchRequest: StaySearchRequest?) =
        StaySearchResultsPresenter(
            view,
            MtaarApp.schedulerProvider,
            staySearchRequest,
            weatherService(),
            stayRepo(),
            StaySearchService(stayRepo(), provider()),
            StayRequestManager.getInstance(),
            exchangeService()
        )

    /**
     * stayDetailsRequest and profileKey are forced non-null, while requestId may be null.
     */
    fun presenter(
        v: StayDetailsView?,
        stayDetailsRequest: StaySearchRequest?,
        requestId: String?,
        profileKey: String?
    ) =
        StayDetailsPresenter(
            v!!,
            provider(),
            stayRepo(),
            stayDetailsRequest!!,
            requestId,
            profileKey!!
        )

    /**
     * Like the hotel filter factory, searchUuid is forced with !!, so a null uuid throws. The stay
     * filter also gets the StayRequestManager.
     */
    fun presenter(v: StayFiltersView?, searchRequest: StaySearchRequest?, searchUuid: String?) =
        StayFilterPresenter(
            v!!,
            provider(),
            stayRepo(),
            searchRequest,
            searchUuid!!,
            StayRequestManager.getInstance()
        )

    /**
     * StayRoomsManger comes from getInstance. The package list, selected apartment and rooms
     * filter factories obtain it the same way.
     */
    fun presenter(
        v: StaysGuestDetailsView?,
        cartId: String?,
        searchRequest: StaySearchRequest?
    ) = StaysGuestDetailsPresenter(
        v,
        provider(),
        profileRepo(),
        stayRepo(),
        cartId,
        UserManager.getInstance(),
        StayRoomsManger.getInstance(),
        searchRequest
    )

    /**
     * Every argument is forced with !!, including UserManager, so any missing input throws at this
     * call.
     */
    fun presenter(
        v: StaysMakeRequestView?,
        searchRequest: StaySearchRequest?,
        requestId: String?,
        stayInfo: StayInfo?
    ) =
        StaysMakeRequestPresenter(
            v!!, provider(), profileRepo(),
            stayRepo(), UserManager.getInstance()!!, searchRequest!!,
            requestId!!, stayInfo!!
        )

    /**
     * The overload is chosen by StaysConfirmationView<StayModel>. Unlike the hotel version, the
     * view is not forced non-null.
     */
    fun presenter(
        v: StaysConfirmationView<StayModel>?
    ) = StaysConfirmationPresenter(
        v,
        MtaarApp.schedulerProvider,
        stayRepo(),
        DiscountBotService(profileRepo(), provider())
    )

    /**
     * All six inputs are forced with !!. For example, a null apartmentRating throws a
     * NullPointerException here even when everything else is present.
     */
    fun presenter(
        v: StayPackageListView?,
        stayDetailsRequest: StaySearchRequest?,
        requestId: String?,
        apartmentName: String?,
        apartmentRating: String?,
        apartmentAddress: String?
    ) =
        StayPackageListPresenter(
            v!!,
            provider(),
            stayRepo(),
            stayDetailsRequest!!,
            requestId!!,
            apartmentName!!,
            apartmentRating!!,
            apartmentAddress!!,
            StayRoomsManger.getInstance()
        )

    /**
     * The same forcing as the package list, plus roomId, and it receives the StayRoomsManger from
     * getInstance.
     */
    fun presenter(
        v: SelectedApartmentView?,
        stayDetailsRequest: StaySearchRequest?,
        roomId: String?,
        requestId: String?,
        apartmentName: String?,
        apartmentRating: String?,
        apartmentAddress: String?
    ) = SelectedApartmentPresenter(
        v!!,
        provider(),
        stayRepo(),
        stayDetailsRequest!!,
        roomId!!,
        requestId!!,
        apartmentName!!,
        apartmentRating!!,
        apartmentAddress!!,
        StayRoomsManger.getInstance()
    )

    /**
     * The view type is non-null, and searchRequest may be null.
     */
    fun presenter(view: EditSearchStaySearchView, searchRequest: StaySearchRequest?) =
        EditSearchStaySearchPresenter(view, provider(), searchRequest)

    /**
     * Destination lookup goes straight to the stay repository.
     */
    fun presenter(view: StaysDestinationsView) = StaysDestinationsPresenter(view, provider(), stayRepo())

    /**
     * The shared-service payment pattern again, but with no DiscountBotService. bookingId comes
     * before the service in this constructor.
     */
    fun presenter(
        view: StayPaymentMethodView,
        bookingId: String?
    ): StayPaymentMethodPresenter {
        val service = StayPaymentService(bookingId, stayRepo(), provider())
        return StayPaymentMethodPresenter(
            view, provider(), stayRepo(), bookingId, service,
            CouponDelegate(service), PaymentRetryManager(), WalletDelegate(service),
            UserManager.getInstance()?.isLoggedIn() ?: false
        )
    }

    /**
     * requestId and stayId are forced non-null, and searchRequest may be null. The presenter gets
     * the StayRoomsManger from getInstance.
     */
    fun presenter(
        v: StayRoomsFiltersView?,
        searchRequest: StaySearchRequest?,
        requestId: String?,
        stayId: String?
    ) =
        StayRoomsFilterPresenter(
            v!!,
            provider(),
            stayRepo(),
            searchRequest,
            requestId!!,
            stayId!!,
            StayRoomsManger.getInstance()
        )

    /**
     * Previous apartment bookings are read from the profile repository, not the stay repository.
     */
    fun presenter(v: ApartmentsPreviousBookingView) =
        ApartmentsPreviousBookingPresenter(v, provider(), profileRepo())

    /**
     * Upcoming apartment bookings also come from the profile repository.
     */
    fun presenter(v: ApartmentsUpcomingBookingView) =
        ApartmentsUpcomingBookingPresenter(v, provider(), profileRepo())

    /**
     * confirmationId and bookingEmail are forced non-null. The stay repository goes last.
     */
    fun presenter(
        v: ApartmentSendToAnotherEmailView?,
        confirmationId: String?,
        bookingEmail: String?
    ) =
        ApartmentSendToAnotherEmailPresenter(
            v!!,
            confirmationId!!,
            bookingEmail!!,
            provider(),
            stayRepo()
        )

    /**
     * booking is non-nullable, while baseURL and refundData may be null. The view is forced with
     * !!.
     */
    fun presenter(
        view: CancelBookingView?,
        baseURL: String?,
        refundData: FlightRefundResponse?,
        booking: UpcomingFlightsResponse.FlightBooking
    ) =
        CancelBookingPresenter(
            view!!,
            baseURL,
            refundData,
            booking,
            provider(),
            profileRepo()
        )

    /**
     * Takes ModifyBookingActivity's apartment counterpart directly. confirmationId is forced
     * non-null.
     */
    fun presenter(view: ApartmentModifyBookingActivity, confirmationId: String?) =
        ApartmentModifyBookingPresenter(view, confirmationId!!, provider(), stayRepo())

    /**
     * Non-null view; the booking form works on the profile repository.
     */
    fun presenter(view: ManageBookingView) =
        ManageBookingPresenter(view, provider(), profileRepo())

    /**
     * Guest bookings are read from the profile repository.
     */
    fun presenter(view: GuestBookingView) =
        GuestBookingPresenter(view, provider(), profileRepo())

    /**
     * Uses MtaarApp.schedulerProvider directly, which is the same object provider() returns.
     */
    fun presenter(v: FFPView) =
        FFPPresenter(v, MtaarApp.schedulerProvider, profileRepo())

    /**
     * UserManager is passed without !!, and the repository comes before the scheduler.
     */
    fun presenter(v: AddMissingPhoneView) =
        AddMissingPhonePresenter(v, UserManager.getInstance(), profileRepo(), provider())

    /**
     * registerPhone may be null and is forwarded unchanged.
     */
    fun presenter(v: AddMissingPasswordView, registerPhone: RegisterPhone?) =
        AddMissingPasswordPresenter(v, registerPhone, UserManager.getInstance(), profileRepo(), provider())

    /**
     * email may be null; the argument order matches the missing-phone factories.
     */
    fun presenter(v: MissingPhoneVerificationView, email: String?) =
        MissingPhoneVerificationPresenter(v, email, UserManager.getInstance(), profileRepo(), provider())

    /**
     * Hotel destination lookup uses a new HotelDestinationSearchService on the hotel repository,
     * alongside its own search history service.
     */
    fun presenter(v: HotelDestinationSearchView) =
        HotelDestinationSearchPresenter(
            v,
            HotelDestinationSearchService(provider(), hotelRepo()),
            SearchHistoryService(MtaarApp.schedulerProvider, profileRepo()),
            UserManager.getInstance()
        )

    /**
     * fortuneWheelData may be null. Data loads through the base repository.
     */
    fun presenter(v: FortuneWheelView, fortuneWheelData: FortuneWheelResponseData?) =
        FortuneWheelPresenter(
            v,
            fortuneWheelData,
            baseRepo(),
            provider()
        )

    /**
     * Picks the repository from the flow: PaymentFlow.Flight gets the flight repository, and every
     * other flow value gets the hotel repository. bookingId comes before flowType in the
     * constructor, the reverse of this function's parameters.
     */
    fun presenter(v: SelectGiftView, flowType: PaymentFlow, bookingId: String?, paymentGift: PaymentGift?) =
        SelectGiftPresenter(v, bookingId, flowType,
            if (flowType == PaymentFlow.Flight) flightRepo() else hotelRepo(), paymentGift, provider())

    /**
     * bookingId moves to second position in the constructor. The three availability inputs are
     * forwarded as they come, nulls included.
     */
    fun presenter(
        v: SelectServiceView,
        autoCheckInServiceAvailabilityData: AutoCheckInServiceAvailabilityData?,
        addBaggageServiceAvailabilityData: List<AddBaggageServiceAvailabilityData>?,
        selectSeatServiceAvailabilityData: List<SelectSeatServiceAvailabilityData>?,
        bookingId: String?
    ) =
        SelectServicePresenter(
            v,
            bookingId,
            flightRepo(), autoCheckInServiceAvailabilityData, addBaggageServiceAvailabilityData,
            selectSeatServiceAvailabilityData, provider()
        )

    /**
     * Country data loads through the base repository.
     */
    fun presenter(v: AddCountryView)  = AddCountryPresenter(v, provider(), baseRepo())

    /**
     * City data also loads through the base repository.
     */
    fun presenter(v: AddCityView)  =
            AddCityPresenter(v, provider(), baseRepo())

    /**
     * Needs only the view and the scheduler.
     */
    fun presenter(v: FullMapView)  = FullMaPresenter(v, provider())

    /**
     * Favourite countries are read from the profile repository.
     */
    fun presenter(v: FavoriteCountriesView)  =
            FavoriteCountriesPresenter(v, provider(), profileRepo())

    /**
     * Combines the profile repository with a new FavouriteService on the hotel repository.
     * countryCode and countryName may be null.
     */
    fun presenter(v: FavoritesInCountryView, countryCode: String?, countryName: String?) =
            FavoritesInCountryPresenter(v, provider(), profileRepo(),
                FavouriteService(provider(), hotelRepo()), countryCode, countryName)

    /**
     * Gets only the data wrapper, which may be null, and the scheduler.
     */
    fun presenter(v: ShareProfileView, shareProfileDataWrapper: ShareProfileDataWrapper?)  =
            ShareProfilePresenter(v, shareProfileDataWrapper, provider())

    /**
     * tierClass may be null and is passed last, after the nullable UserManager and the profile
     * repository.
     */
    fun presenter(v: AllTimeStatsView, tierClass: TierClass?)  =
            AllTimeStatsPresenter(v, provider(), UserManager.getInstance(), profileRepo(), tierClass)

    /**
     * isHotel is forwarded unchanged and goes before the repository. topDestination may be null.
     */
    fun presenter(v: TopStatsDetailsView, isHotel: Boolean, topDestination: TopDestination?)  =
            TopStatsDetailsPresenter(v, provider(), isHotel, profileRepo(), topDestination)
}

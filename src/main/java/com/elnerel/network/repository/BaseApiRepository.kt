/*
 * Wraps ApiServices calls so callers get the payload they want instead of a response envelope.
 * Most methods make one service call and map the result. BaseNetworkModel and similar envelopes
 * give up their data field, while retrofit2.Response results are unwrapped through body() and then
 * data. PrefsManager.deviceId is read each time a method runs, except in fortuneWheel, whose
 * Single is built once in init. Under RxJava 2, a map step that returns null makes the Single fail
 * with a NullPointerException, so a missing body or data ends as an error and never as an emitted
 * null.
 */
package com.elnerel.network.repository

import com.elnerel.cache.PrefsManager
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.GenerateFormMode
import com.elnerel.model.AlmatarGift
import com.elnerel.model.AvailableAd
import com.elnerel.model.Banner
import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.BaseWeatherResopnse
import com.elnerel.model.ConfirmationGiftResponse
import com.elnerel.model.Response
import com.elnerel.model.WeatherResponse
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.currency.CurrencyExchange
import com.elnerel.model.currency.response.CurrencyResponse
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.AvailableAdsResponse
import com.elnerel.model.discount.ConfirmOfferResponse
import com.elnerel.model.discount.ConfirmRequest
import com.elnerel.model.discount.ConfirmResponse
import com.elnerel.model.flight.FlightTrackerItem
import com.elnerel.model.flight.request.MultipleCardsTransactionRequest
import com.elnerel.model.flight.request.PlatformRequest
import com.elnerel.model.flight.request.UpdateCardPaymentStatus
import com.elnerel.model.home.destinations.Destination
import com.elnerel.model.home.fortuneWheel.FortuneWheelResponseData
import com.elnerel.model.home.fortuneWheel.SpinFortuneWheelRequest
import com.elnerel.model.home.fortuneWheel.SpinFortuneWheelResponse
import com.elnerel.model.location.LocationModel
import com.elnerel.model.location.request.QuerySearchRequest
import com.elnerel.model.location.response.AirplaneResponse
import com.elnerel.model.location.response.CurrentLocationResponse
import com.elnerel.model.location.response.LocationResponse
import com.elnerel.model.more.Prayers
import com.elnerel.model.more.response.PrayersResponse
import com.elnerel.model.offer.Offer
import com.elnerel.model.offer.OfferDetail
import com.elnerel.model.offer.OfferDetailsResponse
import com.elnerel.model.offer.OfferResponse
import com.elnerel.model.payment.CreditCardContent
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.PaymentMethod
import com.elnerel.model.payment.request.AlRajhiMokafaaRedeemRequest
import com.elnerel.model.payment.request.AlRajhiMokafaaTransactionRequest
import com.elnerel.model.payment.request.CheckoutPaymentRequest
import com.elnerel.model.payment.request.GiftRequest
import com.elnerel.model.payment.response.AlRajhiMokafaaOTPResponse
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.model.payment.response.CheckoutPaymentResponse
import com.elnerel.model.payment.response.CouponMessage
import com.elnerel.model.profile.AirlineStaticData
import com.elnerel.model.profile.Country
import com.elnerel.model.profile.Wallet
import com.elnerel.model.profile.request.AddUserLogRequest
import com.elnerel.model.profile.request.FcmTokenRequest
import com.elnerel.model.profile.request.InstantChargeRequest
import com.elnerel.model.profile.response.ChargesResponse
import com.elnerel.model.profile.response.RedeemVoucherResponse
import com.elnerel.model.profile.response.WalletCharge
import com.elnerel.model.profile.response.WalletResponse
import com.elnerel.network.service.ApiServices
import io.reactivex.Single

/**
 * Only allocateGift and deallocateGift are open, so subclasses can change the gift calls but
 * nothing else; every member uses the apiServices passed to the constructor.
 */
open class BaseApiRepository(val apiServices: ApiServices) {
    /**
     * Assigned once in init with the device id current at construction, so this Single keeps that
     * id even if PrefsManager.deviceId changes later, unlike spinTheFortuneWheel, which reads the
     * id per call.
     */
    val fortuneWheel: Single<FortuneWheelResponseData>

    /**
     * Also assigned once in init; every access returns that same Single object, whose map takes
     * the country list from the envelope's data.
     */
    val countries: Single<List<Country>>

    /**
     * Returns the raw envelope rather than its data, so the caller must read BaseNetworkModel
     * itself.
     */
    fun addUserLogs(addUserLogRequest: AddUserLogRequest): Single<BaseNetworkModel<Any>> {
        return apiServices.addUserLog(addUserLogRequest)
    }

    /**
     * Takes the same AddUserLogRequest type as addUserLogs but sends it through addUserWishList.
     */
    fun addWishList(addUserLogRequest: AddUserLogRequest): Single<BaseNetworkModel<Any>> {
        return apiServices.addUserWishList(addUserLogRequest)
    }

    fun applyInstantCharge(instantChargeRequest: InstantChargeRequest): Single<RedeemVoucherResponse> {
        return apiServices.applyInstantCharge(instantChargeRequest)
            .map { obj: BaseNetworkModel<RedeemVoucherResponse> -> obj.data }
    }

    /**
     * The list comes from calling getAvailableAds() on the data object, not from a field; a null
     * body or data leaves the mapper with null, and the Single errors.
     */
    fun availableAds(availableAdRequest: AvailableAdRequest): Single<List<AvailableAd>?> {
        return apiServices.getAvailableAds(PrefsManager.deviceId, availableAdRequest)
            .map { response: retrofit2.Response<AvailableAdsResponse> ->
                response.body()?.data?.getAvailableAds()
            }
    }

    /**
     * A null adId becomes 0, "42" becomes 42, and a non-numeric id such as "ab" throws
     * NumberFormatException at call time, before any Single exists; the action string "confirm" is
     * fixed.
     */
    fun claimOffer(adId: String?): Single<ConfirmResponse?> {
        return apiServices.claimOffers(
            PrefsManager.deviceId,
            ConfirmRequest(adId?.toInt() ?: 0, "confirm")
        )
            .map { response: retrofit2.Response<ConfirmOfferResponse> ->
                response.body()?.data
            }
    }

    /**
     * transactionID is sent apart from the request body, and both nullable values go through
     * unchanged.
     */
    fun createCheckoutTransaction(transactionID: String?, request: CheckoutPaymentRequest?): Single<CheckoutPaymentResponse?> {
        return apiServices.createCheckoutTransaction(transactionID, request)
            .map { obj: BaseNetworkModel<CheckoutPaymentResponse> -> obj.data }
    }

    /**
     * defaultCurrencyCode is forwarded only when allowMultipleCurrency is true, so false with
     * "USD" puts null in its place; stcNumber and stcMode travel beside the PlatformRequest rather
     * than inside it.
     */
    fun createTransaction(
        id: String?,
        paymentId: String?,
        stcNumber: String?,
        stcMode: String?,
        mode: GenerateFormMode?,
        defaultCurrencyCode: String,
        nationalId: String?,
        allowMultipleCurrency: Boolean
    ): Single<GeneratePaymentForm> {
        return apiServices.createTransaction(
            stcNumber,
            stcMode,
            PlatformRequest(
                id,
                paymentId,
                mode,
                if (allowMultipleCurrency) defaultCurrencyCode else null,
                nationalId
            )
        )
            .map { it.data }
    }

    /**
     * Makes no request; each access returns a new Single of a default Banner.
     */
    val banner: Single<Banner>
        get() = Single.just(Banner())
    /**
     * Makes no request; each access returns a new Single of an empty list.
     */
    val banners: Single<List<Banner>>
        get() = Single.just(emptyList())

    /**
     * Emits the gifts list taken from the envelope's data; a null data or gifts makes the Single
     * error.
     */
    fun getConfirmationGiftData(bookingId: String?): Single<List<AlmatarGift>?> {
        return apiServices.getConfirmationGiftData(bookingId)
            .map { response: BaseNetworkModel<ConfirmationGiftResponse> ->
                response.data?.gifts
            }
    }

    /**
     * walletExchangeRate and productType default to null and are passed through as given; the
     * mapper accepts a nullable envelope and returns its data.
     */
    fun getCouponMessage(
        couponCode: String?,
        totalPriceBeforeDiscount: Float,
        walletExchangeRate: Float? = null,
        productType: String? = null
    ): Single<CouponMessage> {
        return apiServices.getCouponMessage(
            couponCode,
            totalPriceBeforeDiscount,
            walletExchangeRate,
            productType
        )
            .map { baseNetworkModel: BaseNetworkModel<CouponMessage>? ->
                baseNetworkModel?.data
            }
    }

    fun getCurrencies(): Single<CurrencyExchange?> {
        return apiServices.getCurrencies().map { obj: CurrencyResponse -> obj.data }
    }

    /**
     * Unwraps in two steps, first the Retrofit body and then its data, both typed as nullable.
     */
    fun getDefaultHotelRecommendations(lat: Double?, lng: Double?): Single<List<LocationModel>?> {
        return apiServices.getDefaultHotelRecommendations(lat, lng)
            .map { response: retrofit2.Response<LocationResponse> ->
                response.body()
            }
            .map { response: LocationResponse? ->
                response?.data
            }
    }

    /**
     * The declared element type is nullable, but the service's list is passed through as is.
     */
    fun getFlightStatus(bookingId: String?): Single<List<FlightTrackerItem?>> {
        return apiServices.getFlightTrackerStatus(bookingId)
            .map { response: BaseNetworkModel<List<FlightTrackerItem>> ->
                response.data
            }
    }

    fun getOfferDetail(id: String?): Single<OfferDetail> {
        return apiServices.getOfferDetail(id).map { response: OfferDetailsResponse ->
            response.data
        }
    }

    /**
     * A getter, so each access builds a new getOffers chain, unlike the Singles assigned once in
     * init.
     */
    val offers: Single<List<Offer>>
        get() = apiServices.getOffers().map { obj: OfferResponse -> obj.data }

    fun getPaymentInfo(paymentId: String?): Single<PaymentInfoResponse> {
        return apiServices.getPaymentInfo(paymentId).map { response: BaseNetworkModel<PaymentInfoResponse> ->
            response.data
        }
    }

    /**
     * Longitude comes before latitude here and in the service call; the response must be non-null,
     * since obj!! throws inside map and turns the Single into an error.
     */
    fun getPrayers(
        lng: Double,
        lat: Double,
        date: String?,
        calculationMethod: Int,
        timeZone: String?
    ): Single<Prayers> {
        return apiServices.getPrayersByDate(
            lng,
            lat,
            date,
            calculationMethod,
            timeZone
        ).map { obj: PrayersResponse? -> Prayers(obj!!) }
    }

    fun getStaticPaymentContent(): Single<CreditCardContent> {
        return apiServices.getStaticPaymentContent().map { obj: BaseNetworkModel<CreditCardContent> -> obj.data }
    }

    /**
     * productName and checkIn go to the service unchanged; the payment methods come from the
     * envelope's data.
     */
    fun getTamaraOptions(productName: String?, checkIn: String?): Single<List<PaymentMethod>> {
        return apiServices.getTamaraOptions(productName, checkIn)
            .map { response: BaseNetworkModel<List<PaymentMethod>> ->
                response.data
            }
    }

    /**
     * Each of these getters builds a new service call chain on every access.
     */
    val topDestionations: Single<List<Destination>>
        get() = apiServices.getTopDestinations().map { obj: Response<List<Destination>> -> obj.data }
    val wallet: Single<Wallet>
        get() = apiServices.getWallet().map { obj: WalletResponse -> obj.data }
    val walletCharges: Single<WalletCharge>
        get() = apiServices.getCharges().map { obj: ChargesResponse -> obj.data }

    fun getWeather(query: String?, dt: String?): Single<WeatherResponse> {
        return apiServices.getWeather(query, dt)
            .map { response: BaseWeatherResopnse ->
                response.data
            }
    }

    fun loadAirlinesData(): Single<List<AirlineStaticData?>> {
        return apiServices.loadAirlines()
            .map { response: BaseNetworkModel<List<AirlineStaticData?>> ->
                response.data
            }
    }

    /**
     * The service call is built inside a lambda handed to AppFlavors.responseOrEmpty, so whether
     * it runs is decided there; the second argument is the same literal key string used by all
     * four device-token methods.
     */
    fun loginDeviceToken(fcmTokenRequest: FcmTokenRequest): Single<Any> {
        return AppFlavors.responseOrEmpty {
            apiServices.loginDeviceToken(
                fcmTokenRequest,
                "YOUR_DEVICE_TOKEN_API_KEY"
            )
        }
    }

    /**
     * Same pattern as loginDeviceToken, sending the request to logoutDeviceToken.
     */
    fun logoutDeviceToken(fcmTokenRequest: FcmTokenRequest): Single<Any> {
        return AppFlavors.responseOrEmpty {
            apiServices.logoutDeviceToken(
                fcmTokenRequest,
                "YOUR_DEVICE_TOKEN_API_KEY"
            )
        }
    }

    /**
     * paymentMethod is the first parameter here but the last AlRajhiMokafaaRedeemRequest argument,
     * so keep this mapping in step when fields change; amount is an Int.
     */
    fun redeemLoyalityProgram(
        paymentMethod: String,
        requestId: String,
        paymentId: String,
        otpRequestId: String,
        otpValue: String,
        amount: Int
    ): Single<GeneratePaymentForm> {
        return apiServices.redeemLoyalityProgram(
            AlRajhiMokafaaRedeemRequest(
                requestId,
                paymentId,
                otpRequestId,
                otpValue,
                amount,
                paymentMethod
            )
        )
            .map { it.data }
    }

    /**
     * paymentId, mobileNumber and paymentMethod go into the request in the same order they arrive;
     * the OTP payload comes from data.
     */
    fun requestOTP(
        paymentId: String,
        mobileNumber: String,
        paymentMethod: String
    ): Single<AlRajhiMokafaaOTPResponse> {
        return apiServices.requestOTP(AlRajhiMokafaaTransactionRequest(paymentId, mobileNumber, paymentMethod))
            .map { it.data }
    }

    /**
     * Same pattern as loginDeviceToken, sending the request to saveDeviceToken.
     */
    fun saveDeviceToken(fcmTokenRequest: FcmTokenRequest): Single<Any> {
        return AppFlavors.responseOrEmpty {
            apiServices.saveDeviceToken(
                fcmTokenRequest,
                "YOUR_DEVICE_TOKEN_API_KEY"
            )
        }
    }

    /**
     * Emits the envelope's data typed as Any; a null data ends the Single in error.
     */
    fun saveSearchQueryLocation(searchQueryRequest: QuerySearchRequest): Single<Any> {
        return apiServices.saveSearchQueryLocation(searchQueryRequest).map { obj: BaseNetworkModel<Any> ->
            obj.data
        }
    }

    /**
     * lat and lng are passed by name, so their place in the service signature does not matter
     * here.
     */
    fun searchAirport(search: String?, lat: Double?, lng: Double?): Single<List<LocationModel>?> {
        return apiServices.getAirportLocations(search, lat = lat, lng = lng)
            .map { response: retrofit2.Response<AirplaneResponse> ->
                response.body()?.data
            }
    }

    /**
     * The second service argument is the fixed string "1"; the result is unwrapped in two steps
     * like getDefaultHotelRecommendations.
     */
    fun searchLocation(search: String?, lat: Double?, lng: Double?): Single<List<LocationModel>?> {
        return apiServices.getHotelLocations(search, "1", lat, lng)
            .map { response: retrofit2.Response<LocationResponse> ->
                response.body()
            }
            .map { response: LocationResponse? ->
                response?.data
            }
    }

    /**
     * Unlike the other location searches, lat and lng are non-null here.
     */
    fun searchLocationByCurrentLocation(lat: Double, lng: Double): Single<LocationModel?> {
        return apiServices.getDestinationByCurrentLocations(lat, lng)
            .map { response: retrofit2.Response<CurrentLocationResponse> ->
                response.body()
            }
            .map { response: CurrentLocationResponse? ->
                response?.data
            }
    }

    /**
     * Reads the device id at call time and wraps fortuneWheelId in SpinFortuneWheelRequest.
     */
    fun spinTheFortuneWheel(fortuneWheelId: String): Single<SpinFortuneWheelResponse> {
        return apiServices.spinFortuneWheel(
            PrefsManager.deviceId,
            SpinFortuneWheelRequest(fortuneWheelId)
        )
            .map { obj: BaseNetworkModel<SpinFortuneWheelResponse> -> obj.data }
    }

    /**
     * Sends only the current device id; the HTTP status is not checked here, and only the body is
     * mapped.
     */
    fun stopTimer(): Single<Any?> {
        return apiServices.stopTimer(PrefsManager.deviceId)
            .map { response: retrofit2.Response<Any> -> response.body() }
    }

    /**
     * isMultiple comes before paymentId in UpdateCardPaymentStatus; the result is the success flag
     * of data, or null when data is missing.
     */
    fun updateCardPaymentsStatus(paymentId: String, isMultiple: Boolean): Single<Boolean?> {
        return apiServices.updateMultiCardPaymentStatus(
            UpdateCardPaymentStatus(
                isMultiple,
                paymentId
            )
        )
            .map { it.data?.success }
    }

    /**
     * Same pattern as loginDeviceToken, sending the request to updateDeviceToken.
     */
    fun updateDeviceToken(fcmTokenRequest: FcmTokenRequest): Single<Any> {
        return AppFlavors.responseOrEmpty {
            apiServices.updateDeviceToken(
                fcmTokenRequest,
                "YOUR_DEVICE_TOKEN_API_KEY"
            )
        }
    }

    /**
     * Unlike the eight-parameter overload, this reads the currency from PriceManager at call time
     * and builds PlatformRequest from only three arguments, with no STC values, mode or national
     * id.
     */
    fun createTransaction(
        id: String?,
        paymentId: String?,
        allowMultipleCurrency: Boolean
    ): Single<GeneratePaymentForm> {
        return apiServices.createTransaction(
            PlatformRequest(
                id,
                paymentId,
                if (allowMultipleCurrency) PriceManager.getDefaultCurrencyCode() else null
            )
        )
            .map { it.data }
    }

    /**
     * Chosen over the other three-parameter-plus overloads by its Float amount; the currency
     * follows the same allowMultipleCurrency rule, read from PriceManager at call time.
     */
    fun createTransaction(
        id: String?,
        paymentId: String?,
        amount: Float,
        allowMultipleCurrency: Boolean
    ): Single<GeneratePaymentForm> {
        // For a split payment across several cards, the amount is the share charged in this
        // transaction. The platform is fixed to "android" and the booking id goes in as
        // requestId.
        return apiServices.createTransaction(
            MultipleCardsTransactionRequest(
                amount,
                "android",
                paymentId = paymentId,
                requestId = id,
                currency = if (allowMultipleCurrency) PriceManager.getDefaultCurrencyCode() else null
            )
        ).map { it.data }
    }

    /**
     * The base returns null rather than a Single, so callers must check for null unless a subclass
     * overrides this.
     */
    open fun allocateGift(request: GiftRequest): Single<AvailableGift>? {
        return null
    }

    /**
     * Like allocateGift, the base returns null; any real release of giftIds for requestId happens
     * only in an override.
     */
    open fun deallocateGift(giftIds: List<Long>, requestId: String): Single<AvailableGift>? {
        return null
    }

    /**
     * fortuneWheel and countries have no initializers, so they must be assigned here;
     * PrefsManager.deviceId is read once, when the repository is constructed.
     */
    init {
        fortuneWheel = this.apiServices.getFortuneWheel(PrefsManager.deviceId).map { obj: BaseNetworkModel<FortuneWheelResponseData> -> obj.data }
        countries = this.apiServices.getCountries().map { obj: BaseNetworkModel<List<Country>> -> obj.data }
    }
}

/*
 * Confirmation presenter for stays. It fetches the booking through the stays repository and maps
 * the response to a StayModel. It then loads payment info and shows the confirmation whether that
 * load succeeds or fails. View clicks become navigation calls that carry the booking ID or the
 * confirmation code, and the overrides give stay-specific answers for the discount timer, gifts
 * and loyalty points.
 */
package com.elnerel.stay.confirmation

import com.elnerel.common.confirmation.BaseConfirmationPresenter
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.AlmatarGift
import com.elnerel.model.stay.confirmation.StayConfirmationMapper
import com.elnerel.model.stay.response.StayBookingResponse
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.stay.domain.StayModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StaysConfirmationPresenter(
    confirmationView: StaysConfirmationView<StayModel>?,
    schedulerProvider: SchedulerProvider?,
    repository: StaysDataRepository,
    discountBotService: DiscountBotService
) : BaseConfirmationPresenter<StaysConfirmationView<StayModel>, StayModel, StaysDataRepository>(
    confirmationView,
    schedulerProvider,
    repository,
    discountBotService
                                                                                                     ) {
    /**
     * Returns false for every stay confirmation.
     */
    override fun canStopDiscountTimer(): Boolean {
        return false
    }

    /**
     * Stays make no gift request, so null is returned in place of a Single.
     */
    override fun getConfirmationData(): Single<List<AlmatarGift>?>? {
        return null
    }

    override fun getBooking(bookingId: String?): Single<StayModel>? {
        // If the mapper returns null, the !! throws inside map, and RxJava delivers that as an
        // error to the subscriber.
        return repo?.requestStayBooking(bookingId)?.map { response: StayBookingResponse? ->
            StayConfirmationMapper().mapToDomainModel(response?.data)!!
        }
    }

    override fun loadPaymentInfo() {
        // When offline, no request is made and the error view is shown with code 1.
        if (isNetworkAvailable) {
            showProgress()
            var disposable: Disposable? = null
            val singleSource = repo?.getPaymentInfo(booking?.paymentId)
            if (singleSource != null) {
                // The request runs on the IO scheduler and the result is handled on the main
                // thread; doOnSuccess stores paymentInfo before the success handler calls
                // showConfirmationData.
                disposable = singleSource.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess({ paymentInfoResponse -> paymentInfo = paymentInfoResponse })
                        .subscribe(
                                { response -> showConfirmationData() },
                                { throwable: Throwable? ->
                                    Logger.logE(throwable)
                                    // A failed payment-info load still shows the confirmation,
                                    // with paymentInfo left unchanged.
                                    showConfirmationData()
                                }
                                  )
            }
            addDisposable(disposable)
        } else view?.showErrorView(1)
    }

    override fun payButtonClicked() {
        // Forwards the booking ID; the activity opens payment only when the ID is not empty.
        view?.navigateToPayment(bookingId)
    }

    /**
     * Stays record no checkout-completed event here.
     */
    override fun trackCheckoutCompleted(category: String?) {}
    fun priceGuaranteeClicked() {
        view?.navigateToGuaranteeTerms(booking?.confirmationCode)
    }

    override fun setLoyaltyPoints() {
        // Uses 0 when the booking has not been loaded.
        loyaltyPointsGained = if (booking != null) booking!!.loyaltyPoints else 0
    }
}

/*
 * Wraps the wallet calls of any BasePaymentService. Redeem and remove each pass their result to
 * fetchBooking, so the caller gets a refreshed booking instead of the raw wallet reply. The work
 * runs on the io scheduler and results arrive on the main thread.
 */
package com.elnerel.common.payment

import com.elnerel.model.payment.BaseRefreshPaymentModel
import com.elnerel.model.profile.Wallet
import com.elnerel.network.repository.BaseApiRepository
import io.reactivex.Single

class WalletDelegate<Repo : BaseApiRepository, Booking, PaymentService : BasePaymentService<Repo, Booking>>(
    var paymentService: PaymentService
) {
    fun redeemWalletPoints(points: Int): Single<BaseRefreshPaymentModel<Booking, Any>>? {
        // The safe calls pass null through when the service has no wallet request, as
        // StayPaymentService does.
        return paymentService.redeemWalletPoints(points)?.flatMap {
            paymentService.fetchBooking(it)
        }?.subscribeOn(paymentService.schedulerProvider?.io())
            ?.observeOn(paymentService.schedulerProvider?.mainThread())
    }

    fun removeRedeemedWalletPoints(): Single<BaseRefreshPaymentModel<Booking, Any>>? {
        return paymentService.removeRedeemedWalletPoints()?.flatMap {
            paymentService.fetchBooking(it)
        }?.subscribeOn(paymentService.schedulerProvider?.io())
            ?.observeOn(paymentService.schedulerProvider?.mainThread())
    }

    fun getBalance(): Single<Wallet> {
        // Balance is read from the repository directly and does not go through the payment
        // service.
        return paymentService.repository.wallet
            .subscribeOn(paymentService.schedulerProvider?.io())
            .observeOn(paymentService.schedulerProvider?.mainThread())
    }


}

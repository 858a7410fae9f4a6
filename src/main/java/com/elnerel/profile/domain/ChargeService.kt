/*
 * Sends wallet charge calls through the repository. Each call is subscribed on the io scheduler
 * and observed on the main thread.
 */
package com.elnerel.profile.domain

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.ChargeProvider
import com.elnerel.model.profile.request.InstantChargeRequest
import com.elnerel.model.profile.response.RedeemVoucherResponse
import com.elnerel.model.profile.response.WalletCharge
import com.elnerel.network.repository.BaseApiRepository
import io.reactivex.Single

class ChargeService(
    private val repository: BaseApiRepository,
    private val schedulerProvider: SchedulerProvider,
) {
    fun applyInstantCharge(voucherCode: String): Single<RedeemVoucherResponse> =
        repository.applyInstantCharge(
            InstantChargeRequest(
                voucherCode,
                ChargeProvider.VOUCHER.value,
            ),
        )
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())

    /**
     * Reads the walletCharges property on each call and returns that Single with the schedulers
     * applied.
     */
    fun getCharges(): Single<WalletCharge> = repository.walletCharges
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
}

/*
 * Fetches the wallet balance, loyalty stats and paged wallet records, each on the io scheduler and
 * delivered on the main thread. Records come back with a flag that tells whether another page
 * exists.
 */
package com.elnerel.profile.domain

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.Wallet
import com.elnerel.model.profile.WalletRecords
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.network.repository.ProfileDataRepository
import io.reactivex.Single

class WalletService(
    private val repository: ProfileDataRepository,
    private val schedulerProvider: SchedulerProvider
) {

    fun getBalance(): Single<Wallet> =
        repository.wallet
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())

    /**
     * This is a getter, so each read builds a new Single.
     */
    val loyaltyState: Single<WalletStats> get() =
        repository.getProfileLoyaltyStats()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())

    fun getRecords(page: Int): Single<Pair<List<WalletRecords.Record>, Boolean>> =
        repository.getWalletRecords(page)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .map { records ->
                // more pages remain while the current page is below the rounded-up page count
                val hasMoreItems = page < (records.totalItems + pageSize - 1) / pageSize
                // For example, totalItems 25 gives (25 + 9) / 10 = 3 pages, so page 2 yields true
                // and page 3 yields false. Zero items gives 0 pages, so the flag is false.
                Pair(records.items, hasMoreItems)
            }

    private val pageSize: Int = 10
}

package com.elnerel.profile.profile.wallet

import com.elnerel.model.profile.Wallet
import com.elnerel.model.profile.WalletRecords
import com.elnerel.mvp.BaseView

/**
 * Screen contract for the wallet: records paging and balance display.
 */
interface WalletView : BaseView {

    /**
     * Receives records already loaded so the screen can keep them when a call fails.
     */
    fun onRecordsCallFailed(records: List<WalletRecords.Record>?)

    fun addWalletRecords(
        newItems: MutableList<WalletRecords.Record>?,
        isInitiating: Boolean,
        records: List<WalletRecords.Record>?
    )

    fun showWalletBalance(wallet: Wallet)
}

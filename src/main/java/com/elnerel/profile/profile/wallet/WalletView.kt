/*
 * Callbacks a wallet screen implements to receive the balance, newly loaded records, and a failed
 * records load, with both record callbacks also receiving a mutable record list.
 */
package com.elnerel.profile.profile.wallet

import com.elnerel.model.profile.Wallet
import com.elnerel.model.profile.WalletRecords
import com.elnerel.mvp.BaseView

interface WalletView : BaseView {

    fun onRecordsCallFailed(records: MutableList<WalletRecords.Record>)

    fun addWalletRecords(
        newItems: List<WalletRecords.Record>,
        isInitiating: Boolean,
        records: MutableList<WalletRecords.Record>
    )

    fun showWalletBalance(wallet: Wallet)
}

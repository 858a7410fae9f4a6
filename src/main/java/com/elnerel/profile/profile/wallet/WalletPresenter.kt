/*
 * Loads the wallet balance and every page of wallet records from WalletService and pushes them to
 * a WalletView. Construction starts the first load, and loadData can run again to refresh. Each
 * page request is chained from the previous response, and the pages collect in records, which the
 * view uses for visibility.
 */
package com.elnerel.profile.profile.wallet

import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.Wallet
import com.elnerel.model.profile.WalletRecords
import com.elnerel.mvp.BasePresenter
import com.elnerel.profile.domain.WalletService
import com.newtravel.R

class WalletPresenter(
    view: WalletView,
    schedulerProvider: SchedulerProvider,
    private val walletService: WalletService
) :
    BasePresenter<WalletView>(view, schedulerProvider) {
    var balance: Wallet? = null
    private var records: MutableList<WalletRecords.Record> = mutableListOf()
    private var currentPage: Int = 1

    init {
        loadData()
    }

    private fun getWalletBalance() {
        if (isNetworkAvailable()) {
            val balanceSingle = walletService.getBalance()
            addDisposable(
                balanceSingle.subscribe(this::onBalanceAvailable, this::onBalanceError)
            )
        } else {
            hideProgess()
            showFailMessage(R.string.no_internet_connection)
        }
    }

  /**
   * Page 1 clears the accumulated list so a reload starts fresh; currentPage lets
   * onRecordsAvailable tell the first page from later ones. When offline, progress is hidden and
   * the no-internet message is shown instead.
   */
  private fun getWalletRecords(page: Int) {
        if (isNetworkAvailable()) {
            if(page == 1){
                records.clear()
            }
            currentPage = page
            val recordsSingle = walletService.getRecords(page)
            addDisposable(
                recordsSingle.subscribe(this::onRecordsAvailable, this::handleRecordsException)
            )
        } else {
            hideProgess()
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun onBalanceAvailable(wallet: Wallet) {
        if(view != null){
            hideProgess()
            balance = wallet
            view?.showWalletBalance(wallet)
        }
    }

    private fun onBalanceError(e: Throwable) {
        hideProgess()
        Logger.logE(e)
    }

    /**
     * A true second value requests the next page. For example, page 1 returning 10 records and
     * true makes the view replace its rows with 10 and asks for page 2; page 2 returning 5 and
     * false appends them, leaving 15 in records, and stops.
     */
    private fun onRecordsAvailable(response: Pair<List<WalletRecords.Record>, Boolean>) {
        hideProgess()
        records.addAll(response.first)
        view?.addWalletRecords(response.first, currentPage == 1, records)
        if (response.second) {
            getWalletRecords(++currentPage)
        }
    }

    private fun handleRecordsException(e: Throwable) {
        if(view != null){
            hideProgess()
            Logger.logE(e)
            view?.onRecordsCallFailed(records)
        }
    }

    /**
     * A reload calls cleanDisposable instead of showProgress, then both requests restart, the
     * records from page 1.
     */
    fun loadData(reload: Boolean = false) {
        if (!reload) {
            showProgress()
        } else {
            cleanDisposable()
        }
        getWalletBalance()
        getWalletRecords(1)
    }
}

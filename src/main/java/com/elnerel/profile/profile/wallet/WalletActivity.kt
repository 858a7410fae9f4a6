/*
 * Shows the wallet balance and the records that WalletPresenter fetches page by page, and
 * refreshes both every 20 seconds while the screen is in the foreground. The presenter calls back
 * into showWalletBalance, addWalletRecords and onRecordsCallFailed. onResume arms a main-thread
 * Handler, onPause disarms it, and each delivered page rearms it, so at most one refresh is
 * pending.
 */
package com.elnerel.profile.profile.wallet

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityWalletBinding
import com.elnerel.model.profile.Wallet
import com.elnerel.model.profile.WalletRecords
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.profile.wallet.views.LoyaltyBenefits
import com.newtravel.R

class WalletActivity : BaseActivity<WalletPresenter, ActivityWalletBinding>(), WalletView {

    private val walletRecordAdapter = WalletRecordAdapter()
    private var handler = android.os.Handler(Looper.getMainLooper())
    /**
     * Reloads with reload set to true, so the presenter restarts from page 1 without showing
     * progress.
     */
    private var refreshRunnable = Runnable { presenter?.loadData(true) }
    /**
     * Delay in milliseconds before the next refresh.
     */
    private var refreshInterval = 20000

    /**
     * Decides from the presenter's accumulated list, not the latest page, so the title and list
     * stay visible while any record is held.
     */
    private fun handelHistoryRecordsVisibility(records: MutableList<WalletRecords.Record>) {
        if (records.isEmpty()) {
            binding?.tvRecordsTitle?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.tvRecordsTitle?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    override fun getActivityTitle() = getString(R.string.wallet)

    override fun getViewBinding() = ActivityWalletBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar)
        // The presenter starts loading from its own init block as soon as it is created here.
        presenter = Injection.presenter(this)
        showProgress()
        initRecycler()
    }

    override fun onPause() {
        handler.removeCallbacks(refreshRunnable)
        super.onPause()
    }

    override fun clean() {
        // Cancels the rows' hold countdowns with the screen, so they stop writing into its views.
        walletRecordAdapter.replaceData(emptyList())
    }

    /**
     * A failed records call does not rearm the refresh timer; the next onResume does.
     */
    override fun onRecordsCallFailed(records: MutableList<WalletRecords.Record>) {
        handelHistoryRecordsVisibility(records)
    }

    override fun onResume() {
        startTimerForRecords()
        super.onResume()
    }

    override fun showWalletBalance(wallet: Wallet) {
        binding?.balanceBreakdownView?.bindAmountDetails(wallet)
        binding?.reedmedCardView?.visibility = View.GONE
        binding?.balanceBreakdownView?.visibility = View.VISIBLE
    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.adapter = walletRecordAdapter
        setWalletsBenefits()
    }

    private fun setWalletsBenefits() {
        binding?.walletBenefits?.apply {
            // Disposes the Compose content when the view tree's lifecycle is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LoyaltyBenefits()
            }
        }
    }

    private fun startTimerForRecords() {
        // Removing first keeps a single pending refresh even when onResume and a page delivery
        // both arm the timer.
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, refreshInterval.toLong())
    }

    override fun addWalletRecords(
        newItems: List<WalletRecords.Record>,
        isInitiating: Boolean,
        records: MutableList<WalletRecords.Record>
    ) {

        // The first page replaces the adapter's rows so a refresh does not duplicate them; later
        // pages are appended.
        if (isInitiating) {
            walletRecordAdapter.replaceData(newItems)
        } else {
            walletRecordAdapter.addData(newItems)
        }
        handelHistoryRecordsVisibility(records)
        startTimerForRecords()
    }
}

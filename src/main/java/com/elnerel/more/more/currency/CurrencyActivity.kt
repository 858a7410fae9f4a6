/*
 * Lets the user pick a currency from a list and save it as the default. On creation it asks the
 * presenter to load currencies. The presenter answers through onExchangeLoaded, which fills the
 * list from PriceManager, or through onExchangeLoadFailed, which hides it. Tapping a row stores
 * that row's code in selectedCurrencyCode. The apply button then writes the code as the default,
 * returns RESULT_OK and closes the screen.
 */
package com.elnerel.more.more.currency

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.common.PriceManager
import com.elnerel.common.bottomSheet.OptionView
import com.elnerel.common.results.currency.CurrencyOptionsAdapter
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityCurrencyBinding
import com.elnerel.model.currency.CurrencyExchange
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class CurrencyActivity : BaseActivity<CurrencyPresenter, ActivityCurrencyBinding>(), CurrencyView {
    /**
     * Set only by a row tap and null until then, so apply does nothing until a row has been
     * tapped.
     */
    private var selectedCurrencyCode: String? = null

    private var currencies: List<CurrencyExchange.Currency>? = null
    private var adapter: CurrencyOptionsAdapter<*>? = null

    override fun getViewBinding(): ActivityCurrencyBinding {
        return ActivityCurrencyBinding.inflate(layoutInflater)
    }

    override fun getActivityTitle(): String {
      return resources.getString(R.string.change_currency)
    }
    override fun onActivityCreated(bundle: Bundle?) {
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar)
        presenter?.loadCurrency()
        binding?.applyBtn?.setOnClickListener { applyClicked() }
    }

    override fun onExchangeLoadFailed() {
        binding?.rgSetting?.visibility = View.GONE
    }

    override fun onExchangeLoaded() {
        binding?.rgSetting?.visibility = View.VISIBLE
        // The list is read from PriceManager rather than passed by the presenter, and its order
        // must match the adapter rows because taps look up codes by position.
        currencies = PriceManager.getCurrenciesList()
        setupAdapter()
    }

    private fun applyClicked() {
        // If no row was tapped, apply returns early, so the screen stays open and no result is
        // set.
        val currencyCode = selectedCurrencyCode ?: return
        setResult(Activity.RESULT_OK)
        // The result is set before the default changes and the screen closes, so the caller sees
        // RESULT_OK only when a code was actually chosen.
        PriceManager.setDefault(currencyCode)
        finish()
    }

    private fun setupAdapter() {
        adapter = CurrencyOptionsAdapter(
            this,
            currencies,
            PriceManager.getDefaultCurrency()
        )

        binding?.rgSetting?.layoutManager = LinearLayoutManager(this)
        binding?.rgSetting?.setHasFixedSize(true)
        binding?.rgSetting?.adapter = adapter
        // The same position drives the lookup in currencies, so tapping the third row picks
        // currencies[2].
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view is OptionView<*>) {
                this.adapter?.setItemSelected(view)
            }
            selectedCurrencyCode = currencies?.get(position)?.code
        }
    }

    companion object {
        fun getIntent(context: Context?): Intent {
            return Intent(context, CurrencyActivity::class.java)
        }
    }
}

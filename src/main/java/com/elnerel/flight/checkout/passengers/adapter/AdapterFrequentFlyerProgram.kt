/*
 * Lists the trip's operating airlines, each row with an airline name, a checkbox and a
 * frequent-flyer number field. The number lives on the SegmentOperatingAirline item itself, which
 * both feeds the field and receives edits; every edit is reported through onAddFrequentClicked and
 * every checkbox toggle through onItemChecked. setProfileList fills those numbers from saved
 * FFPModel profiles matched by airline name. The field wrapper collapses to zero height when
 * unchecked or empty and expands to a fixed dimension otherwise.
 */
package com.elnerel.flight.checkout.passengers.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.EditText
import com.elnerel.model.flight.response.FlightSearchResultResponse.SegmentOperatingAirline
import com.elnerel.model.profile.FFPModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R

/**
 * Airlines adapter
 *
 */
class AdapterFrequentFlyerProgram(val listener: OnFrequentFlyerListener) : BaseQuickAdapter<SegmentOperatingAirline, BaseViewHolder>
(R.layout.frequent_flyer_item) {
    /**
     * Keyed by airline name: a later profile with the same name replaces an earlier one, and a
     * null name is an allowed key.
     */
    var profiles = mutableMapOf<String?, FFPModel>()
    override fun convert(helper: BaseViewHolder?, airline: SegmentOperatingAirline?) {
        helper?.setText(R.id.airlineNameTitle, airline?.airlineName)
        // Each binding replaces the row's watcher, which writes the typed number
        // into the bound airline and tells the listener.
        val etFrequentNumber = helper?.getView<EditText>(R.id.etFrequentNumber)
        (etFrequentNumber?.getTag(R.id.etFrequentNumber) as? TextWatcher)?.let { etFrequentNumber.removeTextChangedListener(it) }
        val frequentNumberWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                airline?.frequentNumber = s.toString()
                listener.onAddFrequentClicked(airline)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        etFrequentNumber?.addTextChangedListener(frequentNumberWatcher)
        // Stored as a tag under the field's own id so the next binding of this recycled row can
        // find and remove it.
        etFrequentNumber?.setTag(R.id.etFrequentNumber, frequentNumberWatcher)

        // Registered before setChecked at the end of convert, so that call may fire this listener
        // during binding when the state changes.
        helper?.setOnCheckedChangeListener(R.id.frequentCheckbox, CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            val view = helper.getView<TextInputLayout>(R.id.etFFNWrapper)
            view.layoutParams.height =
                    if (isChecked) mContext.resources.getDimensionPixelOffset(R.dimen._43sdp)
                    else {
                        0
                    }
            // Setting the text also triggers the row's watcher, which writes the same value back
            // and calls onAddFrequentClicked.
            helper.setText(R.id.etFrequentNumber, airline?.frequentNumber)
            airline?.let {
                // Checking stores the trimmed field text, e.g. " AB12 " becomes "AB12"; unchecking
                // keeps the stored number, or an empty string if it was null.
                airline.frequentNumber = if (isChecked) helper.getView<EditText>(R.id.etFrequentNumber)?.text.toString().trim() else airline.frequentNumber ?: ""
            }

            // Posted so onItemChecked runs after this callback returns, outside any binding pass
            // in progress.
            recyclerView.post {
                listener.onItemChecked()
            }
        })
        helper?.setText(R.id.etFrequentNumber, airline?.frequentNumber)

        // Checked exactly when a number is stored; null or empty leaves it unchecked.
        helper?.setChecked(R.id.frequentCheckbox, !airline?.frequentNumber.isNullOrEmpty())

        val view = helper?.getView<TextInputLayout>(R.id.etFFNWrapper)
        view?.let {
            // Same rule as the checkbox, so a freshly bound row gets the right height without
            // waiting for the listener.
            view.layoutParams?.height = if (!airline?.frequentNumber.isNullOrEmpty()) mContext.resources.getDimensionPixelOffset(R.dimen._43sdp) else 0

        }
    }

    fun setProfileList(ffpProfileList: List<FFPModel>?) {
        profiles.clear()
        ffpProfileList?.let {
            for (ffpModel in ffpProfileList) {
                profiles[ffpModel.airlineName] = ffpModel
            }
        }
        // Every listed airline is overwritten: one without a matching profile gets an empty
        // number, dropping any typed value, and no rows are redrawn here.
        data.forEach {
            val ffpModel = profiles[it.airlineName]
            it.frequentNumber = ffpModel?.flyerNumber ?: ""
        }
    }

    interface OnFrequentFlyerListener {
        fun onAddFrequentClicked(airline: SegmentOperatingAirline?)
        fun onItemChecked()
    }

}

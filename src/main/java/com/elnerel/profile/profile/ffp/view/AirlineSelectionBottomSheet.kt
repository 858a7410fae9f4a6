/*
 * Shows a cancellable bottom sheet that lists airlines with a text filter, and hands the tapped
 * airline to a callback before closing. newInstance stores the list and the callback in fields.
 * onDialogCreated then builds the adapter from that list and wires both the tap handler and the
 * filter. Each filter pass replaces the adapter data with a subset of the stored list, so clearing
 * the text brings every airline back.
 */
package com.elnerel.profile.profile.ffp.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.elnerel.model.profile.AirlineStaticData
import com.elnerel.mvp.BaseBottomSheet
import com.elnerel.profile.profile.ffp.adapter.AirlineSelectionAdapter
import com.newtravel.R

class AirlineSelectionBottomSheet : BaseBottomSheet() {
    /**
     * The full list. Filtering always starts from it, never from the adapter's current data.
     */
    private var airlines: List<AirlineStaticData?>? = null
    private var itemSelectionCallback: ((AirlineStaticData?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun getLayoutId(): Int = R.layout.layout_bottom_sheet_airline_selection

    override fun setTitle() = getString(R.string.Airline)

    override fun isCancellable(): Boolean = true

    override fun onDialogCreated(view: View) {
        val adapter = AirlineSelectionAdapter(airlines)
        adapter.bindToRecyclerView(view.findViewById(R.id.rvAirlines))
        // The position indexes the adapter's current, possibly filtered, data, so the callback
        // gets the airline shown in the tapped row.
        adapter.setOnItemChildClickListener { _, _, position ->
            itemSelectionCallback?.invoke(adapter.getItem(position))
            dismiss()
        }
        view.findViewById<TextView>(R.id.etFilterAirlineName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString().lowercase()
                adapter.setNewData(
                    when {
                        // Empty text restores the full list. Otherwise an airline is kept when
                        // airlineName, airlineNameAr or its toString contains the lowercased
                        // query; null names count as no match. For example, typing "SKY" keeps
                        // "Blue Sky".
                        s?.isEmpty() == true -> airlines
                        else ->
                            airlines?.filter { it?.airlineName?.lowercase()?.contains(query) ?: false ||
                                it?.airlineNameAr?.lowercase()?.contains(query) ?: false ||
                                it.toString().lowercase().contains(query)
                            }
                    }
                )
            }
        })
    }

    companion object {
        /**
         * Use this instead of the constructor, since the list and the callback are only set here.
         */
        fun newInstance(airlines: List<AirlineStaticData?>?, itemSelectionCallback: (AirlineStaticData?) -> Unit): AirlineSelectionBottomSheet {
            return AirlineSelectionBottomSheet().apply {
                this.airlines = airlines
                this.itemSelectionCallback = itemSelectionCallback
            }
        }
    }
}

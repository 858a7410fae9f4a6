/*
 * Shows a non-cancellable sheet of sort options and reports the choice only when apply is pressed.
 * newInstance must set options, selected and the callback before the dialog is created, because
 * onDialogCreated builds the adapter from them. Row taps only move the adapter's highlight and
 * selectedIndex. Apply maps that index back into options, invokes the callback and dismisses.
 */
package com.elnerel.flight.result.sort

import android.view.View
import android.widget.Button
import com.elnerel.common.bottomSheet.OptionView
import com.elnerel.flight.domain.sort.SortOption
import com.elnerel.mvp.RoundBaseBottomSheet
import com.newtravel.R

class FlightSortOptionBottomSheet : RoundBaseBottomSheet() {


    var options: List<SortOption>? = null

    var selected: SortOption? = null

    var optionItemSelectedCallBack: ((option: SortOption) -> Unit)? = null

    private var adapter: SortOptionsAdapter<SortOption>? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_bottom_sheet_options_selection
    }

    override fun setTitle(): String {
        return getString(R.string.SORT_BY)
    }

    override fun isCancellable() = false

    override fun onDialogCreated(view: View) {
        adapter = context?.let { SortOptionsAdapter(it, options, selected) }
        adapter?.bindToRecyclerView(view.findViewById(R.id.recyclerView))
        adapter?.setOnItemChildClickListener { _, itemView, position ->
            adapter?.setItemSelected(itemView as OptionView<SortOption>)
            adapter?.selectedIndex = position

        }

        val apply = view.findViewById<Button>(R.id.btnApply)
        apply?.setOnClickListener {
            // Uses the adapter's selectedIndex, or index 0 when there is no adapter. When options
            // is null nothing is reported, but the sheet still closes.
            options?.get(adapter?.selectedIndex ?: 0)?.let {optionItemSelectedCallBack?.invoke(it)  }
            dismiss()
        }

    }

    companion object {
        fun newInstance(options: List<SortOption>, selected: SortOption?, optionItemSelectedCallBack: (selectedOption: SortOption) -> Unit): FlightSortOptionBottomSheet {
            return FlightSortOptionBottomSheet().also {
                it.options = options
                // A null selection falls back to the first option, so options must not be empty.
                it.selected = selected ?: options.first()
                it.optionItemSelectedCallBack = optionItemSelectedCallBack
            }
        }
    }

}

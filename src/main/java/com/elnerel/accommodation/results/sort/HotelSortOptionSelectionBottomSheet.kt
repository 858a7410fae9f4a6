/*
 * Shows a rounded bottom sheet that lists sort options under a "sort by" title and reports the
 * chosen one through a callback. The factory stores the current selection, the option list and the
 * callback on a new fragment, and getChildAdapter builds its adapter from that stored list and
 * selection.
 */
package com.elnerel.accommodation.results.sort

import android.content.Context
import com.elnerel.accommodation.domain.hotel.SortOption
import com.elnerel.common.bottomSheet.BaseOptionSelectionRoundBottomSheet
import com.elnerel.common.bottomSheet.OptionSelectedCallBack
import com.newtravel.R

class HotelSortOptionSelectionBottomSheet<T : SortOption> :
    BaseOptionSelectionRoundBottomSheet<T, SortOptionsAdapter<T>>() {
    override fun setTitle(): String {
        return getString(R.string.SORT_BY)
    }

    /**
     * Returns null while the fragment has no context, so no adapter is built before the fragment
     * is attached.
     */
    override fun getChildAdapter(): SortOptionsAdapter<T>? {
        return context?.let { context ->
            SortOptionsAdapter(context, options, selected)
        }
    }

    companion object {

        fun newInstance(
            optionSelected: SortOption?,
            options: List<SortOption>,
            optionItemSelectedCallBack: OptionSelectedCallBack<SortOption>
        ): HotelSortOptionSelectionBottomSheet<SortOption> {
            // The fragment is typed to SortOption itself, so the list may hold any SortOption
            // subtype.
            val fragment = HotelSortOptionSelectionBottomSheet<SortOption>()
            fragment.selected = optionSelected
            fragment.options = options
            fragment.optionItemSelectedCallBack = optionItemSelectedCallBack
            return fragment
        }
    }
}

/*
 * Bottom sheet that lists stay sort options under a "sort by" title, with the shared base sheet
 * handling display and selection. newInstance fills the selected option, the option list and the
 * callback right after construction.
 */
package com.elnerel.stay.results.sort

import android.content.Context
import com.elnerel.common.bottomSheet.BaseOptionSelectionBottomSheet
import com.elnerel.common.bottomSheet.OptionSelectedCallBack
import com.elnerel.stay.domain.stay.StaySortOption
import com.newtravel.R

class StaySortOptionSelectionBottomSheet<T : StaySortOption>
    : BaseOptionSelectionBottomSheet<T, SortOptionsAdapter<T>>() {

    override fun setTitle(): String = getString(R.string.SORT_BY)

    companion object {
            // The returned sheet is typed to StaySortOption itself, so the callback receives plain
            // sort options.
            fun newInstance(
                selected: StaySortOption,
                options: List<StaySortOption>,
                optionItemSelectedCallBack: OptionSelectedCallBack<StaySortOption>
            ): StaySortOptionSelectionBottomSheet<StaySortOption> {

                return StaySortOptionSelectionBottomSheet<StaySortOption>().apply {
                    this.selected = selected
                    this.options = options
                    this.optionItemSelectedCallBack = optionItemSelectedCallBack
                }
            }
        }

    /**
     * Returns null while context is null; otherwise builds a new adapter from the current options
     * and selection.
     */
    override fun getChildAdapter(): SortOptionsAdapter<T>? = context?.let { SortOptionsAdapter<T>(it, options, selected) }



}

/*
 * Bottom sheet for choosing a gift sort order, built on the shared option-selection sheet.
 * newInstance stores the current choice, the option list and the callback on the fragment, and
 * getChildAdapter later passes options and selected into a SortOptionsAdapter, so those fields are
 * set before the adapter is made.
 */
package com.elnerel.profile.profile.giftCenter.sort

import android.content.Context
import com.elnerel.common.bottomSheet.BaseOptionSelectionBottomSheet
import com.elnerel.common.bottomSheet.OptionSelectedCallBack
import com.elnerel.profile.profile.giftCenter.SortOption
import com.newtravel.R

class GiftCenterSortOptionSelectionBottomSheet<T : SortOption> : BaseOptionSelectionBottomSheet<T, SortOptionsAdapter<T>>() {

    override fun setTitle(): String {
        return getString(R.string.SORT_BY)
    }

    override fun getChildAdapter(): SortOptionsAdapter<T>? {
        // Returns null when the fragment has no context.
        return context?.let { SortOptionsAdapter(it, options, selected) }
    }

    companion object {

        /**
         * Always builds a sheet typed to SortOption itself.
         */
        fun newInstance(selected: SortOption, options : List<SortOption>, optionItemSelectedCallBack: OptionSelectedCallBack<SortOption>): GiftCenterSortOptionSelectionBottomSheet<SortOption> {
            val fragment = GiftCenterSortOptionSelectionBottomSheet<SortOption>()
            fragment.selected = selected
            fragment.options = options
            fragment.optionItemSelectedCallBack = optionItemSelectedCallBack
            return fragment
        }
    }
}

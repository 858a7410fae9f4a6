/*
 * List adapter for Months items that sets tvMain from each item's titleRes string resource and
 * registers a click on it. It highlights only the item equal to selectedMonths.
 */
package com.elnerel.search.calendar.flexible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class MonthsSelectionAdapter protected constructor() :
    BaseQuickAdapter<FlexibleCalendarPresenter.Months, BaseViewHolder>(0) {


    var selectedMonths: FlexibleCalendarPresenter.Months? = null

    override fun convert(helper: BaseViewHolder, type: FlexibleCalendarPresenter.Months?) {

        // For a null item setText is skipped, so tvMain keeps whatever text it already had.
        type?.let { helper.setText(R.id.tvMain, it.titleRes) }

        helper.addOnClickListener(R.id.tvMain)

        helper.setBackgroundRes(
            R.id.tvMain,
            if (type != null && type == selectedMonths)
                R.drawable.corner_stroke_main_selected
            else
                R.drawable.corner_button_stroke_main
        )

    }

}

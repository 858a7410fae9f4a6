/*
 * List adapter for Types items that shows each title in tvMain and registers a click on it. It
 * draws the selected background only for the item equal to selectedType.
 */
package com.elnerel.search.calendar.flexible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class FelxibleTypeSelectionAdapter protected constructor() :
    BaseQuickAdapter<FlexibleCalendarPresenter.Types, BaseViewHolder>(0) {


    var selectedType: FlexibleCalendarPresenter.Types? = null

    override fun convert(helper: BaseViewHolder, type: FlexibleCalendarPresenter.Types?) {

        helper.setText(R.id.tvMain, type?.title)

        helper.addOnClickListener(R.id.tvMain)

        helper.setBackgroundRes(
            R.id.tvMain,
            if (type != null && type == selectedType)
                R.drawable.corner_stroke_main_selected
            else
                R.drawable.corner_button_stroke_main
        )
    }
}

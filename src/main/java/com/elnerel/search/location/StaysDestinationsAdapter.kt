/*
 * Renders destinations as rows of city names, using a highlight color for the row whose id matches
 * the preselected id.
 */
package com.elnerel.search.location

import androidx.core.content.ContextCompat
import com.elnerel.model.location.StaysDestinationModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class StaysDestinationsAdapter(data: List<StaysDestinationModel>, selectedDestinationId: String?) :
        BaseQuickAdapter<StaysDestinationModel, BaseViewHolder>(
                R.layout.layout_stays_destination_item_view, data) {

    /**
     * Stays -1 when no id is given or no item matches, so no row is highlighted. The loop does not
     * stop early, so with duplicate ids the last match wins.
     */
    private var selectedPosition = -1

    init {
        selectedDestinationId?.let {id ->
            data.forEachIndexed { index, stayDestination ->
                if (stayDestination.id == id) {
                    selectedPosition = index
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: StaysDestinationModel?) {
        helper?.setTextColor(R.id.tvDestination, ContextCompat.getColor(mContext, if (helper.layoutPosition == selectedPosition) R.color.colorThird else R.color.text_color))
        helper?.setText(R.id.tvDestination, item?.cityName)
    }
}

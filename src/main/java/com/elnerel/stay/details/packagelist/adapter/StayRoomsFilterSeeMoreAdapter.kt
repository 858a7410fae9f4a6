/*
 * Shows the values of one rooms filter in a list and narrows them by search text. The full list is
 * kept unchanged in items, and filteredItems holds what is shown. filter rebuilds filteredItems
 * and refreshes the whole list. Each bound value is marked selected when its name is in the given
 * set.
 */
package com.elnerel.stay.details.packagelist.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.stay.filter.rooms.RoomsFilterItem
import com.elnerel.stay.details.packagelist.filter.view.StayRoomsFilterValueView

/**
 * A [RecyclerView.Adapter] that used to show the values for a specific Room filter.
 * It displays [List] of [RoomsFilterItem].
 */
class StayRoomsFilterSeeMoreAdapter(
        private var type: Int,
        list: List<RoomsFilterItem>?,
        private var callback: StayRoomsFilterValueView.StayFilterValueViewCallback?,
        private var map: Set<String>?
) : RecyclerView.Adapter<StayRoomsFilterSeeMoreAdapter.VH>() {

    /**
     * items stays as passed in; filteredItems starts as a copy and is the only list shown.
     */
    val items = ArrayList<RoomsFilterItem>()
    val filteredItems = ArrayList<RoomsFilterItem>()

    init {
        if (list != null) {
            items.addAll(list)
            filteredItems.addAll(list)
        }
    }

    /**
     * Null text or an empty items list leaves the shown list unchanged. Matching ignores case and
     * looks for a substring, so "king" matches "King Bed", and an empty text matches every named
     * item. Items with a null or empty name are always left out.
     */
    fun filter(text: String?) {
        if (items.size == 0 || text == null) return
        filteredItems.clear()
        items.forEach {
            val name = it.name
            if (name != null && !StringUtils.isEmpty(it.name)) {
                if (name.lowercase()
                        .contains(text.lowercase()))
                    filteredItems.add(it)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredItems.size

    fun getType(): Int = type

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = filteredItems[position]
        holder.v.bindData(item, type, callback)
        // A value counts as selected when its name is in the set.
        map?.let {
            holder.v.bindSelected(it.contains(item.name))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = VH(StayRoomsFilterValueView(parent.context))

    class VH(val v: StayRoomsFilterValueView) : RecyclerView.ViewHolder(v)
}

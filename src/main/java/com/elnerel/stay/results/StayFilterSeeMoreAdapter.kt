/*
 * Shows filter values as StayFilterValueView rows in a RecyclerView and narrows them by text. The
 * constructor copies the given list into both allItems and filteredItems. filter() rebuilds
 * filteredItems from allItems and refreshes the whole list. Each bind passes the shared row
 * settings and callback to the row, and marks it selected when its code is in selectedCodes.
 */
package com.elnerel.stay.results

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.stay.filter.search.FilterItem
import com.elnerel.stay.results.filter.view.StayFilterValueView
import java.util.Locale

class StayFilterSeeMoreAdapter(

    val type: Int,
    list: List<FilterItem>?,
    val rowType: Int,
    private var callback: StayFilterValueView.StayFilterValueViewCallback?,
    private var selectedCodes: Set<String>?,
) : RecyclerView.Adapter<StayFilterSeeMoreAdapter.VH>() {

    private val allItems = mutableListOf<FilterItem>()
    private val filteredItems = mutableListOf<FilterItem>()

    init {
        list?.let {
            allItems.addAll(it)
            filteredItems.addAll(it)
        }
    }

    fun filter(text: String?) {
        // With no items there is nothing to narrow, so filteredItems stays as it is.
        if (allItems.isEmpty()) return

        // A null text keeps the current results, while an empty string matches every item that has
        // a non-empty name.
        text?.let {

            filteredItems.clear()

            // The match ignores case using Locale.ROOT, so "pool" matches an item named "Rooftop
            // Pool".
            val filter = allItems.filter {
                !StringUtils.isEmpty(it.name)
                        && it.name?.lowercase(Locale.ROOT)?.contains(text.lowercase(Locale.ROOT)) == true
            }

            filteredItems.addAll(filter)

            notifyDataSetChanged()
        }

    }

    override fun getItemCount() = filteredItems.size
    override fun onBindViewHolder(holder: VH, position: Int) {
        val current = filteredItems[position]
        holder.v.bindData(
            filter = current,
            rowType = rowType,
            type = type,
            callback = callback,
        )
        // When selectedCodes is null, bindSelected is never called.
        selectedCodes?.let { holder.v.bindSelected(it.contains(current.code)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(StayFilterValueView(parent.context))

    class VH(val v: StayFilterValueView) : RecyclerView.ViewHolder(v)

}

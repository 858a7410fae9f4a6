/*
 * Lists hotel filter values in a RecyclerView and narrows them by a search string. allItems keeps
 * the full list given at construction, while rows are bound from filteredItems. filter rebuilds
 * filteredItems from allItems and redraws every row. Each row is a FilterValueView, shown as
 * checked when its code is in selectedCodes.
 */
package com.elnerel.accommodation.results

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.accommodation.results.filter.views.FilterValueView
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.filter.HotelFilterModel
import java.util.Locale

class FilterSeeMoreAdapter(
    val type: Int,
    list: List<HotelFilterModel>?,
    val rowType: Int,
    var callback: FilterValueView.FilterValueViewCallback,
    private val selectedCodes: Set<String>
) :
    RecyclerView.Adapter<FilterSeeMoreAdapter.VH>() {
    private val allItems: MutableList<HotelFilterModel> = ArrayList<HotelFilterModel>()
    private val filteredItems: MutableList<HotelFilterModel> = ArrayList<HotelFilterModel>()
    fun filter(text: String) {
        // Returns without clearing or redrawing when the adapter was built with a null or empty
        // list.
        if (allItems.size == 0) {
            return
        }
        filteredItems.clear()
        for (model in allItems) {
            // Matching is a case-insensitive substring test in the root locale. For example, text
            // "spa" matches the label "Hotel SPA". An empty text matches every item whose label
            // passes the non-empty check.
            if (!StringUtils.isEmpty(model.label) && model.label?.lowercase(Locale.ROOT)
                    ?.contains(text.lowercase(Locale.ROOT)) == true
            ) {
                filteredItems.add(model)
            }
        }
        notifyDataSetChanged()
    }

    init {
        list?.let {
            allItems.addAll(it)
            filteredItems.addAll(it)
        }
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val model: HotelFilterModel = filteredItems[position]
        holder.v.bindData(model, rowType, type, callback)
        // preselect checks if found in selectedCodes
        holder.v.bindSelected(selectedCodes.contains(model.code))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = FilterValueView(parent.context)
        return VH(view)
    }

    class VH(val v: FilterValueView) : RecyclerView.ViewHolder(v)
}

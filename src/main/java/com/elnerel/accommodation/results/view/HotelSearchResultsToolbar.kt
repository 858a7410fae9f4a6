/*
 * Sets up a results toolbar with filter, sort and map items and forwards each item's click to a
 * Callback given in setup. Each item is found by id among this view's children and gets its label,
 * icon and listener, and an item missing from the layout is skipped. The whole toolbar is shown in
 * list mode and hidden in map mode.
 */
package com.elnerel.accommodation.results.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.newtravel.R

class HotelSearchResultsToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var callback: Callback? = null
    private var mapButton: View? = null

    /**
     * The listeners read callback when a click happens, so a later setup call can replace it or
     * clear it with null.
     */
    private val filterClickListener = View.OnClickListener {
        callback?.onClickToolbarFilters()
    }

    private val mapClickListener = View.OnClickListener {
        callback?.onClickToolbarMap()
    }

    private val sortClickListener = View.OnClickListener {
        callback?.onClickToolbarSort()
    }

    fun setup(callback: Callback?, asList: Boolean) {
        this.callback = callback

        setupView(
            filterClickListener,
            R.id.search_results_filter,
            R.drawable.hotels_filter_ic, R.string.HOTEL_FILTER, true
        )
        setupView(
            sortClickListener,
            R.id.search_results_sort,
            R.drawable.hotels_sort_ic, R.string.HOTEL_SORT, true
        )
        // The map item is forced visible only when asList is true; when it is false, setupView
        // leaves the item's visibility as the layout set it.
        mapButton = setupView(
            mapClickListener,
            R.id.search_results_maps,
            R.drawable.hotels_map_ic, R.string.HOTEL_MAP, asList
        )

        // With asList false, the whole toolbar is hidden, the same as switchToMap.
        visibility = if (asList) View.VISIBLE else View.GONE
    }

    /**
     * Returns null when viewId is not found. The items flag can only turn visibility on, never
     * off, and a missing label or icon child is skipped.
     */
    private fun setupView(clickListener: View.OnClickListener, viewId: Int, iconId: Int, titleId: Int, items: Boolean): View? {
        val view = findViewById<View>(viewId) ?: return null

        if (items) view.visibility = View.VISIBLE

        view.setOnClickListener(clickListener)
        view.findViewById<TextView>(R.id.toolbar_item_label)?.setText(titleId)
        view.findViewById<ImageView>(R.id.toolbar_item_icon)?.setImageResource(iconId)

        return view
    }

    fun switchToList() {
        visibility = View.VISIBLE
    }

    fun switchToMap() {
        visibility = View.GONE
    }

    interface Callback {
        fun onClickToolbarFilters()
        fun onClickToolbarMap()
        fun onClickToolbarSort()
    }
}

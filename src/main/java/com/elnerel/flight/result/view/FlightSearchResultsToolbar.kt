/*
 * Sets up a results toolbar whose sort and filter buttons are existing child views found by id.
 * setup stores the listener, gives each button its label, icon and click action, and then makes
 * the toolbar visible.
 */
package com.elnerel.flight.result.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.newtravel.R

class FlightSearchResultsToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var callback: Callback? = null

    fun setup(callback: Callback?) {
        this.callback = callback
        // The click lambdas capture the callback argument, so reassigning the callback property
        // later does not change what the buttons call.
        setupView(R.id.search_results_sort, R.drawable.hotels_sort_ic, R.string.HOTEL_SORT) {
            callback?.onSortClicked()
        }
        setupView(R.id.search_results_filter, R.drawable.hotels_filter_ic, R.string.HOTEL_FILTER) {
            callback?.onFilterClicked()
        }
        visibility = View.VISIBLE
    }

    /**
     * Returns the configured button, or null when no child has that id; the label and icon are set
     * only if the button contains those child views.
     */
    private fun setupView(buttonId: Int, iconId: Int, labelId: Int, onClickListener: OnClickListener): View? {
        findViewById<View>(buttonId)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(onClickListener)
            findViewById<TextView>(R.id.toolbar_item_label)?.apply {
                setText(labelId)
            }
            findViewById<ImageView>(R.id.toolbar_item_icon)?.apply {
                setImageResource(iconId)
            }
            return this
        }
        return null
    }

    interface Callback {
        fun onSortClicked()
        fun onFilterClicked()
    }
}

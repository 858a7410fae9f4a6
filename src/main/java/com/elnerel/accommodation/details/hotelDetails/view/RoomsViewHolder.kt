/*
 * A room area that switches between three states: loading, rooms not available and rooms sold.
 * Each method sets all three state views so that only one shows, and construction starts in
 * loading.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutRoomsViewHolderBinding

class RoomsViewHolder : FrameLayout {

    val roomsBinding: LayoutRoomsViewHolderBinding =
        LayoutRoomsViewHolderBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        startLoading()
    }

    fun bindRoomsNotAvailable(listener: View.OnClickListener?) {
        roomsBinding.soldOutLoading.visibility = View.GONE
        // The not-available layout has its own search button, separate from the one used by the
        // sold state.
        roomsBinding.roomsNotAvailable.btnSearch.setOnClickListener(listener)
        roomsBinding.roomsNotAvailable.root.visibility = View.VISIBLE
        // disable the sold out information
        roomsBinding.roomsSold.visibility = View.GONE
    }

    fun bindRoomsSold(listener: View.OnClickListener?) {
        roomsBinding.soldOutLoading.visibility = View.GONE
        // A null listener removes any earlier listener from this button.
        roomsBinding.btnSearch.setOnClickListener(listener)
        roomsBinding.roomsNotAvailable.root.visibility = View.GONE
        roomsBinding.roomsSold.visibility = View.VISIBLE
    }

    fun startLoading() {
        // Loading hides both end states, so calling it after a result returns the area to loading.
        roomsBinding.roomsNotAvailable.root.visibility = View.GONE

        // disable the sold out information
        roomsBinding.roomsSold.visibility = View.GONE
        roomsBinding.soldOutLoading.visibility = View.VISIBLE
    }
}

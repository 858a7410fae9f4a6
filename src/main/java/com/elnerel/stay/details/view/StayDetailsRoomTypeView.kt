/*
 * Wraps a container layout into which bindData appends room and bed rows. Each bindData call
 * builds one StayBedItem from the room and bed texts and adds it after any earlier rows, so a
 * second call adds another row instead of replacing the first.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutApartmentAmenitiesViewContainerBinding

class StayDetailsRoomTypeView : FrameLayout {

    private lateinit var binding: LayoutApartmentAmenitiesViewContainerBinding

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = LayoutApartmentAmenitiesViewContainerBinding.inflate(inflater, this, true)
    }

    fun bindData(
        roomMapStr: Spannable,
        bedsMapStr: Spannable,
        onRoomLayoutClickListener: OnClickListener?
    ) {
        val view = StayBedItem(context)
        view.bindData(roomMapStr, bedsMapStr)
        binding.amenitiesView.amenitiesLayout.addView(view)
        // The listener is set on this whole view, not on the added row, and passing null removes
        // any earlier listener.
        setOnClickListener(onRoomLayoutClickListener)
    }
}

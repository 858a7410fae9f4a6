/*
 * Shows the bottom booking bar with the total price and a select-rooms button, and reports taps
 * through CallBack. It starts hidden, and only bindData makes it visible. hidePriceView keeps the
 * bar shown but blanks the prices and disables the button.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.PriceManager
import com.elnerel.databinding.LayoutStayDetailsBookViewBinding
import com.elnerel.model.stay.Room
import com.newtravel.R

class StayDetailsBookView : FrameLayout {
    private val bookBinding: LayoutStayDetailsBookViewBinding

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        bookBinding =
            LayoutStayDetailsBookViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Every constructor starts the bar as GONE, so nothing shows before prices are bound.
        visibility = GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bookBinding =
            LayoutStayDetailsBookViewBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
    }

    constructor(context: Context) : super(context) {
        bookBinding =
            LayoutStayDetailsBookViewBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
    }

    fun bindData(
        totalPrice: Float,
        guestsCount: Int,
        nightsCount: Int,
        selectedRoomsSummary: List<Room.RoomsSelected>?,
        callBack: CallBack?
    ) {
        bookBinding.rlPrices.visibility = VISIBLE
        bookBinding.btnSelectRooms.isEnabled = true
        bookBinding.btnSelectRooms.isClickable = true
        bookBinding.btnSelectRooms.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.colorProminent
            )
        )
        // The currency code is fixed to SAR, whatever data is passed in.
        bookBinding.tvPriceTotal.text = PriceManager.formatPrice(totalPrice, "SAR")
        // The listeners capture this call's values, and a later bindData replaces them. With a
        // null callBack, taps do nothing.
        bookBinding.vPriceInfo.setOnClickListener {
            callBack?.showSummaryTotalPrice(
                totalPrice,
                guestsCount,
                nightsCount,
                selectedRoomsSummary
            )
        }
        bookBinding.btnSelectRooms.setOnClickListener { callBack?.bookAction() }
        visibility = VISIBLE
        // The button was enabled a few lines above, so this always gives full opacity.
        bookBinding.btnSelectRooms.alpha = if (bookBinding.btnSelectRooms.isEnabled) 1f else 0.4f
    }

    fun hidePriceView() {
        // INVISIBLE, unlike GONE, keeps the price area's space in the layout. The colorProminent
        // background set by bindData is not reset.
        bookBinding.rlPrices.visibility = INVISIBLE
        bookBinding.btnSelectRooms.isEnabled = false
        bookBinding.btnSelectRooms.isClickable = false
        bookBinding.btnSelectRooms.alpha =
            if (bookBinding.btnSelectRooms.isEnabled) 1f else 0.4f
    }

    interface CallBack {
        fun showSummaryTotalPrice(
            totalPrice: Float,
            guestsCount: Int,
            nightsCount: Int,
            selectedRoomsSummary: List<Room.RoomsSelected>?
        )

        fun bookAction()
    }
}

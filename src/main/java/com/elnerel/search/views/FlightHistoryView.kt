/*
 * Shows a single flight search. bindData clears its container and adds one newly built
 * FlightHistoryItem bound to the request.
 */
package com.elnerel.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.databinding.LayoutFlightHistoryViewBinding
import com.elnerel.model.flight.request.FlightSocketSearchRequest

class FlightHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutFlightHistoryViewBinding =
        LayoutFlightHistoryViewBinding.inflate(LayoutInflater.from(context), this, true)

    //region Public methods
    fun bindData(socketSearchRequest: FlightSocketSearchRequest?) {
        // This check runs before the container is cleared, so a null request or one with no legs
        // leaves the previous item on screen.
        if (socketSearchRequest == null || CollectionsUtil.isEmpty(socketSearchRequest.legs))
            return
        // Clearing first means repeated calls never stack items; the container holds at most one.
        binding.containerLayout.removeAllViews()
        val flightHistoryItem = FlightHistoryItem(context)
        flightHistoryItem.bind(socketSearchRequest)
        binding.containerLayout.addView(flightHistoryItem)
    }
    //endregion

}

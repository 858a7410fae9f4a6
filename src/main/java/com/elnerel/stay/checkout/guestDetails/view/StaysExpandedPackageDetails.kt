/*
 * Fills the expanded section of a stay booking card from a StayModel, using pageType to decide
 * which sections appear. The guest-details, special-requests and rooms-and-guests sections are
 * shown only on the confirmation page, while the refund label, discount row and room list are
 * filled for every page type. bindData can be called again on the same instance, and each call
 * resets visibility from the new model.
 */
package com.elnerel.stay.checkout.guestDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.UiUtils.setTextOrHide
import com.elnerel.common.utils.UiUtils.setVisible
import com.elnerel.databinding.LayoutStaysExpandedPackageDetailsBinding
import com.elnerel.stay.checkout.guestDetails.CartRoomAdapter
import com.elnerel.stay.checkout.guestDetails.GuestDetailsViewUtils
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.views.StayViewType
import com.newtravel.R

class StaysExpandedPackageDetails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding =
        LayoutStaysExpandedPackageDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Special requests need both the confirmation page and a non-empty list, so an empty list
     * hides the container even on confirmation.
     */
    fun bindData(stayModel: StayModel, pageType: Int) {
        setVisible(binding.guestDetailsContainer, pageType == StayViewType.CONFIRMATION)
        setVisible(binding.specialRequestsContainer,
                pageType == StayViewType.CONFIRMATION && CollectionsUtil.isNotEmpty(
                    stayModel.specialRequests
                )
            )

        setVisible(binding.stayBookingRoomsGuestsDetails.root, pageType == StayViewType.CONFIRMATION)
        // The rooms-and-guests block is bound even when it is hidden, so its content is ready if
        // the page type changes.
        with(GuestDetailsViewUtils) { binding.stayBookingRoomsGuestsDetails.bind(stayModel) }
        // Requests are joined with a comma and a space: for example, ["Late check-in", "Crib"]
        // becomes "Late check-in, Crib".
        binding.specialRequestsText.text = stayModel.specialRequests.toTypedArray().joinToString(", ")

        // Only the first passenger is shown, and setTextOrHide hides each field whose value is
        // missing. An empty passenger list leaves both fields as they were.
        if (CollectionsUtil.isNotEmpty(stayModel.passengers)) {
            setTextOrHide(binding.guestNameText, stayModel.passengers[0].fullName)
            setTextOrHide(binding.guestEmailText, stayModel.passengers[0].email)
        }

        binding.refundableText.setText(if (stayModel.isRefundable) R.string.refundable else R.string.un_refundable)
        // The coupon row is shown with the formatted discount only when the model reports a
        // discount; otherwise it is removed from the layout.
        if (stayModel.hasDiscount()) {
            binding.couponLayout.visibility = View.VISIBLE
            binding.couponValue.text = stayModel.discountWithFormat
        } else {
            binding.couponLayout.visibility = View.GONE
        }


        // An empty room list leaves the adapter as it was, so rows from an earlier bind can stay
        // visible.
        if (stayModel.rooms.isNotEmpty()) {
            binding.roomsRecyclerView.adapter = CartRoomAdapter(stayModel.rooms)
        }
    }
}

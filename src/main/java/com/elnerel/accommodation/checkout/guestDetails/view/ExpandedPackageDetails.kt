/*
 * Fills a checkout package summary from a HotelCart: room and guest counts, guest details, special
 * requests, amenities, cancellation and booking-remarks rows, a coupon row and one row per
 * distinct room type. Callers construct the view, whose layout is inflated and attached at once,
 * then call bindData, which sets each section and ends with setRoomsNames. Page type 5 enables the
 * guest-details block and the converted discount amount. Clicking the cancellation or remarks row
 * starts an activity built by HotelIntentUtils from the cart captured in bindData.
 */
package com.elnerel.accommodation.checkout.guestDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutExpandedPackageDetailsBinding
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.Room
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPolicy
import com.elnerel.model.cancelllation.NavigationToCancellationPolicy
import com.elnerel.profile.profile.trips.views.BookingRoomsView
import com.newtravel.R

class ExpandedPackageDetails @JvmOverloads


constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    val binding: LayoutExpandedPackageDetailsBinding = LayoutExpandedPackageDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onBookingRemarksLabelClicked(bookingRemarks: String) {
        context.startActivity(HotelIntentUtils.toBookingRemarksActivity(context, bookingRemarks))
    }
    private fun onCancellationLabelClicked(cart: HotelCart?) {
        // With no policies, including a null cart, the click does nothing.
        if (CollectionsUtil.isEmpty(cart?.cancellationPolicies)) {
            return
        }

        // Refundability falls back to false for a null cart; the other policy fields are passed
        // through as they are.
        context.startActivity(HotelIntentUtils.toCancellationPolicyActivity(context, NavigationToCancellationPolicy(policy = HotelRoomsCancellationPolicy(cancellationPolicies = cart?.cancellationPolicies, timeZoneNote = cart?.timeZoneNote, hotelTimeZone = cart?.hotelTimeZone, isRefundable = cart?.isRefundable ?: false, refundableUntil = cart?.refundableUntil), remarks = cart?.cancellationPoliciesRemarks)))
    }


    private fun setRoomsNames(roomsData: List<Room>?) {
        // Counts rooms that share the same name-and-basis text; because this is a HashMap, the
        // rows need not follow the order of roomsData.
        val roomCount = HashMap<String, Int>()

        roomsData?.forEach {
            val roomName = StringUtils.concatenate(",  ", it?.roomName, it?.roomBasis)
            val roomCountAmount = roomCount[roomName]
            // Example: two rooms with equal text give 1, then 2 for that key, producing a single
            // row "2 <text>" instead of two rows.
            roomCount[roomName] = if (null != roomCountAmount) roomCountAmount + 1 else 1
        }
        val values = roomCount.entries
        values.forEach {
            val bookingRoomsView = BookingRoomsView(context)
            bookingRoomsView.bind("${it.value} ${it.key}")
            // Rows are appended to roomsLayout; nothing here removes rows added by an earlier
            // call.
            binding.roomsLayout.addView(bookingRoomsView)
        }


    }

    fun bindData(cart: HotelCart , pageType: Int , currency: String? , roe:Float) {
        val roomsData = cart.rooms
        // The guest-details block shows only on page type 5, and special requests also need a
        // non-empty list.
        UiUtils.setVisible(binding.guestDetailsContainer, pageType == 5)
        UiUtils.setVisible(binding.specialRequestsContainer, pageType == 5 && CollectionsUtil.isNotEmpty(cart.specialRequests))

        // The plural form is chosen with 0 when rooms is null, while formatWith receives the
        // nullable size itself.
        binding.roomsText.text = StringUtils.formatWith(context.resources.getQuantityString(R.plurals.numberOfRooms, roomsData?.size ?: 0), roomsData?.size)
        binding.guestsText.text = StringUtils.formatWith(context.resources.getQuantityString(R.plurals.numberOfGuestsHotels, cart.totalGuestsCount), cart.totalGuestsCount)
        if (CollectionsUtil.isNotEmpty(cart.specialRequests)) {
            binding.specialRequestsText.text = CollectionsUtil.instance.toString(cart.specialRequests, ", ")
        }
        UiUtils.instance.setTextOrHide(binding.guestNameText, cart.travelerDetails?.guestName)
        UiUtils.instance.setTextOrHide(binding.guestEmailText, cart.travelerDetails?.email)
        binding.amenitiesContainer.bindData(cart.hotelBasicData?.facilities, 5, R.color.colorSecondary)

        UiUtils.setVisible(binding.cancellationLayout, CollectionsUtil.isNotEmpty(cart.cancellationPolicies))
        binding.refundableText.setText(if (cart.isRefundable) R.string.refundable else R.string.un_refundable)
        binding.cancellationLayout.setOnClickListener { onCancellationLabelClicked(cart) }

        UiUtils.setVisible(binding.bookingRemarksLayout, StringUtils.isNotEmpty(cart.bookingConfirmationRemarks))
        binding.bookingRemarksLayout.setOnClickListener { onBookingRemarksLabelClicked(cart.bookingConfirmationRemarks ?: "") }

        if (cart.hasDiscount()) {
            binding.couponLayout.visibility = VISIBLE

            // Page type 5 converts the discount with the given rate and currency (empty when
            // null); other pages use the cart's own formatted discount.
            if (pageType == 5) {
                binding.couponValue.text = cart.getDiscountConfirmationAmount(currency?:"", roe)
            } else {
                binding.couponValue.text = cart.getDiscountWithFormat()
            }

        } else {
            binding.couponLayout.visibility = GONE
            // These checks read visibilities set earlier in this method, so they must stay after
            // those calls: one visible row shows separatorView, and both visible rows show
            // separatorView2. When there is a discount, neither separator is touched.
            binding.separatorView.visibility = if ((binding.cancellationLayout.visibility == VISIBLE) || (binding.bookingRemarksLayout.visibility == VISIBLE)) {
                VISIBLE
            } else {
                GONE
            }
            binding.separatorView2.visibility = if ((binding.cancellationLayout.visibility == VISIBLE) && (binding.bookingRemarksLayout.visibility == VISIBLE)) {
                VISIBLE
            } else {
                GONE
            }
        }

        setRoomsNames(roomsData)
    }
}

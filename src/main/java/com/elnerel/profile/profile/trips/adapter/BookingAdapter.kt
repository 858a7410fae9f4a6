/*
 * Binds one list of trip bookings to rows, in one of three modes fixed at construction: flights,
 * apartment stays or hotel bookings. The mode picks the row layout and, through convert, the bind
 * method that casts each item to its model type. So every item must match the mode's model, or the
 * cast throws. The apartment and hotel binders fill the card and then pass a CancelBooking status
 * to handleBookingButtonStatus, which drives the secondary button. Flight rows hand all work to
 * FlightTicketView, which uses the shared flightBaseUrl.
 */
package com.elnerel.profile.profile.trips.adapter

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Extensions.addBottomConcaveCorners
import com.elnerel.common.utils.Extensions.addTopConcaveCorners
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.profile.response.Booking
import com.elnerel.model.profile.response.CancelBooking
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.profile.profile.trips.views.BookingRoomsView
import com.elnerel.profile.profile.trips.views.FlightTicketView
import com.elnerel.stay.domain.StayBookingStatus
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.domain.util.StaysUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/**
 * The layout is picked in a fixed order: flights first, then apartments, then hotels. If both
 * flags are true, the adapter uses the flight layout.
 */
class BookingAdapter<T>(
    data: List<T>?,
    private val isUpcomingType: Boolean,
    private val isFlightsType: Boolean,
    private val isApartmentType: Boolean
) :
    BaseQuickAdapter<T, BaseViewHolder>(
        when {
            isFlightsType -> R.layout.layout_flight_booking
            isApartmentType -> R.layout.layout_apartment_booking
            else -> R.layout.layout_trip_booking
        },
        data
    ) {
    // Read on each flight bind, so set it before rows bind; rows already on screen keep the old
    // value until they are bound again.
    var flightBaseUrl: String? = null

    public override fun convert(holder: BaseViewHolder, item: T?) {
        // A null item leaves the recycled row as it was.
        if (item == null)
            return
        if (isFlightsType)
            bindFlightView(holder, item)
        else if (isApartmentType)
            bindApartmentsView(holder, item)
        else
            bindHotelView(holder, item)
    }

    private fun bindApartmentsView(helper: BaseViewHolder, item: T) {
        val stayModel = item as StayModel
        // In night mode the concave corners get no stroke width; otherwise they use _1sdp, so the
        // cut-outs match the card border.
        val bottomCornerSize =
            if (mContext.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                R.dimen._0sdp
            else
                R.dimen._1sdp
        val llHeader = helper.getView<View>(R.id.llHeader)
        llHeader.addBottomConcaveCorners(
            concaveDimenId = R.dimen._8sdp,
            marginDimenId = R.dimen._0sdp,
            cardStrokeWidth = bottomCornerSize
        )
        val llFooter = helper.getView<View>(R.id.llFooter)
        llFooter.addTopConcaveCorners(
            concaveDimenId = R.dimen._8sdp,
            marginDimenId = R.dimen._0sdp,
            cardStrokeWidth = bottomCornerSize
        )
        // Only a ConstraintLayout parent gets the 9sdp side margins; any other parent keeps its
        // layout's margins.
        val params = (helper.getView<View>(R.id.rlSeparatorView)).layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.marginStart = mContext.resources.getDimension(R.dimen._9sdp).toInt()
            params.marginEnd = mContext.resources.getDimension(R.dimen._9sdp).toInt()
        }
        helper.setText(R.id.tvName, stayModel.apartmentName)
        helper.setVisible(R.id.rlPriceGuarantee, stayModel.isPriceGuaranteed)
        val staysBookingStatus = StayBookingStatus
        // In this library setGone shows the view when the flag is true and hides it with GONE
        // otherwise, so Manage appears only for confirmed upcoming stays.
        helper.setGone(
            R.id.btnManage,
            staysBookingStatus.isConfirmed(stayModel.status) && isUpcomingType
        )
        helper.setText(
            R.id.tvCheckIn,
            CalendarUtils.localDateToMMMd(stayModel.checkInDateObject)
        )
        helper.setText(
            R.id.tvCheckOut,
            CalendarUtils.localDateToMMMd(stayModel.checkOutDateObject)
        )
        helper.setText(
            R.id.tvLocation,
            stayModel.apartmentCityName + ", " + stayModel.apartmentCountryName
        )
        helper.setText(
            R.id.tvPrice,
            PriceManager.formatPrice(stayModel.totalPrice, stayModel.paymentCurrency)
        )
        UiUtils.setOldPriceStyle(
            helper.getView<TextView>(R.id.tvOldPrice),
            stayModel.beforeDiscountFormat
        )
        // Compares with true so that a null couponApplied hides the old price.
        helper.setVisible(R.id.tvOldPrice, stayModel.couponApplied == true)
        // With no image, the placeholder is set directly; the row may be recycled and still hold
        // the previous stay's picture.
        if (stayModel.imageToView != null) {
            ImageUtils.load(stayModel.imageToView, helper.getView<ImageView>(R.id.ivImage), R.drawable.ic_place_holder)
        } else {
            helper.setImageResource(R.id.ivImage, R.drawable.ic_place_holder)
        }
        // isRefunded and isConfirmed each use their own check on the status.
        handleBookingButtonStatus(
            CancelBooking.getCancelBookingStatus(
                isCanceled = staysBookingStatus.isCanceled(stayModel.status),
                isRefunded = staysBookingStatus.isRefunded(stayModel.status),
                isConfirmed = staysBookingStatus.isConfirmed(stayModel.status),
                canBeCancelled = stayModel.canBeCancelled,
                isRefundable = stayModel.isRefundable,
            ),
            helper.getView<TextView?>(R.id.btnBookAgain),
            isUpcomingType
        )
        // The Fragment or Activity receives these taps through the adapter's child-click listener
        // and tells them apart by view id.
        helper.addOnClickListener(R.id.btnNext, R.id.btnBookAgain, R.id.btnManage)
        helper.setGone(R.id.btnNext, stayModel.canPay)
        // Partial payment only relabels btnNext; whether it shows at all comes from canPay on the
        // line above.
        if (staysBookingStatus.isPartiallyPaid(stayModel.status, stayModel.paymentStatusId)) {
            helper.setText(
                R.id.btnNext,
                R.string.continue_payment
            )
        }
        if (isUpcomingType) {
            helper.setText(
                R.id.tvStatus,
                StaysUtils.getBookingStatus(stayModel)
            )
            helper.setTextColor(
                R.id.tvStatus,
                ContextCompat.getColor(
                    mContext,
                    StaysUtils.getBookingStatusColor(
                        stayModel.status
                    )
                )
            )
        } else {
            // Past stays hide the status label entirely.
            helper.setGone(R.id.tvStatus, false)
        }
        helper.addOnClickListener(R.id.llHeader)
        helper.setText(R.id.tvGuests, getGuestValue(stayModel))
        // The room count picks the plural form and also fills the format argument, so the count
        // appears once in the text.
        helper.setText(
            R.id.tvRooms,
            StringUtils.formatWith(
                mContext.resources.getQuantityString(
                    R.plurals.numberOfRooms,
                    CollectionsUtil.size(stayModel.rooms)
                ),
                CollectionsUtil.size(stayModel.rooms)
            )
        )

        val llRooms = helper.getView<LinearLayout>(R.id.llRooms)
        // Clearing first stops a recycled row from keeping room views added for an earlier stay.
        llRooms.removeAllViews()
        if (CollectionsUtil.isNotEmpty(stayModel.rooms)) {
            // Only the sixth component of each room is used; one BookingRoomsView is added per
            // room, in list order.
            stayModel.rooms.forEach { (_, _, _, _, _, roomText) ->
                val roomView = BookingRoomsView(mContext)
                roomView.bind(roomText)
                llRooms.addView(roomView)
            }
        }
    }

    private fun bindFlightView(helper: BaseViewHolder, item: T) {
        // The flight view receives the base URL, the booking and the mode; only Manage and Next
        // are wired for clicks here.
        val mFlightBooking = item as UpcomingFlightsResponse.FlightBooking
        helper.run {
            getView<FlightTicketView>(R.id.flightTicketView)
                .bindData(flightBaseUrl, mFlightBooking, isUpcomingType)
            addOnClickListener(R.id.btnManage, R.id.btnNext)
        }
    }

    // Builds the guest line from plural strings. The adult part is always present, and children
    // and infants are added after ", " only when their count is not zero. With 2 adults, 0
    // children and 1 infant, the result is the two-adult phrase, then ", ", then the one-infant
    // phrase.
    private fun getGuestValue(booking: StayModel): String {
        return StringUtils.formatWith(
            mContext.resources.getQuantityString(
                R.plurals.numberOfAdults,
                booking.adultsCount
            ), booking.adultsCount
        ) +
                (if (booking.childrenCount != 0)
                    ", " + StringUtils.formatWith(
                        mContext.resources.getQuantityString(
                            R.plurals.numberOfChilds,
                            booking.childrenCount
                        ),
                        booking.childrenCount
                    )
                else "") +
                (if (booking.infantsCount != 0)
                    ", " + StringUtils.formatWith(
                        mContext.resources.getQuantityString(
                            R.plurals.numberOfInfants,
                            booking.infantsCount
                        ),
                        booking.infantsCount
                    )
                else "")
    }

    private fun bindHotelView(helper: BaseViewHolder, item: T) {

        // Unlike stays, the hotel model already carries formatted dates, the price string and
        // status flags, so they are set without conversion.
        val booking = item as Booking

        helper.setText(R.id.tvName, booking.hotelName)

        helper.setVisible(R.id.rlPriceGuarantee, booking.isPriceGuaranteed)
        helper.setGone(R.id.btnManage, booking.isConfirmed && isUpcomingType)
        helper.setText(R.id.tvCheckIn, booking.dateFrom)
        helper.setText(R.id.tvCheckOut, booking.dateTo)
        helper.setText(
            R.id.tvLocation,
            booking.cityName + ", " + booking.countryName
        )
        helper.setText(R.id.tvPrice, booking.totalPriceDecimal)

        // The image loads at 2048x1600 only when the booking has both a non-empty base URL and an
        // image object; otherwise the placeholder is shown.
        if (!StringUtils.isEmpty(booking.baseImgUrl) && booking.image != null) {

            ImageUtils.load(
                booking.image?.imageUrl,
                helper.getView<ImageView>(R.id.ivImage),
                2048,
                1600
            )
        } else {
            helper.setImageResource(R.id.ivImage, R.drawable.ic_place_holder)
        }

        handleBookingButtonStatus(
            CancelBooking.getCancelBookingStatus(
                isCanceled = booking.isCanceled,
                isRefunded = booking.isRefunded,
                isConfirmed = booking.isConfirmed,
                canBeCancelled = booking.canBeCancelled,
                isRefundable = booking.isRefundable,
            ), helper.getView<TextView?>(R.id.btnBookAgain), isUpcomingType
        )
        // Hotel rows also report taps on the price-guarantee badge, which apartment rows do not
        // register.
        helper.addOnClickListener(R.id.btnBookAgain, R.id.rlPriceGuarantee, R.id.btnManage)

        // Payment

        helper.setGone(R.id.btnNext, booking.canPay)
        if (booking.isPartiallyPaid)
            helper.setText(
                R.id.btnNext,
                R.string.continue_payment
            )

        helper.addOnClickListener(R.id.btnNext)

        if (isUpcomingType) {

            helper.setText(R.id.tvStatus, HotelsUtils.getBookingTitle(booking))

            helper.setTextColor(
                R.id.tvStatus,
                ContextCompat.getColor(mContext, HotelsUtils.getBookingStatusColor(booking))
            )
        } else {
            helper.setGone(R.id.tvStatus, false)
        }

        helper.addOnClickListener(R.id.llHeader)
    }

    // Past bookings always show the button as "book again", whatever the status. For upcoming ones
    // the button shows the status message. It is hidden for REQUEST_TO_CANCEL and CANCEL_BOOKING,
    // and otherwise follows the status's isToShow flag.
    private fun handleBookingButtonStatus(
        cancelBookingStatus: CancelBooking?,
        tvButton: TextView?,
        isUpcomingType: Boolean
    ) {
        if (!isUpcomingType) {
            tvButton?.setText(R.string.book_again)
            tvButton?.visibility = View.VISIBLE
            return
        }
        // A null status or button returns without touching the view, so it keeps what the last
        // bind set.
        if (cancelBookingStatus == null || tvButton == null) return
        tvButton.setText(cancelBookingStatus.msg)
        if (cancelBookingStatus == CancelBooking.REQUEST_TO_CANCEL || cancelBookingStatus == CancelBooking.CANCEL_BOOKING)
            UiUtils.setVisible(tvButton, false)
        else
            UiUtils.setVisible(tvButton, cancelBookingStatus.isToShow)
    }
}

/*
 * Binds each upcoming hotel Booking to a card. The card shows the hotel name, a reservation string
 * from HotelsUtils, a date range, star rating and an image. Null bookings are skipped without
 * binding anything. The date view is shown only when both dates are present, and the image needs a
 * base URL and an image object.
 */
package com.elnerel.home.adapter

import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.profile.response.Booking
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class UpcomingBookingsAdapter(data: List<Booking>?) :
        BaseQuickAdapter<Booking, BaseViewHolder>(
            R.layout.layout_upcoming_booking,
            data
        ) {
    override fun convert(holder: BaseViewHolder, booking: Booking?) {
        // A null item leaves the holder exactly as it was, with no view updated.
        if (booking == null) {
            return
        }
        holder.setText(R.id.tvName, booking.hotelName)
        holder.setText(R.id.tvReservation, HotelsUtils.getReservationString(mContext, booking))
        val startDate = booking.fromLocalDate
        val endDate = booking.toLocalDate
        // Both ends are required. For example, the two dates render as "<start> - <end>" in MMMd
        // form, and a missing end hides tvDate entirely.
        if (startDate != null && endDate != null) {
            holder.setText(R.id.tvDate, "${CalendarUtils.localDateToMMMd(startDate)}" + " - " + "${CalendarUtils.localDateToMMMd(endDate)}")
            holder.setVisible(R.id.tvDate, true)
        } else holder.setVisible(R.id.tvDate, false)
        UiUtils.setNumStars(holder.getView(R.id.rbStars), booking.starRating)
        // The loaded URL is baseImgUrl followed by the image's uid. A null image or an empty base
        // shows the placeholder.
        if (!StringUtils.isEmpty(booking.baseImgUrl)
            && booking.image != null
        )
            ImageUtils.load(
                booking.baseImgUrl + booking.image?.uid,
                holder.getView(R.id.ivImage),
                R.drawable.ic_place_holder
            )
        else
            holder.setImageResource(
                R.id.ivImage,
                R.drawable.ic_place_holder
            )
    }
}

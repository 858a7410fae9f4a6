/*
 * Extension binders fill checkout view bindings from stay domain objects: the package summary, one
 * room's details, tag chips, and a booking's guest and room counts. The room binder reuses the tag
 * binder for its labels and ApartmentDetailsViewsUtils for amenities, and CartRoomAdapter calls it
 * for each cart row.
 */
package com.elnerel.stay.checkout.guestDetails

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutStayBookingRoomsGuestsDetailsBinding
import com.elnerel.databinding.LayoutStaysCollapsedPackageDetailsBinding
import com.elnerel.databinding.LayoutStaysExpandedRoomsDetailsBinding
import com.elnerel.databinding.ViewTagStayBinding
import com.elnerel.model.stay.Amenity
import com.elnerel.model.stay.Tag
import com.elnerel.profile.profile.trips.views.BookingRoomsView
import com.elnerel.stay.details.view.ApartmentDetailsViewsUtils
import com.elnerel.stay.domain.Room
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.domain.util.StaysUtils
import com.elnerel.stay.view.StayTagViewItem
import com.newtravel.R

object GuestDetailsViewUtils {

    /**
     * Fills the collapsed package card with name, rating, image (placeholder while loading),
     * reservation text and the check-in and check-out dates.
     */
    fun LayoutStaysCollapsedPackageDetailsBinding.bind(stayModel: StayModel) {
        tvStayName.text = stayModel.apartmentName
        apartmentRatingView.bindData(stayModel.apartmentRating)
        ImageUtils.load(stayModel.imageToView, ivStayImage, R.drawable.ic_place_holder)
        tvReservationDetails.text = StaysUtils.getReservationString(root.context, stayModel)
        mainSearchCalender.setDates(stayModel.checkInDateObject, stayModel.checkOutDateObject)
    }


    fun LayoutStaysExpandedRoomsDetailsBinding.bind(room: Room) {
        // Only the first image is shown; with no images the view is left as it is.
        if (CollectionsUtil.isNotEmpty(room.images)) {
            ImageUtils.load(room.images[0], roomImage, R.drawable.ic_place_holder)
        }
        UiUtils.setTextOrHide(roomNameText, room.roomName)
        val map = room.roomMaxConfig
        var guestCount = 0
        var bedroomCount = 0
        var bathroomCount = 0
        // Codes MXG, BTR and BDR set guest, bathroom and bedroom counts; a repeated code keeps its
        // last count, unknown codes are ignored, and missing ones stay 0.
        for (item in map) {
            when (item.code) {
                "MXG" -> guestCount = item.count
                "BTR" -> bathroomCount = item.count
                "BDR" -> bedroomCount = item.count
            }
        }
        // A zero count passes an empty string, and the icon copies the text's visibility so both
        // show or hide together.
        UiUtils.setTextOrHide(guestCountText, if (guestCount == 0) "" else guestCount.toString())
        guestCountIcon.visibility = guestCountText.visibility
        if (bedroomCount == 0) {
            UiUtils.setVisible(roomsText, false)
        } else {
            // Example: bedroomCount 2 gives the plural string for 2, then "| " and the sleeps
            // string.
            roomsText.text = root.resources.getQuantityString(R.plurals.numberOfBedrooms, bedroomCount, bedroomCount).plus("| ").plus(root.context.resources.getString(R.string.sleeps))
        }
        val amenities = arrayListOf<Amenity>()
        // At most four amenities are shown; the code doubles as icon and key.
        var j = 0
        for (i in room.amenities) {
            if (j == 4)
                break
            amenities.add(Amenity(name = i.name, icon = i.code, code = i.code, key = i.code))
            j++
        }
        with(ApartmentDetailsViewsUtils) { amenitiesView.bindData(amenities) }

        val labels = arrayListOf<String>()
        // Room tags come first, then the cancellation title, which becomes an empty string when
        // null, so that last chip is always added.
        room.roomTags.forEach { labels.add(it) }
        labels.add(room.cancellationPolicy.title ?: "")
        flTagView.bind(labels)
    }

    /**
     * Appends one chip per string in Tag.OTHER colours; children already in rootAlias are kept.
     */
    fun ViewTagStayBinding.bind(tags: List<String>) {
        tags.forEach {
            rootAlias.addView(StayTagViewItem(root.context).apply {
                this.bindData(tag = it, outlineColor = Tag.OTHER.backgroundColor, textColor = Tag.OTHER.titleColor)
            })
        }
    }

    fun LayoutStayBookingRoomsGuestsDetailsBinding.bind(booking: StayModel) {
        // Adults always appear; children and infants are appended after ", " only when their count
        // is non-zero, e.g. 2 adults, 0 children and 1 infant gives the adult and infant phrases
        // only.
        guestsText.text = StringUtils.formatWith(root.resources.getQuantityString(R.plurals.numberOfAdults, booking.adultsCount), booking.adultsCount)
                .plus(if (booking.childrenCount != 0) ", ".plus(StringUtils.formatWith(root.context.resources.getQuantityString(R.plurals.numberOfChilds, booking.childrenCount), booking.childrenCount)) else "")
                .plus(if (booking.infantsCount != 0) ", ".plus(StringUtils.formatWith(root.context.resources.getQuantityString(R.plurals.numberOfInfants, booking.infantsCount), booking.infantsCount)) else "")
        roomsText.text = StringUtils.formatWith(root.context.resources.getQuantityString(R.plurals.numberOfRooms, CollectionsUtil.size(booking.rooms)), CollectionsUtil.size(booking.rooms))
        // Cleared before adding, so rebinding shows one BookingRoomsView per current room.
        roomsLayout.removeAllViews()
        if (CollectionsUtil.isNotEmpty(booking.rooms)) {
            booking.rooms.forEach {
                roomsLayout.addView(BookingRoomsView(root.context).apply {
                    this.bind(roomName = it.roomName)
                })
            }
        }
    }
}

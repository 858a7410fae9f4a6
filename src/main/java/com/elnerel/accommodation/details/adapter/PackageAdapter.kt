/*
 * Binds each room-group search result to one card of a quick-adapter list. convert reads the
 * group's default package, mostly its first room, and passes pieces of it to helpers that each
 * fill one region of the card. setAmenities clears the chip container and then calls
 * setRoomBasisAndBedType, so the bed type and basis chips always follow the amenity chips. Taps on
 * differing room names go straight to RoomListener. The image, cancellation and select-button taps
 * are registered as child clicks for the adapter's owner to handle.
 */
package com.elnerel.accommodation.details.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsFacilityItem
import com.elnerel.accommodation.details.hotelDetails.view.HotelRoomNameFacilityItem
import com.elnerel.accommodation.views.LoyaltyHotelView
import com.elnerel.common.LocaleManager
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.InstallmentOptionsView
import com.elnerel.model.accommodation.Room
import com.elnerel.model.accommodation.response.SearchGroupsResults
import com.elnerel.model.accommodation.response.SearchRoomsResult
import com.elnerel.profile.authorization.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.newtravel.R

/**
 * Each row inflates layout_hotel_details_room_group. roomListener receives the single room to show
 * when a room-name row inside a card is tapped.
 */
class PackageAdapter(var totalNights: Int, private var roomListener: RoomListener) : BaseQuickAdapter<SearchGroupsResults, BaseViewHolder>(
        R.layout.layout_hotel_details_room_group) {

    /**
     * convert overwrites this and bookingRemarks on every bind, so they hold the values of the row
     * bound most recently.
     */
    var roomName: String? = null
    var bookingRemarks: String? = null

    /**
     * Clears the container, then adds at most two amenity chips, taken only from the values of the
     * first map entry. For example, a first entry with five amenities yields two chips and later
     * entries yield none. The bed type and basis chips are appended afterwards.
     */
    private fun setAmenities(flAmenitiesContainer: FlexboxLayout?, amenities: Map<String, Room.Amenity>?, roomBasis: ArrayList<String>) {

        flAmenitiesContainer?.removeAllViews()
        run {
            var i = 0
            amenities?.values?.firstOrNull()?.values?.forEach { amenity ->
                if (i < 2) {
                    val item = HotelDetailsFacilityItem(mContext, HotelDetailsFacilityItem.PACKAGE_TYPE)
                    // A flex basis of 0.47 of the width plus 10px margins fits two chips per row.
                    // Each chip is forced to left-to-right layout whatever the app locale.
                    val part = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    part.setMargins(10, 10, 10, 10)
                    part.flexBasisPercent = 0.47f
                    part.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    item.layoutParams = part
                    item.bindData("", amenity, false, true)
                    flAmenitiesContainer?.addView(item)
                    ++i
                }
            }
        }
        setRoomBasisAndBedType(flAmenitiesContainer, roomBasis)
    }


    /**
     * The percentage is formatted with the English locale: a discountPercent of 15 becomes "15%"
     * and is then inserted into the discount_percent text. The final price is formatted with the
     * result's own currency.
     */
    private fun setPrices(roomsResult: SearchRoomsResult, helper: BaseViewHolder?) {

        // A zero or negative discount hides the badge.
        if (roomsResult.discountPercent > 0) {
            UiUtils.setVisible(helper?.getView<View>(R.id.tvDiscountAmount), true)
            helper?.setText(R.id.tvDiscountAmount, mContext.resources.getString(R.string.discount_percent, String.format(StringUtils.ENGLISH_LOCALE, "%d%%", roomsResult.discountPercent)))
        } else {
            UiUtils.setVisible(helper?.getView<View>(R.id.tvDiscountAmount), false)
        }
        UiUtils.setOldPriceStyle(helper?.getView<TextView>(R.id.tvOldPrice), roomsResult.originalItemPriceFormatted)
        helper?.setText(R.id.tvPrice, PriceManager.formatPrice(roomsResult.finalPrice, roomsResult.currency))
    }

    /**
     * Appends one chip per string in list order without clearing the container, so it relies on
     * setAmenities having cleared it first.
     */
    private fun setRoomBasisAndBedType(flAmenitiesContainer: FlexboxLayout?, roomBasis: ArrayList<String>) {
        for (politecies in roomBasis) {
            val item = HotelDetailsFacilityItem(mContext, HotelDetailsFacilityItem.PACKAGE_TYPE)
            val part = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            part.setMargins(10, 10, 10, 10)
            part.flexBasisPercent = 0.47f
            part.layoutDirection = View.LAYOUT_DIRECTION_LTR
            item.layoutParams = part
            item.bindData("", politecies, false, true)
            flAmenitiesContainer?.addView(item)
        }
    }

    /**
     * The plural rooms label appears only for more than one room. For example, 3 rooms shows the
     * numberOfRooms text formatted with 3, while 1 room hides the view.
     */
    private fun setRoomCounts(roomCount: Int, helper: BaseViewHolder?) {

        if (roomCount > 1) {
            val txt = StringUtils.formatWith(mContext.resources.getQuantityString(R.plurals.numberOfRooms, roomCount), roomCount)
            helper?.getView<TextView>(R.id.tvRoomCounts)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tvRoomCounts)?.text = txt
        } else
            helper?.getView<TextView>(R.id.tvRoomCounts)?.visibility = View.GONE
    }

    /**
     * When the group's rooms differ, the container is emptied and refilled with one row per entry
     * of otherNameCountsArray, each showing the name, its count and its room basis. Tapping a row
     * passes that name's selected room, in a one-item list, to roomListener together with its
     * count from nameCountsArray, or 0 if that count is missing. If no room is selected, the tap
     * does nothing.
     */
    private fun setRoomNames(searchGroupsResults: SearchGroupsResults, helper: BaseViewHolder?) {

        if (!searchGroupsResults.areAllRoomsSame()) {
            helper?.getView<RelativeLayout>(R.id.rlRoomNames)?.visibility = View.VISIBLE
            helper?.getView<LinearLayout>(R.id.llRoomnamesContainer)?.removeAllViews()

            searchGroupsResults.otherNameCountsArray?.forEach { entry ->

                val basis = searchGroupsResults.defaultPackage.getRoomBasis(entry.key) ?: ""

                val item = HotelRoomNameFacilityItem(mContext, null, 0)
                item.bindData(entry.key, entry.value, StringUtils.concatenate(", ", basis)) {
                    val roomsToShow: MutableList<Room> = ArrayList()
                    val selectedRoom = searchGroupsResults.defaultPackage.getSelectedRoom(entry.key)
                    selectedRoom?.run {
                        roomsToShow.add(this)
                        roomListener.openRoomDetails(roomsToShow, searchGroupsResults.nameCountsArray?.get(selectedRoom.roomName) ?: 0)
                    }
                }
                helper?.getView<LinearLayout>(R.id.llRoomnamesContainer)?.addView(item)
            }

            helper?.getView<RelativeLayout>(R.id.rlRoomNames)?.visibility = View.VISIBLE
            helper?.getView<View>(R.id.vSeperatorRoomName)?.visibility = View.VISIBLE
        } else {
            helper?.getView<RelativeLayout>(R.id.rlRoomNames)?.visibility = View.GONE
            helper?.getView<View>(R.id.vSeperatorRoomName)?.visibility = View.GONE
        }
    }

    /**
     * Writes and shows the size only when it is non-empty. For an empty size the view keeps
     * whatever text and visibility it already had.
     */
    private fun setRoomSizeArea(roomSize: String, helper: BaseViewHolder?) {

        /**
         *
         * room area
         * */
        if (StringUtils.isNotEmpty(roomSize)) {
            helper?.getView<TextView>(R.id.tvRoomSize)?.text = mContext.resources.getString(R.string.roomsize, roomSize)
            helper?.getView<TextView>(R.id.tvRoomSize)?.visibility = View.VISIBLE
        }
    }


    /**
     * Reads rooms[0] directly, so the default package must contain at least one room. roomName is
     * set before the nameCountsArray lookup because it is used as the key.
     */
    override fun convert(helper: BaseViewHolder?, searchGroupsResults: SearchGroupsResults) {

        val defaultPackage = searchGroupsResults.defaultPackage
        // Counts the first room's images, giving 0 when its content or image list is null.
        var noOfImages = defaultPackage.rooms[0].roomContent?.images?.size ?: 0

        roomName = defaultPackage.rooms[0].roomName
        helper?.getView<TextView>(R.id.tvRoomName)?.text = roomName

        // The title is written only when nameCountsArray has an entry for this room name.
        searchGroupsResults.nameCountsArray?.get(roomName)?.let {
            helper?.getView<TextView>(R.id.tvRoomCountTitle)?.text = StringUtils.formatWith(mContext.resources.getQuantityString(R.plurals.numberOfxRooms, it), it)
        }

        setRoomCounts(defaultPackage.rooms.size,helper)

        val roomSize = defaultPackage.rooms[0].roomContent?.roomSize ?: ""
        setRoomSizeArea(roomSize,helper)
        setPrices(defaultPackage,helper)
        setRoomNames(searchGroupsResults,helper)

        helper?.setText(R.id.tvTotal, mContext.getString(R.string.total_for_rooms, defaultPackage.rooms.size.toString()))

        if (CollectionsUtil.isNotEmpty(defaultPackage.rooms[0].roomContent?.images)) {
            ImageUtils.load(defaultPackage.rooms[0].roomContent?.images?.get(0), helper?.getView<ImageView>(R.id.ivRoomImage), R.drawable.ic_place_holder)
        }

        // Sums the guests over every room in the package; rooms with 2 and 3 guests give 5.
        var totalGuests = 0
        defaultPackage.rooms.forEach {
            totalGuests += it.totalGuestsCount
        }

        // The image counter and the imageContent click are added only when the first room has more
        // than one image.
        if (noOfImages > 1) {
            helper?.getView<View>(R.id.tvImgCount)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tvImgCount)?.text = noOfImages.toString()
            helper?.addOnClickListener(R.id.imageContent)
        }

        // availableRoomsCount is a string, and the "rooms left" note appears only when it is
        // non-null and non-empty.
        if (!defaultPackage.rooms[0].availableRoomsCount.isNullOrEmpty()) {
            helper?.getView<View>(R.id.tvroomLeft)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tvroomLeft)?.text = mContext.getString(R.string.only_left_room, defaultPackage.rooms[0].availableRoomsCount ?: "")
        }

        // Show guest count
        helper?.getView<TextView>(R.id.tvGuestsCount)?.text = when (LocaleManager.isArabic()) {
            // In Arabic the count is placed before the "X" marker; otherwise it follows it.
            true -> StringUtils.concatenate(" ", totalGuests.toString(), "X")
            false -> StringUtils.concatenate(" ", "X", totalGuests.toString())
        }

        //Show Loyality
        val loyaltyPoints = defaultPackage.loyaltyPoints
        helper?.getView<LoyaltyHotelView>(R.id.loyaltyView)?.let {
            // Points fall back to 0 when there is no user instance, no loyalty data or no points
            // for the user.
            val userPoints = UserManager.getInstance()?.let { loyaltyPoints?.getUserPoints(it) } ?: 0
            it.bindData(userPoints, 1)
        }

        // --------  set installments options for each room ---------
        helper?.getView<InstallmentOptionsView>(R.id.installmentOptions)?.showOptions(defaultPackage.finalPrice, defaultPackage.discountPercent > 0)

        bookingRemarks = defaultPackage.policy?.bookingRemarks

        UiUtils.setVisible(helper?.getView<View>(R.id.llCancellation), CollectionsUtil.isNotEmpty(defaultPackage.policy?.cancellationPolicies))
        // The combined row appears when cancellation policies exist or the user has more than 0
        // loyalty points.
        UiUtils.setVisible(helper?.getView<View>(R.id.rlCancellationLoyality), CollectionsUtil.isNotEmpty(defaultPackage.policy?.cancellationPolicies) || (UserManager.getInstance()?.let {
            loyaltyPoints?.getUserPoints(it)
        } ?: 0) > 0)

        // Bed type, then basis, are added only when present and non-empty, and become the trailing
        // chips.
        val list = java.util.ArrayList<String>()
        defaultPackage.rooms[0].bedType?.let {
            if (it.isNotEmpty())
                list.add(it)
        }

        defaultPackage.rooms[0].roomBasis?.let {
            if (it.isNotEmpty())
                list.add(it)
        }

        setAmenities(helper?.getView<FlexboxLayout>(R.id.flAmenitiesContainer), defaultPackage.rooms[0].roomContent?.amenities, list)

        // Shows the customise label when the group has other packages, and the checkout label
        // otherwise.
        helper?.getView<Button>(R.id.btnSelectRooms)?.text = mContext.getString(if (searchGroupsResults.packages?.isNotEmpty() == true) R.string.custmize_room else R.string.continuer_to_checkout)

        // These ids are reported through the adapter's child click callback, so the owner decides
        // what each tap does.
        helper?.addOnClickListener(R.id.llCancellation)
        helper?.addOnClickListener(R.id.btnSelectRooms)

    }

}

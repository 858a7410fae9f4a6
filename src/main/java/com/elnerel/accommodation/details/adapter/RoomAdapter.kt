/*
 * Binds each Room into a hotel-details room row through BaseQuickAdapter's convert, which fills
 * the text, thumbnail, image-count badge and amenity chips for one holder at a time. The single
 * roomCount field is shared by every row, so all rows show the same count, and changing it only
 * shows up on rows bound afterwards. Each bind also schedules a post-layout height check. Child
 * clicks on the image area (only with two or more images), cancellation and select button are sent
 * through the adapter's child-click listener.
 */
package com.elnerel.accommodation.details.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsFacilityItem
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.accommodation.Room
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.newtravel.R

class RoomAdapter(var roomCount: Int) : BaseQuickAdapter<Room, BaseViewHolder>(R.layout.layout_hotel_details_room) {

  /**
   * measureSpaces
   * @param helper to get root view
   */
  private fun measureSpacesView(helper: BaseViewHolder?) {
    // Posting waits until the row is laid out so itemView.width is real; the row is then measured
    // at that exact width with unbounded height.
    helper?.itemView?.post {
      val widthSpec = View.MeasureSpec.makeMeasureSpec(helper.itemView.width, View.MeasureSpec.EXACTLY)
      val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      helper.itemView.measure(widthSpec, heightSpec)

      // Height is only ever raised here, never lowered, so content taller than the current row
      // height is not clipped.
      if (helper.itemView.measuredHeight > helper.itemView.height) {
        val layoutParams = helper.itemView.layoutParams
        layoutParams.height = helper.itemView.measuredHeight
        helper.itemView.layoutParams = layoutParams
      }

    }
  }

  private fun setAmenities(flAmenitiesContainer: FlexboxLayout?, amenities: Map<String, Room.Amenity>?, roomBasis: ArrayList<String>) {
    // Rows are recycled, so chips from the previously bound room must be removed before new ones
    // are added.
    flAmenitiesContainer?.removeAllViews()

    // Only the first entry of the amenities map is read; any further entries are ignored.
    amenities?.values?.firstOrNull()?.values?.let { facilities ->

      var facilitiesCount = 0

      for (fac in facilities) {
        // At most two amenity chips are added; for five facilities the loop still runs five times
        // but adds two.
        if (facilitiesCount < 2) {
          val facilityItem = HotelDetailsFacilityItem(mContext, HotelDetailsFacilityItem.PACKAGE_TYPE)
          val layout = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.MATCH_PARENT)
          layout.setMargins(10, 10, 10, 10)
          // Each chip takes 47% of the container's main size, so about two chips fit per flex line
          // alongside the 10px margins.
          layout.flexBasisPercent = 0.47f
          layout.layoutDirection = View.LAYOUT_DIRECTION_LTR

          facilityItem.layoutParams = layout
          facilityItem.bindData("", fac, isTitle = false, isHotel = true)

          flAmenitiesContainer?.addView(facilityItem)
          facilitiesCount++
        }
      }
    }
    // Runs even when amenities is null, so bed type and basis chips appear after up to two amenity
    // chips, giving at most four.
    setRoomBasisAndBedType(flAmenitiesContainer, roomBasis)
  }

  /**
   * set room basis and bed type
   * @param flAmenitiesContainer
   * @param roomBasis
   */
  private fun setRoomBasisAndBedType(flAmenitiesContainer: FlexboxLayout?, roomBasis: ArrayList<String>) {
    // Entries arrive in the order built by convert: bed type first, then room basis.
    roomBasis.forEach { roomBasisItem ->
      val facilityItem = HotelDetailsFacilityItem(mContext, HotelDetailsFacilityItem.PACKAGE_TYPE)
      val layout = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.MATCH_PARENT)
      layout.setMargins(10, 10, 10, 10)
      layout.flexBasisPercent = 0.47f
      layout.layoutDirection = View.LAYOUT_DIRECTION_LTR
      facilityItem.layoutParams = layout
      facilityItem.bindData("", roomBasisItem, isTitle = false, isHotel = true)

      flAmenitiesContainer?.addView(facilityItem)
    }
  }

  /**
   * set room size area
   * @param roomSize room size
   * @param helper BaseViewHolder
   */
  private fun setRoomSizeArea(roomSize: String, helper: BaseViewHolder?) {
    // An empty size hides tvRoomSize.
    if (StringUtils.isNotEmpty(roomSize)) {
      helper?.getView<TextView>(R.id.tvRoomSize)?.text = mContext.resources.getString(R.string.roomsize, roomSize)
      helper?.getView<TextView>(R.id.tvRoomSize)?.visibility = View.VISIBLE
    } else {
      helper?.getView<TextView>(R.id.tvRoomSize)?.visibility = View.GONE
    }
  }

  /**
   * The holder may be a recycled one, so every view state is set explicitly on each bind rather
   * than assumed.
   */
  override fun convert(helper: BaseViewHolder?, roomResult: Room) {
    measureSpacesView(helper)
    // Treated as 0 when roomContent or its images are null.
    val imagesCount: Int = roomResult.roomContent?.images?.size ?: 0

    helper?.getView<TextView>(R.id.tvRoomName)?.text = roomResult.roomName
    // The plural form is chosen from the adapter-wide roomCount, and formatWith then puts the same
    // number into it.
    helper?.getView<TextView>(R.id.tvRoomCountTitle)?.text = StringUtils
        .formatWith(mContext.resources.getQuantityString(R.plurals.numberOfxRooms, roomCount), roomCount)
    setRoomSizeArea(roomResult.roomContent?.roomSize ?: "", helper)

    if (CollectionsUtil.isNotEmpty(roomResult.roomContent?.images)) {
      // Only the first image is used as the row thumbnail.
      ImageUtils.load(roomResult.roomContent?.images?.get(0),
          helper?.getView<ImageView>(R.id.ivRoomImage),
          R.drawable.ic_place_holder)
    } else {
      helper?.getView<ImageView>(R.id.ivRoomImage)?.setImageResource(R.drawable.ic_place_holder)
    }
    // The count badge and image click show only with two or more images; with one or none they are
    // hidden.
    if (imagesCount > 1) {
      helper?.getView<View>(R.id.tvImgCount)?.visibility = View.VISIBLE
      helper?.getView<TextView>(R.id.tvImgCount)?.text = imagesCount.toString()
      helper?.addOnClickListener(R.id.imageContent)
    } else {
      helper?.getView<View>(R.id.tvImgCount)?.visibility = View.GONE
      // Removing the listener keeps a recycled holder from keeping the click set for an earlier
      // room with several images.
      helper?.getView<View>(R.id.imageContent)?.setOnClickListener(null)
    }
    helper?.getView<TextView>(R.id.tvGuestsCount)?.text =
        mContext.getString(R.string.room_name, "X", roomResult.totalGuestsCount.toString())

    // Cancellation, total and select button are hidden on every row regardless of room data.
    UiUtils.setVisible(helper?.getView<View>(R.id.rlCancellationLoyality), false)
    UiUtils.setVisible(helper?.getView<TextView>(R.id.tvTotal), false)
    UiUtils.setVisible(helper?.getView<View>(R.id.btnSelectRooms), false)
    // Null or empty bed type and basis strings are skipped, so the list holds zero to two entries.
    val roomBasis: ArrayList<String> = arrayListOf()
    roomResult.bedType?.let { bedType ->
      if (bedType.isNotEmpty()) {
        roomBasis.add(bedType)
      }
    }
    roomResult.roomBasis?.let { basis ->
      if (basis.isNotEmpty()) {
        roomBasis.add(basis)
      }
    }
    setAmenities(helper?.getView(R.id.flAmenitiesContainer), roomResult.roomContent?.amenities, roomBasis)
    // Registered on every bind regardless of the visibility set above.
    helper?.addOnClickListener(R.id.llCancellation)
    helper?.addOnClickListener(R.id.btnSelectRooms)
  }
}

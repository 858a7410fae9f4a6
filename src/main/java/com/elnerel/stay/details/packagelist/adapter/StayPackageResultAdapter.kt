/*
 * Binds each Room into a package card: images, amenities, room types, price, rooms count and tags.
 * The list library calls convert, which hands off to convertDataHolder. Holders are reused, so
 * each container is cleared before it is refilled. The expanded state is kept on the Room itself,
 * so a rebind restores it. The first priceDetails entry feeds both the rooms count view and the
 * tags, and setGuestCount changes a value that every later bind reads.
 */
package com.elnerel.stay.details.packagelist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutStayDetailsAmenitiesBinding
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.Tag
import com.elnerel.stay.details.view.ApartmentDetailsSlider
import com.elnerel.stay.details.view.ApartmentDetailsViewsUtils
import com.elnerel.stay.details.view.StayRoomTypeItem
import com.elnerel.stay.details.view.StayRoomsCountView
import com.elnerel.stay.domain.util.StaysUtils
import com.elnerel.stay.view.ApartmentDetailsPriceView
import com.elnerel.stay.view.StayTagViewInfoItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class StayPackageResultAdapter(
    internal var onInfoCallBack: ApartmentDetailsPriceView.CallBack,
    internal var roomsCallBack: StayRoomsCountView.CallBack,
    internal var guestNights: String,
    internal val nightsCount: Int

) : BaseQuickAdapter<Room, BaseViewHolder>(R.layout.layout_stay_package_item) {
    /**
     * Starts at 0 and is changed only by setGuestCount; nothing here refreshes the list, so items
     * already bound keep the old count until they are bound again.
     */
    private var guestCount: Int? = 0

    private fun convertDataHolder(holder: BaseViewHolder, item: Room?) {
        if (item == null)
            return

        // Lets the adapter's item child click listener receive taps on this view.
        holder.addOnClickListener(R.id.llViewMoreOption)

        guestCount?.let {
            holder.setText(R.id.tvGuestCount, StringUtils.formatIntForDisplay(it))
        }

        val llRoomTypes = holder.getView<LinearLayout>(R.id.llRoomTypes)
        val llTags = holder.getView<LinearLayout>(R.id.llTags)
        val amenitiesContainer = holder.getView<ViewGroup>(R.id.amenitiesView)
        // Clears the container before inflating with attach set to true, so a reused holder does
        // not stack a second amenities layout on the old one.
        amenitiesContainer.removeAllViews()
        val binding = LayoutStayDetailsAmenitiesBinding.inflate(
            LayoutInflater.from(mContext),
            amenitiesContainer,
            true
        )
        with(ApartmentDetailsViewsUtils) { binding.bindData(item.amenities?.popularAmenities, false) }

        val cardRoomImage = holder.getView<ApartmentDetailsSlider>(R.id.roomImagesSlider)
        val roomImages = holder.getView<CardView>(R.id.imagesSlider)
        // Shows at most five images: 8 images give indices 0 to 4, 3 images give all 3, and a null
        // or empty list hides the slider card.
        val images = if (CollectionsUtil.isNotEmpty(item.media?.images)) {
            item.media?.images?.subList(0, minOf(5, item.media?.images!!.size))
        } else {
            null
        }
        if (images != null) {
            cardRoomImage.bindImages(images)
            roomImages.visibility = View.VISIBLE
        } else {
            roomImages.visibility = View.GONE
        }
        holder.setText(R.id.tvPackageTitle, item.roomName)
        // The holder may still hold room type views from another Room, so they are removed before
        // the roomMap entries are added below.
        llRoomTypes.removeAllViews()
        // Package RoomType binding
        val ivExpandView = holder.getView<ImageView>(R.id.ivExpandView)
        // Restores the saved state on every bind; a scaleY of -1 flips the arrow upside down to
        // show the expanded state.
        if (item.expanded) {
            llRoomTypes.visibility = View.VISIBLE
            ivExpandView.scaleY = -1f
        } else {
            llRoomTypes.visibility = View.GONE
            ivExpandView.scaleY = 1f
        }
        // Animates the change and writes the new state back into the Room, so scrolling away and
        // back shows the same state.
        holder.getView<RelativeLayout>(R.id.expandablePackageListView).setOnClickListener {
            if (item.expanded) {
                UiUtils.collapse(llRoomTypes, null)
                item.expanded = false
                ivExpandView.scaleY = 1f
            } else {
                UiUtils.expand(llRoomTypes, null)
                item.expanded = true
                ivExpandView.scaleY = -1f
            }
        }

        // getRoomMapSpannable returns a pair: first is the rooms title and second is the beds
        // title; each roomMap entry then adds one StayRoomTypeItem.
        item.roomMap?.let {
            val maps = StaysUtils.getRoomMapSpannable(mContext, it, R.color.colorThird)
            val roomsTitle = maps.first
            val bedsTitles = maps.second
            holder.setText(R.id.tvRoomsCountTitle, roomsTitle)
            holder.setText(R.id.tvBedsCountTitle, bedsTitles)
            it.forEach {map->
                StayRoomTypeItem(mContext!!).apply {
                    bindData(map)
                    llRoomTypes.addView(this)
                }
            }
        }

        // Only the first price detail is used here and for the tags. An empty or null
        // priceDetails list passes null.
        holder.getView<StayRoomsCountView>(R.id.stayRoomsCountView)?.bindData(item,roomsCallBack,item.priceDetails?.firstOrNull())

        holder.getView<ApartmentDetailsPriceView>(R.id.apartmentDetailsPriceView).bindData(item, guestNights, nightsCount, true ,onInfoCallBack)

        showTags(item.priceDetails?.firstOrNull(), llTags)
    }
    /**
     * Stores the count that later binds show in tvGuestCount.
     */
    fun setGuestCount(count: Int) {
        this.guestCount = count
    }

    override fun convert(holder: BaseViewHolder, item: Room?) {
        convertDataHolder(holder, item)
    }

    /**
     * Builds the tag list from the price detail; only a cancellation policy tag is ever added, and
     * only when options is non-null, so null options add no tag views.
     */
    private fun showTags(item: Room.PriceDetails?, llTags: LinearLayout) {
        val tagsList = mutableListOf<String?>()
        item?.options?.run {
            tagsList.add(mContext?.getString(R.string.cancellation_policy))
            llTags.visibility = View.VISIBLE
        }
        llTags.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // One LayoutParams object with a 4sdp top margin is set on every tag view.
        layoutParams.topMargin = mContext.resources.getDimensionPixelSize(R.dimen._4sdp)
        tagsList.forEach { tag ->
            val view = StayTagViewInfoItem(mContext)
            view.layoutParams = layoutParams
            val viewTag = Tag.OTHER
            view.bindData(tag, viewTag.backgroundColor, viewTag.titleColor)
            // Click handlers go only to the tag whose title matches the cancellation policy
            // string; both the info icon and the whole tag open the policy screen with the
            // description from options.
            if (view.title == mContext?.getString(R.string.cancellation_policy)) {
                view.imageInfo.setOnClickListener {
                    mContext?.apply {
                        startActivity(StayIntentUtils.toStaCancellationPolicy(this,item?.options?.cancellationPolicy?.description))
                    }
                }
                view.setOnClickListener {
                    mContext?.apply {
                        startActivity(StayIntentUtils.toStaCancellationPolicy(this,item?.options?.cancellationPolicy?.description))
                    }
                }
            }
            llTags.addView(view)
        }
    }
}

/*
 * A card showing the details of the selected room. It stays hidden until bindData fills in the
 * basic info, amenities, room layout, image slider and pricing options. The room layout section
 * appears only when the room has a room map. After binding, updateRoom refreshes just the pricing
 * list, and the two setters attach click handlers to the policy and rules cards.
 */
package com.elnerel.stay.details.roomDetails.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.R.styleable
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.databinding.LayoutStaySelectedDetailsBinding
import com.elnerel.model.stay.Amenity
import com.elnerel.model.stay.Room
import com.elnerel.stay.details.view.StayRoomsCountView
import com.elnerel.stay.domain.util.StaysUtils
import com.elnerel.stay.view.ApartmentDetailsPriceView
import com.newtravel.R

class StayRoomSelectedDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutStaySelectedDetailsBinding = LayoutStaySelectedDetailsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Read once in init from the first styleable attribute; it is true when the attribute is
     * absent.
     */
    private var enabled: Boolean = false

    init {
        context.obtainStyledAttributes(
            attrs, styleable.StayRoomSelectedDetailsView
        ).apply {
            // The finally block recycles the TypedArray even if reading the attribute throws.
            try {
                enabled = getBoolean(0, true)
            } finally {
                recycle()
            }
        }

        // Both the view and its room type section start hidden, and bindData and setRoomData
        // reveal them.
        visibility = View.GONE
        binding.roomTypeView.visibility = View.GONE
    }

    /**
     * This is the only path that makes the room type section visible.
     */
    private fun setRoomData(
        roomInfo: Spannable, bedsInfo: Spannable, onRoomLayoutClick: OnClickListener
    ) {
        binding.roomTypeView.visibility = View.VISIBLE
        binding.roomTypeView.bindData(roomInfo, bedsInfo, onRoomLayoutClick)
    }

    fun bindData(
        room: Room,
        guestCount: String,
        nightsCount: Int,
        callBack: ApartmentDetailsPriceView.CallBack,
        callCountBack: StayRoomsCountView.CallBack,
        onRoomLayoutClick: OnClickListener
    ) {
        visibility = View.VISIBLE

        binding.basicInfoView.bindData(room)
        binding.amenitiesView.bindData(room.amenities?.popularAmenities)
        // Room amenities are copied into an ArrayList; a missing list opens the screen empty.
        binding.amenitiesView.setOnClickListener {
            context.startActivity(
                StayIntentUtils.toAmenitiesActivity(
                    context, ArrayList<Amenity>(room.amenities?.roomAmenities.orEmpty())
                )
            )
        }
        // The spannable pair is always built, but it is applied only when roomMap is non-null, so
        // the section stays hidden otherwise.
        StaysUtils.getRoomMapSpannable(
            this.context, room.roomMap, R.color.colorThird
        ).let {
            if (room.roomMap != null) setRoomData(it.first, it.second, onRoomLayoutClick)
        }
        room.media?.images?.let {
            binding.slider.bindImages(it)
        }
        // The gallery is shown only for a non-empty image list, and it gets an empty second list.
        room.getSliderImages().takeIf { it.size > 0 }?.let {
            binding.slider.showGalleryView(it, emptyList())
        }
        // The guest count string goes into the pricing view's guestNights parameter.
        binding.pricingOptionView.bindData(guestCount, nightsCount, callBack, room, callCountBack)
    }

    fun setCancellationPolicy(onClickListener: OnClickListener) {
        // Each call replaces the card's previous click listener.
        binding.cancellationPolicyCard.root.setOnClickListener(onClickListener)
    }

    fun setStayRules(onClickListener: OnClickListener) {
        binding.rulesCard.root.setOnClickListener(onClickListener)
    }

    fun updateRoom(room: Room) {
        // Basic info, amenities, map and images keep the earlier room until bindData runs again.
        binding.pricingOptionView.updateRoom(room)
    }
}

/*
 * Shows one room's details. A presenter built from the launching intent pushes images, bed type, a
 * markdown description and grouped amenities into this screen through RoomInfoView. The presenter
 * calls both bind methods from its constructor, so the views are filled inside onActivityCreated
 * while the presenter is injected, before the action bar is set up. Each header section reveals
 * roomDetailsCard on its own, so the card appears when any one of them has content.
 */
package com.elnerel.accommodation.details.roominfo

import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.details.hotelDetails.view.RoomAmenityGroupView
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutHotelRoomInfoBinding
import com.elnerel.model.accommodation.Room
import com.elnerel.mvp.BaseActivity
import com.newtravel.R
import ru.noties.markwon.Markwon

class RoomInfoActivity : BaseActivity<RoomInfoPresenter, LayoutHotelRoomInfoBinding>(), RoomInfoView {

    override fun getViewBinding(): LayoutHotelRoomInfoBinding = LayoutHotelRoomInfoBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = getString(R.string.room_info)

    override fun onActivityCreated(bundle: Bundle?) {
        // Creating the presenter fires both bind callbacks right away, so the binding needs to be
        // ready here; if it is null, the safe calls skip every view update.
        presenter = Injection.instance.presenter(this, HotelIntentUtils.toRoomInfo(intent))
        setUpActionBar(binding?.toolbar)
    }

    override fun bindHeaderData(roomImages: List<String>?, bedType: String?, description: String?) {
        if (CollectionsUtil.isNotEmpty(roomImages)) {
            roomImages?.let { binding?.slider?.bindImages(it, emptyList()) }
            binding?.slider?.visibility = View.VISIBLE
            binding?.roomDetailsCard?.visibility = View.VISIBLE
        }

        if (StringUtils.isNotEmpty(bedType)) {
            binding?.bedType?.text = bedType
            binding?.bedType?.visibility = View.VISIBLE
            binding?.bedSeparator?.visibility = View.VISIBLE
            binding?.roomDetailsCard?.visibility = View.VISIBLE
        }

        if (StringUtils.isNotEmpty(description)) {
            // Markwon renders the description's markdown into styled text before it is set.
            binding?.description?.setText(description?.let { Markwon.markdown(baseContext, it) })
            binding?.description?.visibility = View.VISIBLE
            binding?.roomDetailsCard?.visibility = View.VISIBLE
        }
    }

    override fun bindAmenitiesData(amenities: Map<String, Room.Amenity>?) {
        if (amenities != null && amenities.isNotEmpty()) {

            // Each amenity key becomes its own RoomAmenityGroupView appended to roomAmenities, so
            // a second call would append another full set.
            for (amenity in amenities.keys) {
                val roomFacilityView = RoomAmenityGroupView(baseContext)
                roomFacilityView.bindData(amenity, amenities[amenity])
                binding?.roomAmenities?.addView(roomFacilityView)
            }
            binding?.amenitiesTitleContainer?.visibility = View.VISIBLE
            binding?.roomAmenitiesCard?.visibility = View.VISIBLE
        }

    }
}

/*
 * Shows the heading for either a stay or a single room. The stay overload fills the name, city and
 * rating, and shows the last two only when showAddressView is true. The room overload sets just
 * the name and hides the address and rating.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutStayDetailsTitleInfoBinding
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.StayBasicData

class StayDetailsTitleInfoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    private val binding = LayoutStayDetailsTitleInfoBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun bindData(stayBasicData: StayBasicData?, showAddressView: Boolean) {
        UiUtils.setVisible(binding.tvApartmentAddress, showAddressView)
        UiUtils.setVisible(binding.apartmentRatingView, showAddressView)
        binding.tvApartmentName.text = stayBasicData?.stayName
        binding.tvApartmentAddress.text = stayBasicData?.location?.city?.name
        // A missing rating is passed on as an empty string, not null.
        binding.apartmentRatingView.bindData(stayBasicData?.rating?.name ?: "")
    }

    /**
     * Texts left from an earlier stay binding are not cleared here; the address and rating views
     * are only hidden.
     */
    fun bindData(room: Room) {
        binding.tvApartmentName.text = room.roomName
        UiUtils.setVisible(binding.tvApartmentAddress, false)
        UiUtils.setVisible(binding.apartmentRatingView, false)
    }
}

/*
 * Fills the stay-details header in one of two modes. The stay overload drives the title and price
 * child views, while the Room overload shows the title, area text and room configurations and
 * hides the price view. setSoldOutView toggles between the price view and the sold-out text, so
 * calling it after a Room bind with true makes the price view visible again.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutStayDeatilsBasicInfoBinding
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.StayBasicData
import com.elnerel.stay.view.ApartmentDetailsPriceView
import com.newtravel.R
import org.joda.time.LocalDate

class StayDetailsBasicInfoView : FrameLayout {
    private val basicInfoBinding: LayoutStayDeatilsBasicInfoBinding

    constructor(context: Context) : super(context) {
        basicInfoBinding =
            LayoutStayDeatilsBasicInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        basicInfoBinding =
            LayoutStayDeatilsBasicInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        basicInfoBinding =
            LayoutStayDeatilsBasicInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(
        stayBasicData: StayBasicData?,
        checkIn: LocalDate?, checkout: LocalDate?,
        guestCount: Int,
        showAddressView: Boolean
    ) {
        basicInfoBinding.stayDetailsTitleInfoView.bindData(stayBasicData, showAddressView)

        basicInfoBinding.apartmentDetailsPriceView.bindData(
            stayBasicData, checkIn, checkout,
            guestCount, true
        )

        // The config list and the room-details title belong to the Room mode and are hidden here.
        basicInfoBinding.stayConfigDataView.visibility = View.GONE
        basicInfoBinding.tvRoomDetailsTitle.visibility = View.GONE
    }

    fun setPriceViewClickListener(
        stayBasicData: StayBasicData?,
        nightsCount: Int,
        callBack: ApartmentDetailsPriceView.CallBack
    ) {
        basicInfoBinding.apartmentDetailsPriceView.setPriceViewClickListener(
            stayBasicData,
            nightsCount,
            callBack
        )
    }

    /**
     * After this call, exactly one of the price view and the sold-out text is visible.
     */
    fun setSoldOutView(roomsAvailable: Boolean) {
        basicInfoBinding.apartmentDetailsPriceView.visibility =
            if (roomsAvailable) View.VISIBLE else View.GONE
        basicInfoBinding.tvSoldOutString.visibility =
            if (roomsAvailable) View.GONE else View.VISIBLE
    }

    /**
     * This overload sets no visibility on stayConfigDataView or tvRoomDetailsTitle, so they stay
     * as the layout or an earlier stay bind left them.
     */
    fun bindData(room: Room) {
        basicInfoBinding.stayDetailsTitleInfoView.bindData(room)
        basicInfoBinding.apartmentDetailsPriceView.visibility = View.GONE
        // The unit is cut at its first "2", so "m2" becomes "m" and a unit with no "2" is passed
        // whole. The formatted string goes through StringUtils.fromHtml before display.
        basicInfoBinding.tvRoomDetailsTitle.text =
            StringUtils.instance.fromHtml(
                resources.getString(
                    R.string.entire_area,
                    room.area?.value,
                    room.area?.unit?.split("2")?.get(0)
                )
            )
        // With null maxRoomConfigs, the config view is left untouched.
        room.maxRoomConfigs?.let { basicInfoBinding.stayConfigDataView.bindRoomData(it) }
    }
}

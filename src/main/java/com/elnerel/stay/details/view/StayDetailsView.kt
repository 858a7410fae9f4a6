/*
 * Builds the stay details screen by handing one StayBasicData to its child views: basic info,
 * amenities, image slider, map, location texts, edit-search bar, description and the check-in/out
 * rule. bindData does all of the data binding. The map is wired separately: getMapFragment finds
 * the map fragment, and bindMap passes in the GoogleMap object. The remaining setters only forward
 * click handlers to child cards.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutStayDetailsBinding
import com.elnerel.model.stay.StayBasicData
import com.elnerel.stay.view.ApartmentDetailsPriceView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.newtravel.R
import org.joda.time.LocalDate

class StayDetailsView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attr, defStyleAttr) {

    val binding = LayoutStayDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hides the whole view and returns when there is no stay. gps becomes a LatLng only when
     * present; a null LatLng leaves the map's unavailable layout showing. The address and
     * description views are made visible only when their text is non-empty, and nothing here hides
     * them again.
     */
    private fun bindLocationData(stayBasicData: StayBasicData?, stayLocationDesc: String) {
        if (stayBasicData == null) {
            visibility = GONE
            return
        }
        val location = stayBasicData.location
        val gps = location?.gps
        val latLng = if (gps != null) {
            LatLng(gps.lat, gps.lng)
        } else {
            null
        }
        // The map view stores 14 as its zoom and applies it once the GoogleMap is bound.
        binding.stayDetailsMapView.bindData(latLng, 14f)
        if (StringUtils.isNotEmpty(location?.address)) {
            binding.tvLocation.text = location?.address
            binding.tvLocation.visibility = View.VISIBLE
        }

        if (StringUtils.isNotEmpty(stayLocationDesc)) {
            binding.tvLocationDesc.setText(stayLocationDesc)
            binding.tvLocationDesc.visibility = View.VISIBLE
            binding.tvLocationDescTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Images go to the slider only when present. The gallery is always updated, with sliderImages
     * or an empty list, plus an empty second list.
     */
    private fun setSliderImages(stayBasicData: StayBasicData?) {
        val images = stayBasicData?.media?.images
        if (images != null) {
            binding.stayDetailsSlider.bindImages(images)
        }
        val videos = stayBasicData?.sliderImages ?: arrayListOf()
        binding.stayDetailsSlider.showGalleryView(videos, listOf())
    }

    fun bindData(
        stayBasicData: StayBasicData?,
        checkIn: LocalDate?,
        checkOut: LocalDate?,
        guestCount: Int,
        reservationString: String?
    ) {
        binding.stayDetailsBasicInfoView.bindData(
            stayBasicData, checkIn, checkOut, guestCount, true
        )

        // Missing stay data gives an empty amenities list, so the child bind still runs.
        val benefits = stayBasicData?.getPopularAmenities() ?: listOf()
        binding.stayDetailsAmenitiesView.bindData(benefits)

        setSliderImages(stayBasicData)

        bindLocationData(stayBasicData, stayBasicData?.locationDescription ?: "")

        visibility = VISIBLE

        // stay edit search view
        binding.stayDetailsEditSearchView.bindData(
            checkIn, checkOut, reservationString ?: ""
        )

        // stay description
        binding.tvDescApartment.text = stayBasicData?.mainDescription
        binding.tvDescApartment.visibility = View.VISIBLE

        // Takes the first rule whose title equals the localized check-in/out string and keeps only
        // the first line of its description. For example, "From 14:00\nUntil 11:00" gives "From
        // 14:00". split always returns at least one element, so get(0) cannot fail, and no
        // matching rule gives "".
        val desc =
            stayBasicData?.rules?.firstOrNull { it.title == context.getString(R.string.checkin_checkout) }
                ?.description?.split(
                    "\n"
                )?.get(0) ?: ""
        binding.rulesCardBinding.tvRuleDescription.text = desc
    }

    fun bindMap(googleMap: GoogleMap?) {
        googleMap?.let {
            binding.stayDetailsMapView.bindMap(it)
        }
    }

    /**
     * Returns null when no manager is given.
     */
    fun getMapFragment(supportFragmentManager: FragmentManager?): SupportMapFragment? {
        return supportFragmentManager?.let {
            binding.stayDetailsMapView.getMapFragment(it)
        }
    }

    fun setAmenitiesClickListener(listener: OnClickListener) {
        binding.stayDetailsAmenitiesView.setOnClickListener(listener)
    }

    fun setCancellationPolicy(onClickListener: OnClickListener) {
        binding.cancellationCardBinding.root.setOnClickListener(onClickListener)
    }

    fun setEditClickListener(onClickListener: OnClickListener) {
        binding.stayDetailsEditSearchView.setEditClickListener(onClickListener)
    }

    fun setPriceViewCallback(
        stayBasicData: StayBasicData?,
        nightsCount: Int,
        callBack: ApartmentDetailsPriceView.CallBack
    ) {
        binding.stayDetailsBasicInfoView.setPriceViewClickListener(
            stayBasicData, nightsCount, callBack
        )
    }

    fun setSoldOutView(roomsAvailable: Boolean) {

        binding.stayDetailsBasicInfoView.setSoldOutView(roomsAvailable)

        if (!roomsAvailable) {
            // Scrolls to a y equal to the scroll view's own top offset within its parent, which is
            // not necessarily 0.
            binding.scrollView.scrollTo(0, binding.scrollView.top)
        }
    }

    fun setStayRules(onClickListener: OnClickListener) {
        binding.rulesCardBinding.root.setOnClickListener(onClickListener)
    }
}

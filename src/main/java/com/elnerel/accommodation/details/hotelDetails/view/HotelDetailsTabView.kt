/*
 * Fills a hotel details tab from a HotelDetails model: a location map, location text, check-in and
 * check-out rules, lists of nearby places, top facilities, experiences and guest questions, and a
 * Compose amenities panel. bindData is the entry point. It hides the whole view for a null model;
 * otherwise it passes the coordinates to the map view and then calls bindHotelData, which reveals
 * each section only when its data is present. bindGoogleMap and getMapFragment pass straight
 * through to the embedded map view, so map setup goes through this view.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.elnerel.accommodation.details.hotelDetails.adapter.HotelExperiencesAdapter
import com.elnerel.accommodation.details.hotelDetails.adapter.HotelFeaturesAdapter
import com.elnerel.accommodation.details.hotelDetails.adapter.HotelGuestQuestionsAdapter
import com.elnerel.accommodation.details.hotelDetails.adapter.HotelNearbyPlacesAdapter
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutHotelDetailsTabViewBinding
import com.elnerel.model.accommodation.HotelDetails
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.newtravel.R

class HotelDetailsTabView : FrameLayout {

    /**
     * Inflated and attached during construction, before any constructor body runs, so every method
     * can use it at once; it is public so owners can reach child views directly.
     */
    val detailsBinding: LayoutHotelDetailsTabViewBinding =
        LayoutHotelDetailsTabViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each block below only switches views to VISIBLE and never back, so binding again with a
     * model that has less data leaves earlier sections showing. The final step must run after
     * every visibility change: it hides the last visible child of the content list only if that
     * child is a FrameLayout, and leaves any other kind of last child alone.
     */
    private fun bindHotelData(hotelDetails: HotelDetails) {
        val hotelBasicData = hotelDetails.hotelBasicData

        if (StringUtils.isNotEmpty(hotelBasicData?.location)) {
            detailsBinding.locationText.run {
                text = hotelDetails.hotelBasicData?.location
                visibility = View.VISIBLE
            }
            detailsBinding.locationTitle.visibility = View.VISIBLE
            detailsBinding.locationSeparator.visibility = View.VISIBLE
        }
        // Both rules must be present; if either is missing, the card keeps its layout visibility
        // and neither text is set.
        if (hotelDetails.rules?.checkInRule != null && hotelDetails.rules?.checkOutRule != null) {
            detailsBinding.rulesCard.visibility = View.VISIBLE

            // The hour and the day segment fill the format string's placeholders in that order.
            detailsBinding.checkInText.text = this.context.getString(
                R.string.check_in_rule,
                hotelDetails.rules?.checkInRule?.hour,
                hotelDetails.rules?.checkInRule?.daySegment
            )

            detailsBinding.checkOutText.text = this.context.getString(
                R.string.check_out_rule,
                hotelDetails.rules?.checkOutRule?.hour,
                hotelDetails.rules?.checkOutRule?.daySegment
            )
        }
        if (CollectionsUtil.isNotEmpty(hotelDetails.nearbyPlaces)) {
            detailsBinding.nearbyPlacesTitle.visibility = View.VISIBLE
            detailsBinding.nearbyPlacesList.visibility = View.VISIBLE
            detailsBinding.nearbyPlacesSeparator.visibility = View.VISIBLE
            // A new adapter is built on every bind and attached to its list.
            HotelNearbyPlacesAdapter(hotelDetails.nearbyPlaces).bindToRecyclerView(detailsBinding.nearbyPlacesList)
        }
        if (CollectionsUtil.isNotEmpty(hotelDetails.topFacilities)) {
            detailsBinding.hotelFeaturesTitle.visibility = View.VISIBLE
            detailsBinding.hotelFeaturesList.visibility = View.VISIBLE
            detailsBinding.featuresSeparator.visibility = View.VISIBLE
            HotelFeaturesAdapter(hotelDetails.topFacilities).bindToRecyclerView(detailsBinding.hotelFeaturesList)
        }
        if (CollectionsUtil.isNotEmpty(hotelDetails.experiences)) {
            detailsBinding.experiencesTitle.visibility = View.VISIBLE
            detailsBinding.experiencesList.visibility = View.VISIBLE
            detailsBinding.experiencesSeparator.visibility = View.VISIBLE
            HotelExperiencesAdapter(hotelDetails.experiences).bindToRecyclerView(detailsBinding.experiencesList)
        }
        // The Compose panel shows when either descriptions or facilities exist; its content is
        // still set below even when neither does.
        if (CollectionsUtil.isNotEmpty(hotelBasicData?.descriptions) || CollectionsUtil.isNotEmpty(hotelDetails.facilities)) {
            detailsBinding.basicHotelView.visibility = View.VISIBLE
            detailsBinding.questionsSeparator.visibility = View.VISIBLE
        }
        detailsBinding.basicHotelView.apply {
            setViewCompositionStrategy(
                // Dispose of the Composition when view's LifecycleOwner is destroyed
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The whole model is handed over, so the composable decides which amenities to draw.
            setContent { HotelDetailsAmenitiesView(hotelDetails) }
        }
        if (CollectionsUtil.isNotEmpty(hotelDetails.guestQuestions)) {
            detailsBinding.guestQuestionsTitle.visibility = View.VISIBLE
            detailsBinding.guestQuestionsSubTitle.visibility = View.VISIBLE
            detailsBinding.guestQuestionsList.visibility = View.VISIBLE

            // The subtitle is the related-questions string formatted with the hotel name, which is
            // null when basic data is missing.
            UiUtils.setTextOrHide(
                tv = detailsBinding.guestQuestionsSubTitle,
                str = context.getString(
                    R.string.related_hotel_questions,
                    hotelBasicData?.name
                )
            )

            HotelGuestQuestionsAdapter(hotelDetails.guestQuestions).bindToRecyclerView(detailsBinding.guestQuestionsList)
        }

        // Hide the last visible separator in the content list
        detailsBinding.llContent.children
            .lastOrNull { it.isVisible }
            .let { it as? FrameLayout }?.apply { visibility = View.GONE }
    }

    /**
     * Reads the list as longitude then latitude, so [34.78, 32.08] becomes LatLng(32.08, 34.78).
     * When the size check fails the result is null, and that null is still passed to the map view.
     */
    private fun getLocation(geoLocation: List<Float>): LatLng? =
        CollectionsUtil.isNotEmptyAboveMinimum(geoLocation, 1)
            .takeIf { isValid -> isValid }
            ?.let { LatLng(geoLocation[1].toDouble(), geoLocation[0].toDouble()) }

    fun bindData(hotelDetails: HotelDetails?) {
        // A null model hides this whole view and skips all binding.
        hotelDetails ?: run {
            this.visibility = View.GONE
            return
        }
        val geoLocation = hotelDetails.geoLocation
        // With no coordinate list the map view is never bound; when a list exists, 14f is passed
        // along with the position.
        geoLocation?.let { detailsBinding.mapView.bindData(getLocation(it), 14f) }
        // Section binding runs after the map step, whether or not a position was found.
        bindHotelData(hotelDetails)
    }

    fun bindGoogleMap(googleMap: GoogleMap) {
        detailsBinding.mapView.bindGoogleMap(googleMap)
    }

    fun getMapFragment(supportFragmentManager: FragmentManager): SupportMapFragment? {
        return detailsBinding.mapView.getMapFragment(supportFragmentManager)
    }
}

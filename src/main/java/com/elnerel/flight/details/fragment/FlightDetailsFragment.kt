/*
 * Shows a flight itinerary's review details in a list, with optional Umrah note headers above it.
 * newInstance stores the itinerary, base image URL and confirmation flag in the arguments, and
 * onViewCreated passes the first two to Injection.presenter. The presenter then drives the screen
 * through the FlightDetailsView callbacks. initView builds the FlightReviewAdapter, and the later
 * weather, good-to-know and Umrah note callbacks reach the list only through that adapter, so they
 * do nothing when no adapter was built.
 */
package com.elnerel.flight.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.FragmentFlightReviewDetailsBinding
import com.elnerel.flight.details.adapter.FlightReviewAdapter
import com.elnerel.flight.views.UmrahHeaderView
import com.elnerel.flight.views.UmrahNoteMessageHeaderView
import com.elnerel.model.flight.FlightTrackerItem
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseFragment
import com.newtravel.R

class FlightDetailsFragment :
    BaseFragment<FlightDetailsPresenter, FragmentFlightReviewDetailsBinding>(), FlightDetailsView {

    /**
     * Stays null when initView got empty legs or no itinerary. Every use below goes through ?., so
     * those calls are skipped in that case.
     */
    var reviewAdapter: FlightReviewAdapter? = null
    val itinerary: FlightSearchResultResponse.Itenerary?
        get() = arguments?.getParcelable(EXTRA_ITINERARY)
    val baseImageUrl: String?
        get() = arguments?.getString(EXTRA_BASE_IMAGE_URL)
    /**
     * Read from the arguments on each access; missing arguments or a missing key give false.
     */
    val confirmationPage: Boolean
        get() = arguments?.getBoolean(EXTRA_CONFIRMATION_PAGE) == true

    override fun initView(
        itinerary: FlightSearchResultResponse.Itenerary?,
        legs: List<FlightSearchResultResponse.Leg>?,
        baseImageUrl: String?
    ) {
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter is built only when legs is non-empty and itinerary is non-null. A null base
        // image URL is passed on as an empty string.
        if (!CollectionsUtil.isEmpty(legs)) {
            reviewAdapter = itinerary?.let {
                FlightReviewAdapter(
                    it,
                    legs,
                    baseImageUrl ?: "",
                    confirmationPage
                )
            }
            reviewAdapter?.bindToRecyclerView(binding?.recyclerView)
        }
    }

    fun onGoodToKnowDataAvailable(response: List<FlightTrackerItem>?) {
        reviewAdapter?.setGoodToNewsModel(response)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated runs and built from this fragment's arguments, so
        // the presenter exists by the time the base class continues.
        presenter = Injection.presenter(this, itinerary, baseImageUrl)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onWeatherModelsAvailable(response: List<WeatherModel>?) {
        reviewAdapter?.setWeatherModels(response)
    }

    override fun showUmrahNote(
        showUmrahNoteBanner: Boolean,
        showUmrahNoteMessage: Boolean,
        note: String?
    ) {
        // Old headers are removed on both branches, so a repeated call replaces the Umrah headers
        // rather than adding more; the confirmation page ends with none.
        if (!confirmationPage) {
            reviewAdapter?.removeAllHeaderView()
            // Headers are collected as banner then message and added at their list positions. With
            // only the message requested, it goes to index 0; with both requested, it goes to
            // index 1.
            val headerViews: MutableList<View?> = mutableListOf<View?>()
            if (showUmrahNoteBanner) {
                var umrahBanner: UmrahHeaderView? = baseActivity?.let { UmrahHeaderView(it) }
                umrahBanner?.bindData()
                headerViews.add(umrahBanner)
            }
            if (showUmrahNoteMessage) {
                val umrahNoteMessage: UmrahNoteMessageHeaderView? = baseActivity?.let { UmrahNoteMessageHeaderView(it) }
                if (umrahNoteMessage != null) {
                    umrahNoteMessage.bindData(note)
                    (umrahNoteMessage.binding?.root?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        setMargins(
                            0,
                            umrahNoteMessage.context.resources.getDimension(R.dimen._8sdp).toInt(),
                            0,
                            0
                        )
                        umrahNoteMessage.requestLayout()
                    }
                }

                headerViews.add(umrahNoteMessage)
            }
            headerViews.forEachIndexed { index, view ->
                reviewAdapter?.addHeaderView(view, index)
            }
        } else {
            reviewAdapter?.removeAllHeaderView()
        }
    }

    companion object {
        private const val EXTRA_ITINERARY = "FlightDetailsFragment.EXTRA_ITINERARY"
        private const val EXTRA_BASE_IMAGE_URL = "FlightDetailsFragment.EXTRA_BASE_IMAGE_URL"
        private const val EXTRA_CONFIRMATION_PAGE = "FlightDetailsFragment.EXTRA_CONFIRMATION_PAGE"

        /**
         * The values are kept in the arguments, so a fragment the system recreates shows the same
         * itinerary.
         */
        fun newInstance(
            itinerary: FlightSearchResultResponse.Itenerary?,
            baeImageUrl: String?,
            isConfirmationPage: Boolean
        ): FlightDetailsFragment {
            val fragment = FlightDetailsFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_BASE_IMAGE_URL, baeImageUrl)
                putParcelable(EXTRA_ITINERARY, itinerary)
                putBoolean(EXTRA_CONFIRMATION_PAGE, isConfirmationPage)
            }
            return fragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFlightReviewDetailsBinding {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        return FragmentFlightReviewDetailsBinding.inflate(inflater, container, false)
    }


}

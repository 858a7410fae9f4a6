/*
 * Shows the stay amenities carried by the launching intent in the screen's amenities view, and
 * offers the session timeout dialog. When that dialog's action runs, it passes the search request
 * it was given to handleStaySessionTimeout.
 */
package com.elnerel.stay.details.amenities

import android.os.Bundle
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.databinding.ActivityStayAmenitiesBinding
import com.elnerel.model.stay.StayMoreAmenities
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.stay.checkout.presentation.StaysFlowView
import com.elnerel.stay.details.view.ApartmentDetailsViewsUtils
import com.newtravel.R

/**
 * to display stay amenities
 */
class StayAmenitiesActivity : BaseActivity<BasePresenter<StaysFlowView>, ActivityStayAmenitiesBinding>(), StaysFlowView {
    /**
     * Set once in onActivityCreated from the intent and passed as-is to the view, so it may be
     * null.
     */
    private var amenities: List<StayMoreAmenities>? = null

    override fun getActivityTitle(): String = getString(R.string.stay_amenities)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        //setup action bar
        setUpActionBar(binding?.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        amenities = StayIntentUtils.toAmenitiesStayMoreAmenities(intent)
        // with(ApartmentDetailsViewsUtils) brings its bindData extension into scope; nothing is
        // bound while binding is null.
        binding?.amenitiesView?.let { with(ApartmentDetailsViewsUtils) { it.bindData(amenities, true) } }
    }

    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {
        // The lambda forwards the possibly null search request unchanged to
        // handleStaySessionTimeout.
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleStaySessionTimeout(searchRequest)
        }
    }

    override fun getViewBinding(): ActivityStayAmenitiesBinding {
        return ActivityStayAmenitiesBinding.inflate(layoutInflater)
    }
}

/*
 * Shows a Street View panorama at a location carried by the launching intent, under a toolbar
 * titled from the same intent. onActivityCreated sets the title and action bar, asks the panorama
 * fragment for its panorama asynchronously and stores the target location;
 * onStreetViewPanoramaReady then moves the panorama there.
 */
package com.elnerel.accommodation.details.streetview

import android.os.Bundle
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Logger
import com.elnerel.databinding.ActivityStreetViewBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.model.LatLng
import com.newtravel.R

class StreetViewActivity : BaseActivity<BasePresenter<BaseView>, ActivityStreetViewBinding>(),
    OnStreetViewPanoramaReadyCallback {
    private var latLng: LatLng? = null

    override fun getActivityTitle(): String {
        return title.toString()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        // Set before setUpActionBar, which titles the toolbar from getActivityTitle().
        title = HotelIntentUtils.toStreetViewTitle(intent)
        setUpActionBar(binding?.toolbar)
        val streetViewPanoramaFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportStreetViewPanoramaFragment
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this)
        latLng = HotelIntentUtils.toStreetView(intent)
    }

    /**
     * Moves the panorama to the location passed in the intent once it is ready.
     */
    override fun onStreetViewPanoramaReady(streetViewPanorama: StreetViewPanorama) {
        // Copied to a local so the null check smart-casts; without a location the panorama keeps
        // its default position.
        val point = latLng
        if (point != null) {
            streetViewPanorama.setPosition(point)
        } else {
            Logger.logE("latLngPoint equals null")
        }
    }

    override fun getViewBinding(): ActivityStreetViewBinding {
        return ActivityStreetViewBinding.inflate(layoutInflater)
    }
}

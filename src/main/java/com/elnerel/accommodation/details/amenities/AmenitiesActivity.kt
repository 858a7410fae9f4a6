/*
 * Shows a hotel's amenity and facility list taken from the launching intent. On creation it
 * injects the presenter, sets the toolbar with a back icon, converts the intent extras into
 * AmenitiesHotelFacility items, and only then binds them into HotelAmenitiesView. The presenter
 * adds no behaviour beyond its base class.
 */
package com.elnerel.accommodation.details.amenities

import android.os.Bundle
import com.elnerel.accommodation.details.hotelDetails.view.HotelAmenitiesView
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityHotelAmenitiesBinding
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

/**
 * {@link AmenitiesActivity} screen, just displays amenities and facilities
 */
class AmenitiesActivity : BaseActivity<AmenitiesPresenter,
    ActivityHotelAmenitiesBinding>(), AmenitiesView {

  private var amenities: List<AmenitiesHotelFacility>? = null

  override fun getActivityTitle(): String {
    return getString(R.string.hotel_amenities)
  }

  override fun onActivityCreated(bundle: Bundle?) {
    presenter = Injection.presenter(this)
    setUpActionBar(binding?.toolbar)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
    // Without extras, amenities stays null and nothing is bound.
    if (intent?.extras != null) {
      amenities = HotelIntentUtils.toAmenitiesHotelFacilities(intent)
    }
    initView()
  }

  private fun initView() {
    // A null or empty list leaves HotelAmenitiesView unbound, so the screen shows only the toolbar
    // and whatever the layout displays by default.
    if (amenities != null && CollectionsUtil.isNotEmpty(amenities)) {
      val amenitiesView: HotelAmenitiesView? = binding?.hotelAmenitiesView
      amenitiesView?.bindData(amenities)
    }
  }

  override fun getViewBinding(): ActivityHotelAmenitiesBinding {
    return ActivityHotelAmenitiesBinding.inflate(layoutInflater)
  }
}

/*
 * Full-screen map: the starting Intent carries a CountryMap serialised as JSON plus a map colour
 * string, and the activity draws them with a Compose FullMapWebView. A country tap reads the
 * country list from the Intent again and, if the list is not empty, opens it in a
 * CountryBottomSheet. The presenter comes from Injection before the binding is set up.
 */
package com.elnerel.profile.profile.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.JsonUtils
import com.elnerel.databinding.ActivityFullMapBinding
import com.elnerel.model.profile.Country
import com.elnerel.model.profile.CountryMap
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.profile.view.FullMapWebView
import com.newtravel.R

class FullMapActivity : BaseActivity<FullMaPresenter, ActivityFullMapBinding>(), FullMapView {

    private fun getCountries(): CountryMap {
        // Parses the JSON under the MYLOGS extra on every call, so the map and the click handler
        // each build their own CountryMap.
        return JsonUtils.fromJson(intent?.getStringExtra("MYLOGS"), CountryMap::class.java)
    }

    override fun getActivityTitle(): String = getString(R.string.map)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)

        binding?.let { dataBinding ->
            setUpActionBar(dataBinding.toolbar, R.drawable.hotel_close_ic)
            dataBinding.mapView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // If the mapColor extra is missing, an empty string is passed as the colour.
                    FullMapWebView(
                        countryMap = getCountries(),
                        mapColor = intent.getStringExtra("mapColor") ?: "",
                        onCountriesClick = {
                            val countries = getCountries().countries
                            if (!countries.isNullOrEmpty()) {
                                openCountryListView(countries)
                            }
                        },
                    )
                }
            }
        }
    }

    private fun openCountryListView(country: List<Country>) {
        // The sheet is shown with an empty fragment tag.
        CountryBottomSheet
            .newInstance(country)
            .show(supportFragmentManager, "")
    }

    override fun getViewBinding(): ActivityFullMapBinding {
        return ActivityFullMapBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Builds the Intent whose extras this activity reads back. myLogs is serialised with
         * JsonUtils under MYLOGS, which getCountries later decodes.
         */
        fun getIntent(context: Context?, myLogs: CountryMap, typeId: Int, mapColor: String): Intent =
            Intent(context, FullMapActivity::class.java)
                .putExtra("MYLOGS", JsonUtils.toJson(myLogs))
                .putExtra("Type_ID", typeId)
                .putExtra("mapColor", mapColor)
    }
}

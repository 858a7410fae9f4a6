/*
 * Collects options for the location search screen through chained setters, then build() writes
 * them all as extras on an Intent for SearchLocationsActivity. The companion's readers pull the
 * same keys back, falling back to R.string.EMPTY or FLIGHTS for a null intent. toAirportIntent and
 * toLocation form a second pair for handing the chosen LocationModel back. Setters can run in any
 * order, and build() uses the fields as they stand when it is called.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent

import com.elnerel.location.SearchLocationsActivity
import com.elnerel.model.location.LocationModel
import com.elnerel.search.SearchFormPagerFragment
import com.newtravel.R

class LocationsSearchIntentBuilder(private val context: Context) {

    /**
     * Nullable, but it starts as FLIGHTS, matching the value toSearchPageType returns for a null
     * intent.
     */
    private var searchPageType: SearchFormPagerFragment.SearchPageType? = SearchFormPagerFragment.SearchPageType.FLIGHTS
    var isOrigin: Boolean = false
        private set
    private var showNearbyLocation: Boolean = false
    /**
     * build() always writes this field, so an unset hint arrives as 0, not R.string.EMPTY. The
     * reader's R.string.EMPTY default applies only when the key is missing. The same holds for
     * titleResId.
     */
    private var hintResId: Int = 0
    private var titleResId: Int = 0

    fun build(): Intent {
        return Intent(context, SearchLocationsActivity::class.java)
            .apply {
                // The enum goes in through the Serializable overload, which is why
                // toSearchPageType reads it with getSerializableExtra.
                putExtra("LocationsSearchIntentBuilder.EXTRA_SEARCH_PAGE_TYPE", searchPageType)
                putExtra("LocationsSearchIntentBuilder.EXTRA_ORIGIN", isOrigin)
                putExtra("LocationsSearchIntentBuilder.EXTRA_HINT_RES_ID", hintResId)
                putExtra("LocationsSearchIntentBuilder.EXTRA_TITLE_RES_ID", titleResId)
                putExtra("LocationsSearchIntentBuilder.EXTRA_SEARCH_SHOW_INCLUDE_NEAR_LOCATION",showNearbyLocation)
            }

    }

    fun setHintResId(hintResId: Int): LocationsSearchIntentBuilder {
        this.hintResId = hintResId
        return  this
    }

    fun setOrigin(origin: Boolean): LocationsSearchIntentBuilder {
        this.isOrigin = origin
        return this
    }
    fun setShowNearbyLocatoin(showNearbyLocatoin: Boolean): LocationsSearchIntentBuilder {
        this.showNearbyLocation = showNearbyLocatoin
        return this
    }

    fun setTitleResId(titleResId: Int): LocationsSearchIntentBuilder {
        this.titleResId = titleResId
        return  this
    }

    fun setType(type: SearchFormPagerFragment.SearchPageType): LocationsSearchIntentBuilder {
        this.searchPageType = type
        return  this
    }

    companion object {

        /**
         * This changes includeNearbyAirports on the caller's own LocationModel before storing it.
         * A null location still writes the key, with a null value.
         */
        fun toAirportIntent(locationModel: LocationModel?, includeNearbyAirports:Boolean) = Intent().apply {
            locationModel?.includeNearbyAirports=includeNearbyAirports
            putExtra("LocationsSearchIntentBuilder.EXTRA_SELECTED_LOCATION", locationModel)
        }

        fun toHintResId(intent: Intent?) = intent?.getIntExtra("LocationsSearchIntentBuilder.EXTRA_HINT_RES_ID", R.string.EMPTY) ?: R.string.EMPTY

        fun toLocation(intent: Intent?) = intent?.getParcelableExtra<LocationModel>("LocationsSearchIntentBuilder.EXTRA_SELECTED_LOCATION")

        fun screenTitleResId(intent: Intent?) = intent?.getIntExtra("LocationsSearchIntentBuilder.EXTRA_TITLE_RES_ID", R.string.EMPTY) ?: R.string.EMPTY

        /**
         * A null intent gives FLIGHTS, but an intent without the key gives null. A value of
         * another type makes the cast throw.
         */
        fun toSearchPageType(intent: Intent?): SearchFormPagerFragment.SearchPageType?{
            return if (intent==null)
                SearchFormPagerFragment.SearchPageType.FLIGHTS
            else
                intent.getSerializableExtra("LocationsSearchIntentBuilder.EXTRA_SEARCH_PAGE_TYPE")  as SearchFormPagerFragment.SearchPageType?
        }
    }
}

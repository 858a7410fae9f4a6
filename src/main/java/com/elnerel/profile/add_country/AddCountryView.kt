package com.elnerel.profile.add_country

import com.elnerel.model.profile.Country
import com.elnerel.mvp.BaseView

/**
 * View of the add country screen.
 */
interface AddCountryView : BaseView {

    /**
     * Shows the given countries.
     */
    fun showCountries(countries: List<Country>)
}

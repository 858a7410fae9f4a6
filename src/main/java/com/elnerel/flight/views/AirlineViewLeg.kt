/*
 * Shows the airline name and logo for one flight leg, and also shows an Umrah badge when the
 * caller asks for it.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.ImageUtils
import com.elnerel.databinding.AirlineLogoViewBinding
import com.newtravel.R

class AirlineViewLeg
@JvmOverloads
constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    var airlineLogoBinding: AirlineLogoViewBinding =
        AirlineLogoViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(
        baseUrl: String,
        legAirlineLogos: List<String>,
        legAirlinesNames: List<String>,
        isUmrah: Boolean
    ) {
        // More than one airline name collapses into the shared multi-airline label; otherwise the
        // first name is used, or empty text when the list is empty.
        airlineLogoBinding.airlineName.text = if (CollectionsUtil.size(legAirlinesNames) > 1) {
            resources.getString(R.string.multi_airlines)
        } else {
            CollectionsUtil.getOrDefault(legAirlinesNames, 0, "")
        }
        airlineLogoBinding.logo.layoutParams
        if (isUmrah) {
            airlineLogoBinding.umrahLogo.visibility = VISIBLE
        }
        // Logo lists that pass isNotEmptyAboveMinimum with 2 get the generic multi-airline
        // drawable. Otherwise the first logo path is appended to baseUrl and loaded, with an empty
        // path as the fallback.
        if (!CollectionsUtil.isNotEmptyAboveMinimum(legAirlineLogos, 2)) {
            ImageUtils.load(baseUrl + CollectionsUtil.getOrDefault(legAirlineLogos, 0, ""), airlineLogoBinding.logo)
        } else {
            ImageUtils.load(airlineLogoBinding.logo, R.drawable.ic_multi_airline)
        }
    }
}

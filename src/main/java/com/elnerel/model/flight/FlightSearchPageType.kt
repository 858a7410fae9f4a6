/*
 * Lists the flight search tabs, each with a string resource for its title and the key used to look
 * it up.
 */
package com.elnerel.model.flight

import com.elnerel.common.utils.StringUtils
import com.newtravel.R

enum class FlightSearchPageType(val tabTitleId: Int, val keyName: String) {
    ONEWAY(R.string.one_way, "OneWay"),
    ROUNDTRIP(R.string.round_trip, "RoundTrip"),
    MULTICITY(R.string.multi_city, "MultiCity");

    companion object {
        @JvmStatic
        fun getByKey(pageType: String): FlightSearchPageType {
            if (StringUtils.isEmpty(pageType)) {
                return ROUNDTRIP
            }
            if (pageType == ONEWAY.keyName) {
                return ONEWAY
            }
            if (pageType == ROUNDTRIP.keyName) {
                return ROUNDTRIP
            }
            if (pageType == MULTICITY.keyName) {
                return MULTICITY
            }
            return ROUNDTRIP

        }
    }
}

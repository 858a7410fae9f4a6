package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.profile.PreferenceAmenity

/**
 * Response that carries only the amenities list
 */
class HotelPreferencesAmenitiesResponse : BaseNetworkModel<ArrayList<PreferenceAmenity>>()

package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.profile.Preferences

/**
 * Response that carries the hotel preferences
 */
class HotelPreferencesResponse : BaseNetworkModel<Preferences>()

/*
 * Network response type whose payload, as given by BaseNetworkModel, is a CountryMap.
 */
package com.elnerel.model.profile

import com.elnerel.model.BaseNetworkModel

class CountryMapResponse : BaseNetworkModel<CountryMap>()

/*
 * Network response wrapper whose payload is a nullable AdResponse ad list.
 */
package com.elnerel.model.discount

import com.elnerel.model.BaseNetworkModel

class AvailableAdsResponse : BaseNetworkModel<AdResponse?>()

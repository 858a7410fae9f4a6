/*
 * Binds BaseNetworkModel's type parameter to Boolean for a price-guarantee availability reply.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel

class PriceGuaranteeAvailableResponse : BaseNetworkModel<Boolean>()

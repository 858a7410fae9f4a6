/*
 * Specialises BaseNetworkModel with Boolean as its type argument and adds nothing else.
 */
package com.elnerel.model.accommodation

import com.elnerel.model.BaseNetworkModel

class ValidatePriceGuaranteeLocationResponse : BaseNetworkModel<Boolean>()

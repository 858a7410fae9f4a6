/*
 * Binds the generic BaseNetworkModel response wrapper to PaymentStatusV3 as its payload type.
 */
package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel

class CheckPaymentStatusResponseV3: BaseNetworkModel<PaymentStatusV3>()

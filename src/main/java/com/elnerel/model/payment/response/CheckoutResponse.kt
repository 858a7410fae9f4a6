/*
 * Binds BaseNetworkModel's type parameter to CheckoutModel for checkout responses.
 */
package com.elnerel.model.payment.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.payment.CheckoutModel

class CheckoutResponse : BaseNetworkModel<CheckoutModel>()

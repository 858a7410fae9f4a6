package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel

/**
 * GeneratePaymentForm response.
 *
 */

object GeneratePaymentFormResponse : BaseNetworkModel<GeneratePaymentForm>()

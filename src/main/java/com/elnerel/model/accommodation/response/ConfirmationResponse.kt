package com.elnerel.model.accommodation.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.accommodation.CheckoutConfirmation

/**
 * Confirmation response.
 *
 */

class ConfirmationResponse: BaseNetworkModel<CheckoutConfirmation>()

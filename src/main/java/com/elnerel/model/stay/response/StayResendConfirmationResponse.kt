/*
 * Nullable Boolean payload variant of BaseNetworkModel; it declares no members itself.
 */
package com.elnerel.model.stay.response

import com.elnerel.model.BaseNetworkModel

class StayResendConfirmationResponse : BaseNetworkModel<Boolean?>()

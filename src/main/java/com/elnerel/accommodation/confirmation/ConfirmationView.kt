/*
 * Hotel confirmation view, adding price-guarantee navigation to the base flow.
 */
package com.elnerel.accommodation.confirmation

import com.elnerel.common.confirmation.BaseConfirmationFlow

interface ConfirmationView<Booking> : BaseConfirmationFlow<Booking> {
    fun onPriceGuarantee(cartId: String?)
}

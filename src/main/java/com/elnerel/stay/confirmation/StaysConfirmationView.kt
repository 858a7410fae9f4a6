/*
 * Stay confirmation view that adds navigation to the price guarantee terms.
 */
package com.elnerel.stay.confirmation

import com.elnerel.common.confirmation.BaseConfirmationFlow

interface StaysConfirmationView<Booking> : BaseConfirmationFlow<Booking> {
    fun navigateToGuaranteeTerms(confirmationCode: String?)
}

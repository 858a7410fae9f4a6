/*
 * Immutable value holding six boolean flags, one per payment choice, compared field by field as a
 * data class.
 */
package com.elnerel.model.flight

data class PaymentOptionSelected(
    val stcSelected: Boolean,
    val tabbySplitSelected: Boolean,
    val tamaraSplitSelected: Boolean,
    val tamaraPaySelected: Boolean,
    val creditCardSelected: Boolean,
    val payLaterSelected: Boolean
)

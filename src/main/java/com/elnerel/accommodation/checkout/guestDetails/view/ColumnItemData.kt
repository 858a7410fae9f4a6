/*
 * Holds a title and subtitle pair; neither may be null.
 */
package com.elnerel.accommodation.checkout.guestDetails.view

data class ColumnItemData(
    val title: String,
    val subTitle: String
)

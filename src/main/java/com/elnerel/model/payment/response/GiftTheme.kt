/*
 * Four Int color values for drawing a gift, normal and expanded.
 */
package com.elnerel.model.payment.response

data class GiftTheme(
    val backgroundColor: Int,
    val borderColor: Int,
    val imageTintColor: Int,
    val expandedBackgroundColor: Int
)

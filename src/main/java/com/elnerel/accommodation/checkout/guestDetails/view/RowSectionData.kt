/*
 * Pairs two ColumnItemData values as the first and second columns of one row.
 */
package com.elnerel.accommodation.checkout.guestDetails.view

data class RowSectionData(
    val column1: ColumnItemData, val column2: ColumnItemData,
    )

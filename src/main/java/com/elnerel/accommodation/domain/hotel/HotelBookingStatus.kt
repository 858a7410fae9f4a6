/*
 * Classifies booking status strings through companion functions called on the interface name, each
 * comparing the given status against one fixed label with StringUtils.isEquel.
 */
package com.elnerel.accommodation.domain.hotel

import com.elnerel.common.utils.StringUtils

interface HotelBookingStatus {
    companion object{
    fun isCreated(status: String?): Boolean {
        // A status that StringUtils.isEmpty accepts also counts as created, alongside an exact
        // "Created" match.
        return StringUtils.isEquel("Created", status) || StringUtils.isEmpty(status)
    }

    fun isConfirmed(status: String?): Boolean {
        return StringUtils.isEquel("Confirmed", status)
    }

    fun isRefunded(status: String?): Boolean {
        return StringUtils.isEquel("Refunded", status)
    }

    fun isPending(status: String?): Boolean {
        return StringUtils.isEquel("Pending", status)
    }

    fun isPartiallyPaid(status: String?): Boolean {
        return StringUtils.isEquel("Partially Paid", status)
    }

    fun isCanceled(status: String?): Boolean {
        return StringUtils.isEquel("Cancelled", status)
    }}
}

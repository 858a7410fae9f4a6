/*
 * Booking update actions whose toString gives the wire value "cancel" or "modify".
 */
package com.elnerel.model.profile.request

enum class UpdateBookingAction(private val actionName: String) {
    Cancel("cancel"),
    Modify("modify");

    override fun toString(): String {
        return actionName
    }
}

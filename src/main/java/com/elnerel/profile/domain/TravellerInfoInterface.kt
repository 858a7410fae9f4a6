/*
 * Read-only traveller details. phoneCode is a non-null Int, and the other values may be null.
 */
package com.elnerel.profile.domain

interface TravellerInfoInterface {
    val firstName: String?
    val lastName: String?
    val birthDate: String?
    val email: String?
    val phoneCode: Int
    val phoneNumber: String?
    val nationality: String?
    val title: String?
    fun hasPhone(): Boolean
}

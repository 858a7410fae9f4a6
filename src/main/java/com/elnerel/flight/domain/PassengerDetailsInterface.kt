/*
 * Declares the passenger-document predicates and values that PassengerDetailWrapper implements
 * from its details request.
 */
package com.elnerel.flight.domain

interface PassengerDetailsInterface {
    fun hasNationality(): Boolean
    fun hasIssuing(): Boolean
    fun hasPassport(): Boolean
    fun isTypePassport(): Boolean
    fun isTypeID(): Boolean
    fun isTypeIqama(): Boolean
    fun isPassportHasExpire(): Boolean
    fun isPassportHasIssuingDate(): Boolean
    fun isPassportHasNum(): Boolean

    /**
     * Every value is nullable; PassengerDetailWrapper returns null when no source applies.
     */
    val nationality: String?
    val nationalityNumber: String?
    val nationalityIssuing: String?
    val nationalityExpireDate: String?
    val passportNumber: String?
    val passportIssuing: String?
    val passportExpireDate: String?
    val documentNumber: String?
    val expireDate: String?
    val issuing: String?
    val issuingDate: String?
}

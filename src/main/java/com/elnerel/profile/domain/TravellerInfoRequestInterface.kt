/*
 * A setter contract that fills a traveller request field by field, from names and gender through
 * identity and passport documents to phone.
 */
package com.elnerel.profile.domain

interface TravellerInfoRequestInterface {
    fun setTitle(title: String?)
    fun setFirstName(firstName: String?)
    fun setLastName(lastName: String?)
    fun setGender(male: Boolean)
    fun setBirthDate(mappedBirthDate: String?)
    fun setNationality(nationality: String?)
    fun setEmail(email: String?)
    fun setSocialNo(socialNo: String?)
    fun setSocialNoNationality(socialNoNationality: String?)
    fun setSocialNoExpirationDate(socialNoExpirationDate: String?)
    fun setSocialNoIssuingCountry(socialNoIssuingCountry: String?)
    fun setPassportNo(passportNo: String?)
    fun setPassportExpirationDate(passportExpirationDate: String?)
    fun setPassportIssuingDate(passportIssuingDate: String?)
    fun setPassportNationality(nationality: String?)
    fun setPassportIssuingCountry(issuingCountry: String?)
    /**
     * The code and the number are set together in one call.
     */
    fun setPhone(internationalPhoneCode: String?, phone: String?)

    /**
     * The last four setters have empty default bodies. Implementers may skip them, and calls on
     * such implementations do nothing.
     */
    fun setIssuingCountry(issuingCountry: String?) {}

    fun setDocumentIssuingDate(issuingDate: String?) {}

    fun setDocumentExpiryDate(expiryDate: String?) {}

    fun setDocumentDetails(documentDetails: String?) {}
}

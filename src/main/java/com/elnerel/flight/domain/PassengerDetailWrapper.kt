/*
 * Wraps one passenger's details request together with infant handlers, errors and profile
 * travellers, and answers the document questions of PassengerDetailsInterface from it. Each
 * nationality and passport getter first checks the entered document through the predicates further
 * down, such as hasDocument, hasNationality, isTypeID and hasPassport. When isRelativeraveller is
 * true and that check fails, the getter falls back to a saved default document from
 * getSavedDocument or to the docs list; otherwise it returns null. The companion Parceler writes
 * the detail and the three lists in a fixed order, and the Parcel constructor reads them back in
 * that same order.
 */
package com.elnerel.flight.domain

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.flight.InfantHandler
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.profile.Traveller
import com.elnerel.profile.profile.documents.DocumentsPresenter.UserDocumentType
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerDetailWrapper(
    val passengerDetail: PassengerDetailsRequest.PassengerDetail?,
    val infantHandlers: List<InfantHandler>?,
    val errors: List<GlobalResultError.Error>?,
    val profileTravellers: List<Traveller>?
) : Parcelable, PassengerDetailsInterface {

    // Lists are read back as parcelable arrays; an element type that does not fit yields a null list.
    constructor(parcel: Parcel?) : this(
        parcel?.readParcelable(PassengerDetailsRequest.PassengerDetail::class.java.classLoader),
        (parcel?.readParcelableArray(InfantHandler::class.java.classLoader) ?: arrayOf<Parcelable>()).toList()
            as? List<InfantHandler>,
        (parcel?.readParcelableArray(GlobalResultError.Error::class.java.classLoader) ?: arrayOf<Parcelable>()).toList()
            as? List<GlobalResultError.Error>,
        (parcel?.readParcelableArray(Traveller::class.java.classLoader) ?: arrayOf<Parcelable>()).toList()
            as? List<Traveller>
    )

    /**
     * Comes from the passenger detail itself, not from its document, yet hasNationality tests this
     * value.
     */
    override val nationality: String?
        get() {
            return passengerDetail?.nationality
        }

    /**
     * For a relative traveller the entered document wins when hasNationality and isTypeID both
     * hold. Otherwise the saved NATIONAL_ID document's number is used, or null when none is saved.
     * Example: an entered passport-type document and a saved national ID numbered 123 give 123 for
     * a relative traveller but null for anyone else.
     */
    override val nationalityNumber: String?
        get() {
            var value: String? = null
            if (passengerDetail?.isRelativeraveller == true) {
                // Holds the saved NATIONAL_ID default document, fetched even when the entered
                // document ends up being used.
                val passport = getSavedDocument(UserDocumentType.NATIONAL_ID)
                if (hasNationality() && isTypeID()) {
                    value = passengerDetail.document?.details?.number
                } else if (passport != null) {
                    value = passport.details?.number
                }
            } else {
                if (hasNationality() && isTypeID()) {
                    return passengerDetail?.document?.details?.number
                }
            }
            return value
        }

    /**
     * Picks its source the same way as nationalityNumber, with the issuing country passed through
     * StringUtils.getAfterSpace in every branch.
     */
    override val nationalityIssuing: String?
        get() {
            var value: String? = null
            if (passengerDetail?.isRelativeraveller == true) {
                val passport = getSavedDocument(UserDocumentType.NATIONAL_ID)
                if (hasNationality() && isTypeID()) {
                    value = StringUtils.getAfterSpace(passengerDetail.document?.details?.issuingCountry)
                } else if (passport != null) {
                    value =
                        StringUtils.getAfterSpace(passport.details?.issuingCountry)
                }
            } else {
                if (hasNationality() && isTypeID()) {
                    return StringUtils.getAfterSpace(passengerDetail?.document?.details?.issuingCountry)
                }
            }
            return value
        }

    override val nationalityExpireDate: String?
        get() {
            var value: String? = null
            if (passengerDetail?.isRelativeraveller == true) {
                val passport = getSavedDocument(UserDocumentType.NATIONAL_ID)
                if (hasNationality() && isTypeID()) {
                    value = StringUtils.getAfterSpace(passengerDetail.document?.details?.expiryDate)
                } else if (passport != null) {
                    // When the saved national ID has no expiry date, the entered document's expiry
                    // date is used instead, even though that document failed the check above.
                    value =
                        if (StringUtils.isNotEmpty(passport.details?.expiryDate)) {
                            StringUtils.getAfterSpace(passport.details?.expiryDate)
                        } else {
                            StringUtils.getAfterSpace(passengerDetail.document?.details?.expiryDate)
                        }
                }
            } else {
                if (hasNationality() && isTypeID()) {
                    return StringUtils.getAfterSpace(passengerDetail?.document?.details?.expiryDate)
                }
            }
            return value
        }

    /**
     * Here the relative-traveller fallback reads the docs list, not getSavedDocument: it takes the
     * identityNo of the first entry typed PASSPORT, or null if none matches or docs is null. Other
     * travellers get a number only when hasPassport holds.
     */
    override val passportNumber: String?
        get() {
            var value: String? = null
            if (passengerDetail?.isRelativeraveller == true) {
                if (hasPassport()) {
                    value = passengerDetail.document?.details?.number
                } else {
                    value =
                        passengerDetail.docs?.firstOrNull { d -> d?.documentType == UserDocumentType.PASSPORT }?.identityNo
                }
            } else {
                if (hasPassport()) {
                    return passengerDetail?.document?.details?.number
                }
            }
            return value
        }

    /**
     * Gated by isTypePassport and hasIssuing rather than by hasPassport.
     */
    override val passportIssuing: String?
        get() {
            var value: String? = null
            if (passengerDetail?.isRelativeraveller == true) {
                val passport = getSavedDocument(UserDocumentType.PASSPORT)
                if (isTypePassport() && hasIssuing()) {
                    value = StringUtils.getAfterSpace(passengerDetail.document?.details?.issuingCountry)
                } else {
                    value =
                        StringUtils.getAfterSpace(passport?.details?.issuingCountry)
                }
            } else {
                if (isTypePassport() && hasIssuing()) {
                    return StringUtils.getAfterSpace(passengerDetail?.document?.details?.issuingCountry)
                }
            }
            return value
        }

    /**
     * isPassportHasExpire needs hasPassport, a document with details and a non-empty expireDate,
     * so the entered expiry is used only when all three hold. Otherwise a relative traveller gets
     * the saved PASSPORT expiry, or null.
     */
    override val passportExpireDate: String?
        get() {
            var value: String? = null
            if (passengerDetail?.isRelativeraveller == true) {
                val passport = getSavedDocument(UserDocumentType.PASSPORT)
                if (isPassportHasExpire()) {
                    value =
                        StringUtils.getAfterSpace(passengerDetail.document?.details?.expiryDate)
                } else if (passport != null) {
                    value = StringUtils.getAfterSpace(passport.details?.expiryDate)
                }

            } else {
                if (isPassportHasExpire()) {
                    return StringUtils.getAfterSpace(passengerDetail?.document?.details?.expiryDate)
                }
            }
            return value
        }

    override val documentNumber: String?
        get() {
            return passengerDetail?.document?.details?.number
        }

    /**
     * Returns the raw issuing country, while the nationality and passport getters apply
     * getAfterSpace; hasIssuing tests this raw value.
     */
    override val issuing: String?
        get() {
            return passengerDetail?.document?.details?.issuingCountry
        }

    override val expireDate: String?
        get() {
            return StringUtils.getAfterSpace(passengerDetail?.document?.details?.expiryDate)
        }

    override val issuingDate: String?
        get() {
            return StringUtils.getAfterSpace(passengerDetail?.document?.details?.issuingDate)
        }

    /**
     * Both this and hasIssuing require the entered document to have details before looking at the
     * value.
     */
    override fun hasNationality(): Boolean {
        return hasDocument() && StringUtils.isNotEmpty(nationality)
    }

    override fun hasIssuing(): Boolean {
        return hasDocument() && StringUtils.isNotEmpty(issuing)
    }

    override fun hasPassport(): Boolean {
        return passengerDetail?.hasPassport() == true
    }

    override fun isTypeID(): Boolean {
        return passengerDetail?.document?.isID == true
    }


    override fun isTypeIqama(): Boolean {
        return passengerDetail?.document?.isIqama == true
    }

    override fun isTypePassport(): Boolean {
        return passengerDetail?.document?.isPassport == true
    }

    override fun isPassportHasExpire(): Boolean {
        return hasPassport() && hasDocument() && StringUtils.isNotEmpty(expireDate)
    }

    override fun isPassportHasIssuingDate(): Boolean {
        return hasPassport() && hasDocument() && StringUtils.isNotEmpty(issuingDate)
    }

    /**
     * Unlike the two predicates above, this does not require hasPassport.
     */
    override fun isPassportHasNum(): Boolean {
        return hasDocument() && StringUtils.isNotEmpty(documentNumber)
    }

    /**
     * Delegates to the detail's getDefaultSavedValue for the given type; null when there is no
     * detail.
     */
    fun getSavedDocument(type: UserDocumentType): PassengerDetailsRequest.Document? {
        return passengerDetail?.getDefaultSavedValue(type)
    }

    fun hasDocument(): Boolean {
        return passengerDetail?.document?.details != null
    }

    fun isIamTraveller(): Boolean {
        return passengerDetail?.isIamTraveller == true
    }

    fun isPhoneAndMobileRequired(): Boolean {
        return passengerDetail?.isPhoneAndMobileRequired == true
    }

    /**
     * True only when the flag is set, nationality is non-null and it is in gccSaudiHashSet of the
     * FlightRequestManager instance. A null instance or set gives false.
     */
    fun isShowNationalID(): Boolean {
        return passengerDetail?.isShowNationalID == true && passengerDetail.nationality != null &&
            FlightRequestManager.getInstance()?.gccSaudiHashSet?.contains(
                passengerDetail.nationality
            ) == true
    }

    fun isShowPassport(): Boolean {
        return passengerDetail?.isShowPassport == true
    }

    companion object : Parceler<PassengerDetailWrapper> {
        override fun create(parcel: Parcel): PassengerDetailWrapper {
            return PassengerDetailWrapper(parcel)
        }

        /**
         * Null lists are written as empty arrays, so after a round trip they read back empty, not
         * null. The write order must match the Parcel constructor.
         */
        override fun PassengerDetailWrapper.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(passengerDetail, flags)
            parcel.writeParcelableArray((infantHandlers ?: emptyList()).toTypedArray(), flags)
            parcel.writeParcelableArray((errors ?: emptyList()).toTypedArray(), flags)
            parcel.writeParcelableArray((profileTravellers ?: emptyList()).toTypedArray(), flags)
        }
    }
}

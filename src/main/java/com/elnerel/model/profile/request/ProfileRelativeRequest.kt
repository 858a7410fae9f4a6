/*
 * Holds a traveller's personal, passport and social-number details, filled through the
 * TravellerInfoRequestInterface setters and written by Gson under snake_case keys. Each value is a
 * nullable string except relationId. Some interface setters store their value in a field whose
 * name differs from the setter. Parceler can carry the object as a Parcel.
 */
package com.elnerel.model.profile.request

import com.elnerel.model.profile.UserDocument
import com.elnerel.profile.domain.TravellerInfoRequestInterface
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class ProfileRelativeRequest : TravellerInfoRequestInterface {
    @JvmField
    @SerializedName("first_name")
    @Expose
    var firstName: String? = null

    @JvmField
    @SerializedName("last_name")
    @Expose
    var lastName: String? = null

    @JvmField
    @SerializedName("email")
    @Expose
    var email: String? = null

    @JvmField
    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @JvmField
    @SerializedName("residence_country")
    @Expose
    var residenceCountry: String? = null

    @JvmField
    @SerializedName("passport_no")
    @Expose
    var passportNo: String? = null

    @JvmField
    @SerializedName("birth_date")
    @Expose
    var birthDate: String? = null

    @JvmField
    @SerializedName("passport_issuing_date")
    @Expose
    var passportIssuingDate: String? = null

    @JvmField
    @SerializedName("passport_expiration_date")
    @Expose
    var passportExpirationDate: String? = null

    @JvmField
    @SerializedName("passport_nationality")
    @Expose
    var passportNationality: String? = null

    @JvmField
    @SerializedName("passport_issuing_country")
    @Expose
    var passportIssuingCountry: String? = null

    @JvmField
    @SerializedName("social_no")
    @Expose
    var socialNo: String? = null

    @JvmField
    @SerializedName("social_no_nationality")
    @Expose
    var socialNoNationality: String? = null

    @JvmField
    @SerializedName("social_no_expiration_date")
    @Expose
    var socialNoExpirationDate: String? = null

    @JvmField
    @SerializedName("social_no_issuing_country")
    @Expose
    var socialNoIssuingCountry: String? = null

    @JvmField
    @SerializedName("title")
    @Expose
    var title: String? = null

    /**
     * Defaults to 1 and is sent as a JSON number; no setter in this class changes it.
     */
    @JvmField
    @SerializedName("relation_id")
    @Expose
    var relationId = 1

    /**
     * Only these three fields have explicit getters; other values are read from the public fields.
     */
    fun getBirthDate(): String? = birthDate

    fun getFirstName(): String? = firstName

    fun getTitle(): String? = title

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun setFirstName(firstName: String?) {
        this.firstName = firstName
    }

    override fun setLastName(lastName: String?) {
        this.lastName = lastName
    }

    override fun setEmail(email: String?) {
        this.email = email
    }

    override fun setBirthDate(birthDate: String?) {
        this.birthDate = birthDate
    }

    override fun setGender(isMale: Boolean) {}
    /**
     * The interface's nationality value is stored as residence_country, not passport_nationality,
     * which has its own setter.
     */
    override fun setNationality(nationality: String?) {
        residenceCountry = nationality
    }

    override fun setPassportNo(passportNo: String?) {
        this.passportNo = passportNo
    }

    override fun setPassportIssuingDate(issuingDate: String?) {
        passportIssuingDate = issuingDate
    }

    override fun setPassportExpirationDate(expirationDate: String?) {
        passportExpirationDate = expirationDate
    }

    override fun setPassportNationality(nationality: String?) {
        passportNationality = nationality
    }

    override fun setPassportIssuingCountry(issuingCountry: String?) {
        passportIssuingCountry = issuingCountry
    }

    override fun setSocialNo(socialNo: String?) {
        this.socialNo = socialNo
    }

    override fun setSocialNoNationality(socialNoNationality: String?) {
        this.socialNoNationality = socialNoNationality
    }

    override fun setSocialNoExpirationDate(socialNoExpirationDate: String?) {
        this.socialNoExpirationDate = socialNoExpirationDate
    }

    override fun setSocialNoIssuingCountry(socialNoIssuingCountry: String?) {
        this.socialNoIssuingCountry = socialNoIssuingCountry
    }

    /**
     * Joins a plus sign, the dialling code and the number with no separator. For example, code "1"
     * and phone "5550100" give "+15550100".
     */
    override fun setPhone(code: String?, phone: String?) {
        this.phone = "+$code$phone"
    }

    fun setDocuments(documents: List<UserDocument>?) {
    }
}

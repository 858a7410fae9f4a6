/*
 * Models the passengers of a flight booking in three shapes: PassengerDetail for the entry form,
 * PassengerDetailNetwork for the JSON and Parcel form it extends, and PassengerRequest, which
 * flattens one PassengerDetail into flat request fields. getPassengerDetailsUI builds the starting
 * list, giving each passenger a running index and a DocumentValidation chosen by passenger type
 * and by allLegsDepArrInGCC. Profile, document-list and per-field setters then fill each
 * passenger, and isValidPassenger checks the result against that validation. Passport, national ID
 * and Iqama data all share one Document whose single Details object they overwrite, and the type
 * is set by whichever setter ran last. Each Parcelable writes and reads its fields in one fixed
 * order, which both sides must keep in step.
 */
package com.elnerel.model.flight.request

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.StringUtils
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.DocumentValidation
import com.elnerel.model.flight.ExtraBaggage
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.request.ancillaries.PaxBaggage
import com.elnerel.model.flight.request.ancillaries.PaxSeatInfo
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.UserDocument
import com.elnerel.profile.domain.TravellerInfoInterface
import com.elnerel.profile.domain.TravellerInfoRequestInterface
import com.elnerel.profile.profile.documents.DocumentsPresenter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Outer request body: its own serialized fields are the passenger list, payment choice and
 * platform declared near the end, and the nested types carry the per-passenger data.
 */
class PassengerDetailsRequest {

    /**
     * Form-side passenger. It adds three things to the network fields: a position in the booking,
     * the document rules for that position, and a selection flag. isSelected is not written to the
     * parcel, so it reads false after a parcel round trip.
     */
    class PassengerDetail : PassengerDetailNetwork, Parcelable {

        var isSelected: Boolean = false

        @JvmField
        var passengerIndex: Int = 0

        @JvmField
        var documentValidation: DocumentValidation? = null

        /**
         * The parent constructor runs first, so the parent's fields are read before passengerIndex
         * and documentValidation, matching the order writeToParcel uses. A null parcel gives index
         * 0 and no validation, which is how the no-argument constructor builds an empty passenger.
         */
        constructor(parcel: Parcel?) : super(parcel) {
            passengerIndex = parcel?.readInt() ?: 0
            documentValidation = parcel?.readParcelable(
                DocumentValidation::class.java.classLoader
            )
        }

        constructor() : this(null)

        /**
         * Passes document.type through StringUtils.capitalize. PassengerRequest sends the result
         * as documentType, so it follows the last document setter that ran.
         */
        fun getDocumentType(): String? {
            return StringUtils.capitalize(document?.type)
        }

        /**
         * Index 0 goes to the first passenger built by getPassengerDetailsUI: the first adult, or
         * the first child when no adults are requested.
         */
        val isMainPassenger: Boolean
            get() = passengerIndex == 0

        /**
         * With no DocumentValidation set, this flag and the three below read false, so
         * isValidPassenger then asks for no document.
         */
        val isRequiredAtLeastOneDoc: Boolean
            get() = documentValidation?.requiredAtLeastOneDoc ?: false

        val isRequirePassport: Boolean
            get() = documentValidation?.requirePassport ?: false

        val isShowNationalID: Boolean
            get() = documentValidation?.showNationalID ?: false

        val isShowPassport: Boolean
            get() = documentValidation?.showPassport ?: false

        val isPhoneAndMobileRequired: Boolean
            get() = isMainPassenger

        val isValidPassenger: Boolean
            get() {
                // Gender and birth date are checked together with the name. StringUtils.isNotEmpty
                // decides each field, and fullName must exist for any of the name parts to count.
                val fullNameValid = fullName != null &&
                        StringUtils.isNotEmpty(fullName?.title) &&
                        StringUtils.isNotEmpty(fullName?.firstName) &&
                        StringUtils.isNotEmpty(fullName?.lastName) &&
                        StringUtils.isNotEmpty(gender) &&
                        StringUtils.isNotEmpty(dob)

                // Email and phone are required only for the main passenger, so every other index
                // passes this part even with no contact data at all.
                val contactInfoValid = if (isPhoneAndMobileRequired) {
                    StringUtils.isNotEmpty(email) &&
                            phone != null &&
                            StringUtils.isNotEmpty(phone?.number) &&
                            StringUtils.isNotEmpty(phone?.code)
                } else true

                // requirePassport is tested first and wins over requiredAtLeastOneDoc. Example: a
                // passenger whose rules require a passport but whose document type is nationalId
                // fails, while the same passenger under at-least-one-document rules passes. Each
                // has* check also needs a non-null details object.
                val documentValid = when {
                    isRequirePassport -> hasPassport()
                    isRequiredAtLeastOneDoc -> hasPassport() || hasNationalId() || hasIqama()
                    else -> true
                }

                return fullNameValid && contactInfoValid && documentValid
            }

        override fun describeContents(): Int = 0

        /**
         * The parent's fields go first, then the two extra fields, mirroring the parcel
         * constructor. Changing the order on one side only shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(passengerIndex)
            parcel.writeParcelable(documentValidation, flags)
        }

        /**
         * Android reads this CREATOR from the concrete class when unparcelling a PassengerDetail,
         * so the index and validation come back with it.
         */
        companion object CREATOR : Parcelable.Creator<PassengerDetail> {
            override fun createFromParcel(parcel: Parcel): PassengerDetail {
                return PassengerDetail(parcel)
            }

            override fun newArray(size: Int): Array<PassengerDetail?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Holds the passenger fields sent as JSON and implements the traveller-info read and write
     * interfaces over them. It can also build its document from a profile or from a saved document
     * list. otherTravellers, profile and docs are not parcelled, so they are empty or null after a
     * round trip.
     */
    open class PassengerDetailNetwork : TravellerInfoInterface,
        TravellerInfoRequestInterface, Parcelable {
        @Expose(serialize = false)
        var otherTravellers: List<PassengerDetail?>? = null
        var isRelativeraveller: Boolean = false
        private var profile: Profile? = null
        /**
         * Filled by setWith(documents) and searched by getDefaultSavedValue; it keeps null entries
         * as given.
         */
        val docs: ArrayList<UserDocument?> = ArrayList<UserDocument?>()
        @JvmField
        var selectedTravellerId: String? = ""

        @JvmField
        @Expose
        @SerializedName("type")
        var type: String? = null

        @JvmField
        @Expose
        @SerializedName("full_name")
        var fullName: FullName? = null

        @JvmField
        @Expose
        @SerializedName(value = "dob", alternate = ["dateOfBirth"])
        var dob: String? = null

        @JvmField
        @Expose
        @SerializedName("adult_index_handling_infant")
        var adultIdHandlingInfant: Int? = null

        @JvmField
        @Expose
        @SerializedName("gender")
        var gender: String? = null

        @JvmField
        @Expose
        @SerializedName("document")
        var document: Document? = null

        @JvmField
        @Expose
        @SerializedName("phone")
        var phone: Phone? = null

        @JvmField
        @Expose
        @SerializedName("email")
        var mail: String? = null

        @JvmField
        @Expose
        @SerializedName("nationality")
        var passengerNationality: String? = null

        @Expose
        @SerializedName("frequentFlyerPrograme")
        var ffpNumber: List<FfpNumber>? = null

        var isIamTraveller: Boolean = false


        /**
         * A null type is looked up as an empty code; what comes back depends on
         * PassengerConfig.getPassengerByCode.
         */
        fun getType(): PassengerConfig {
            return PassengerConfig.getPassengerByCode(type ?: "")
        }

        val isAdult: Boolean get() {
            return PassengerConfig.ADULTS.code == type
        }

        val isChild: Boolean get() {
            return PassengerConfig.CHILDREN.code == type
        }

        /**
         * Covers both lap and seat infants; isLapInfant narrows this to lap infants only.
         */
        val isInfant: Boolean get() {
            return PassengerConfig.LAP_INFANTS.code == type || PassengerConfig.SEAT_INFANTS.code == type
        }

        val isLapInfant: Boolean get() {
            return PassengerConfig.LAP_INFANTS.code == type
        }

        /**
         * Reads null as an empty string, while passengerNationality itself, the JSON and the
         * parcel keep the null.
         */
        override val nationality: String? get() {
            return passengerNationality ?: ""
        }

        override fun setNationality(nationality: String?) {
            this.passengerNationality = nationality
        }



        /**
         * Joins title, first name and last name through StringUtils.concatenate. name below uses
         * FullName.getFullNameStr, which leaves the title out.
         */
        fun getFullName(): String {
            return StringUtils.concatenate(" ", title, firstName, lastName)
        }

        val name: String? get() {
            return fullName?.getFullNameStr()
        }

        override val email: String? get() {
            return mail
        }

        override fun setEmail(email: String?) {
            this.mail = email
        }

        /**
         * Parses the stored code twice, once for the check and once for the result. A code of "12"
         * gives 12, while a missing phone, a missing code or a code that is not an integer gives
         * -1.
         */
        override val phoneCode: Int get() {
            return if (phone?.code?.toIntOrNull() != null) phone?.code?.toIntOrNull()!! else -1
        }

        override val phoneNumber: String? get() {
            return phone?.number
        }

        override val birthDate: String? get() {
            return dob
        }

        override fun setBirthDate(birthDate: String?) {
            this.dob = birthDate
        }

        /**
         * Scans all of docs and keeps the last entry of the requested type, so with two saved
         * passports the later one wins. Returns null when nothing matches, and it never changes
         * document. The expiry date goes through StringUtils.getAfterSpace for every type, while
         * the issuing date goes through getDocumentExpireDateFormatted.
         */
        fun getDefaultSavedValue(type: DocumentsPresenter.UserDocumentType): Document? {
            var displayedDoc: UserDocument? = null
            for (d in docs) {
                if (d?.documentType == type) {
                    displayedDoc = d
                }
            }
            return if (displayedDoc != null) Document(
                documentTypeStr(displayedDoc.documentType),
                displayedDoc.nationality,
                displayedDoc.identityNo,
                displayedDoc.identityExpirationDate?.let { StringUtils.getAfterSpace(it) },
                displayedDoc.issuingCountry,
                displayedDoc.identityIssuingDate
                    ?.let { getDocumentExpireDateFormatted(displayedDoc.documentType, it) })
            else null
        }

        override val title: String? get() {
            return fullName?.title
        }

        /**
         * The name setters create FullName on demand, so they work even when fullName is null,
         * which setWith(profile) does not do.
         */
        override fun setTitle(title: String?) {
            if (fullName == null) fullName = FullName()
            fullName?.title = title
        }



        override val firstName: String? get() {
            return fullName?.firstName
        }

        override val lastName: String? get() {
            return fullName?.lastName
        }

        override fun setFirstName(firstName: String?) {
            if (fullName == null) fullName = FullName()
            fullName?.firstName = firstName
        }

        override fun setLastName(lastName: String?) {
            if (fullName == null) fullName = FullName()
            fullName?.lastName = lastName
        }

        /**
         * Writes the same strings as SeatPreference.TYPE_MALE and TYPE_FEMALE, which
         * PassengerRequest.getGender compares against.
         */
        override fun setGender(isMale: Boolean) {
            gender = if (isMale) "Male" else "Female"
        }

        override fun hasPhone(): Boolean {
            return phone != null
        }

        /**
         * Prefixes "+" to the code exactly as given, so a code of "12" is stored as "+12";
         * setWith(profile) builds its phone code the same way.
         */
        override fun setPhone(code: String?, number: String?) {
            checkPhone()
            phone?.code = "+$code"
            phone?.number = number
        }

        /**
         * All three has* checks need a document, a type and a details object, then compare the
         * type with one exact, case-sensitive constant; for example "iqama" would not match
         * TYPE_IQAMA.
         */
        fun hasNationalId(): Boolean {
            return document != null && document?.type != null && document?.details != null && document?.type == Document.TYPE_ID
        }

        fun hasIqama(): Boolean {
            return document != null && document?.type != null && document?.details != null && document?.type == Document.TYPE_IQAMA
        }

        fun hasPassport(): Boolean {
            return document != null && document?.type != null && document?.details != null && document?.type == Document.TYPE_PASSPORT
        }

        /**
         * Each document setter first makes sure document and details exist, then sets the type for
         * its kind and one details field. The three kinds share one Details, so
         * setPassportNo("A1") followed by setSocialNoExpirationDate(d) leaves type nationalId with
         * number A1 and expiry d.
         */
        override fun setPassportNationality(nationality: String?) {
            checkDocument()
            document?.type = Document.TYPE_PASSPORT
            document?.details?.nationality = nationality
        }

        override fun setPassportNo(passportNo: String?) {
            checkDocument()
            document?.type = Document.TYPE_PASSPORT
            document?.details?.number = passportNo
        }

        override fun setSocialNo(socialNo: String?) {
            checkDocument()
            document?.type = Document.TYPE_ID
            document?.details?.number = socialNo
        }

        /**
         * Stores the Iqama number in details.number, the same field that passport and national ID
         * numbers use.
         */
        override fun setDocumentDetails(documentDetails: String?) {
            checkDocument()
            document?.type = Document.TYPE_IQAMA
            document?.details?.number = documentDetails
        }

        override fun setPassportIssuingCountry(issuingCountry: String?) {
            checkDocument()
            document?.type = Document.TYPE_PASSPORT
            document?.details?.issuingCountry = issuingCountry
        }

        override fun setPassportExpirationDate(expirationDate: String?) {
            checkDocument()
            document?.type = Document.TYPE_PASSPORT
            document?.details?.expiryDate = expirationDate
        }

        /**
         * Marks the document as Iqama; setPassportIssuingCountry and setSocialNoIssuingCountry
         * write the same issuingCountry field for the other two kinds.
         */
        override fun setIssuingCountry(issuingCountry: String?) {
            checkDocument()
            document?.type = Document.TYPE_IQAMA
            document?.details?.issuingCountry = issuingCountry
        }

        /**
         * This setter marks the document as Iqama, the same as setDocumentIssuingDate.
         */
        override fun setDocumentExpiryDate(documentExpiryDate: String?) {
            checkDocument()
            document?.type = Document.TYPE_IQAMA
            document?.details?.expiryDate = documentExpiryDate
        }

        override fun setSocialNoIssuingCountry(socialNoIssuingCountry: String?) {
            checkDocument()
            document?.type = Document.TYPE_ID
            document?.details?.issuingCountry = socialNoIssuingCountry
        }

        override fun setSocialNoExpirationDate(socialNoExpirationDate: String?) {
            checkDocument()
            document?.type = Document.TYPE_ID
            document?.details?.expiryDate = socialNoExpirationDate
        }

        override fun setSocialNoNationality(socialNoNationality: String?) {
            checkDocument()
            document?.type = Document.TYPE_ID
            document?.details?.nationality = socialNoNationality
        }

        override fun setDocumentIssuingDate(documentIssuingDate: String?) {
            checkDocument()
            document?.type = Document.TYPE_IQAMA
            document?.details?.issuingDate = documentIssuingDate
        }

        /**
         * Unlike the other setters, this one writes the date before touching the type, and it
         * leaves the type as it was when the date is null. Clearing the issuing date therefore
         * does not turn the document into a passport.
         */
        override fun setPassportIssuingDate(issuingDate: String?) {
            checkDocument()
            document?.details?.issuingDate = issuingDate
            if (issuingDate == null) return
            document?.type = Document.TYPE_PASSPORT
        }

        private fun checkPhone() {
            if (phone == null) phone = Phone()
        }

        /**
         * Creates the document and its details only when they are missing, so values set earlier
         * survive. After it runs, the setters' safe calls find both objects.
         */
        private fun checkDocument() {
            if (document == null) document = Document()
            document?.apply {
                if (details == null) {
                    details = Details()
                }
            }
        }

        /**
         * Replaces docs with the given list, which is left empty when the list is null. document
         * is built from the last passport in the list, or from the first entry when there is no
         * passport. If the list is null or empty, or the chosen entry is null, document is left
         * unchanged. Unlike getDefaultSavedValue, both dates here go through
         * getDocumentExpireDateFormatted.
         */
        fun setWith(documents: List<UserDocument?>?) {
            docs.clear()
            documents?.let { docs.addAll(it) }
            // Prefer a passport; otherwise fall back to the first document
            var displayedDoc = documents?.firstOrNull()
            for (d in documents ?: emptyList()) {
                if (d?.documentType == DocumentsPresenter.UserDocumentType.PASSPORT) {
                    displayedDoc = d
                }
            }
            if (displayedDoc == null) return
            document = Document(
                documentTypeStr(displayedDoc.documentType),
                displayedDoc.nationality,
                displayedDoc.identityNo,
                displayedDoc.identityExpirationDate
                    ?.let { getDocumentExpireDateFormatted(displayedDoc.documentType, it) },
                displayedDoc.issuingCountry,
                displayedDoc.identityIssuingDate
                    ?.let { getDocumentExpireDateFormatted(displayedDoc.documentType, it) })
        }

        /**
         * Maps PASSPORT to TYPE_PASSPORT and NATIONAL_ID to TYPE_ID; every other value, null
         * included, becomes TYPE_IQAMA.
         */
        private fun documentTypeStr(documentType: DocumentsPresenter.UserDocumentType?): String {
            return if (documentType == DocumentsPresenter.UserDocumentType.PASSPORT) Document.TYPE_PASSPORT else if (documentType == DocumentsPresenter.UserDocumentType.NATIONAL_ID) Document.TYPE_ID else Document.TYPE_IQAMA
        }

        /**
         * Chooses by document type. National IDs go through FlightUtils.getNationalIdExpireDate
         * and passports through StringUtils.getAfterSpace, while a null or any other type returns
         * the date unchanged. The callers apply it to issuing dates as well as expiry dates.
         */
        private fun getDocumentExpireDateFormatted(
            documentType: DocumentsPresenter.UserDocumentType?,
            date: String
        ): String? {
            return if (documentType == null) date else if (documentType == DocumentsPresenter.UserDocumentType.NATIONAL_ID) FlightUtils.getNationalIdExpireDate(date) else if (documentType == DocumentsPresenter.UserDocumentType.PASSPORT) StringUtils.getAfterSpace(date) else date
        }

        /**
         * Parcelled as three strings in constructor order. Its companion also holds the gender
         * strings that PassengerRequest.getGender compares against.
         */
        data class SeatPreference(
            @JvmField
            @Expose
            @SerializedName("segment_id")
            var segmentId: String?,


            @JvmField
            @Expose
            @SerializedName("type")
            var type: String?,

            @JvmField
            @Expose
            @SerializedName("seat_number")
            var seatNumber: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(segmentId)
                parcel.writeString(type)
                parcel.writeString(seatNumber)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SeatPreference> {
                const val TYPE_MALE: String = "Male"
                const val TYPE_FEMALE: String = "Female"


                override fun createFromParcel(parcel: Parcel): SeatPreference {
                    return SeatPreference(parcel)
                }

                override fun newArray(size: Int): Array<SeatPreference?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads in exactly the order writeToParcel writes. With a null parcel every read yields
         * null, so all fields end null except ffpNumber, which becomes an empty list, and the two
         * flags, which become false.
         */
        constructor(parcel: Parcel?) {
            adultIdHandlingInfant = parcel?.readValue(Int::class.java.classLoader) as? Int
            type = parcel?.readString()
            fullName = parcel?.readParcelable(FullName::class.java.classLoader)
            dob = parcel?.readString()
            gender = parcel?.readString()
            document = parcel?.readParcelable(Document::class.java.classLoader)
            phone = parcel?.readParcelable(Phone::class.java.classLoader)
            mail = parcel?.readString()
            passengerNationality = parcel?.readString()
            // createTypedArrayList returns null for a list that writeTypedList wrote as null, so a
            // null ffpNumber comes back as an empty list.
            ffpNumber = parcel?.createTypedArrayList(FfpNumber)?.toList() ?: emptyList()
            // Both flags travel through writeValue and readValue; anything other than a stored
            // true reads as false.
            isRelativeraveller = (parcel?.readValue(Boolean::class.java.classLoader) as? Boolean) == true
            selectedTravellerId = parcel?.readString()
            isIamTraveller = (parcel?.readValue(Boolean::class.java.classLoader) as? Boolean) == true
        }

        /**
         * This order is also the start of a PassengerDetail's parcel, because the subclass appends
         * its fields after calling this. A new field must go in at the same place here and in the
         * parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeValue keeps a null Int apart from 0 when it is read back with readValue.
            parcel.writeValue(adultIdHandlingInfant)
            parcel.writeString(type)
            parcel.writeParcelable(fullName, flags)
            parcel.writeString(dob)
            parcel.writeString(gender)
            parcel.writeParcelable(document, flags)
            parcel.writeParcelable(phone, flags)
            parcel.writeString(mail)
            parcel.writeString(passengerNationality)
            parcel.writeTypedList(ffpNumber)
            parcel.writeValue(isRelativeraveller)
            parcel.writeString(selectedTravellerId)
            parcel.writeValue(isIamTraveller)
        }

        override fun describeContents(): Int {
            return 0
        }

        fun getSelectedTravellerId(): String? {
            return selectedTravellerId
        }

        fun setSelectedTravellerId(selectedTravellerId: String?) {
            this.selectedTravellerId = selectedTravellerId
        }

        /**
         * Keeps the profile and copies its fields over the passenger's, writing null wherever the
         * profile has none. The name fields are set only if fullName already exists, as it does on
         * passengers from createNewPassenger. Gender is Male only when the title equals "Mr" by
         * StringUtils.isEquel; any other title, or none, gives Female. The phone is replaced only
         * when the profile has one.
         */
        fun setWith(profile: Profile?) {
            this.profile = profile
            fullName?.firstName = profile?.firstName
            fullName?.lastName = profile?.lastName
            fullName?.title = profile?.title
            dob = profile?.birthDate
            mail = profile?.email
            passengerNationality = profile?.nationality
            gender =
                if (StringUtils.isEquel(profile?.title, "Mr")) "Male" else "Female"
            if (profile?.phone != null) {
                phone = Phone().apply {
                    code = "+${profile.phone?.code}"
                    number = profile.phone?.phone
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<PassengerDetailNetwork> {
            override fun createFromParcel(parcel: Parcel): PassengerDetailNetwork {
                return PassengerDetailNetwork(parcel)
            }

            override fun newArray(size: Int): Array<PassengerDetailNetwork?> {
                return arrayOfNulls(size)
            }
        }


    }

    data class Details(

        @JvmField
        @Expose
        @SerializedName("number")
        var number: String? = null,

        @JvmField
        @Expose
        @SerializedName("issuing_country")
        var issuingCountry: String? = null,


        @JvmField
        @Expose
        @SerializedName("expiry_date")
        var expiryDate: String? = null,

        @JvmField
        @Expose
        @SerializedName("nationality")
        var nationality: String? = null,


        @JvmField
        var issuingDate: String? = null

    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(number)
            dest.writeString(issuingCountry)
            dest.writeString(expiryDate)
            dest.writeString(nationality)
            dest.writeString(issuingDate)

        }

        companion object CREATOR : Parcelable.Creator<Details> {
            override fun createFromParcel(parcel: Parcel): Details {
                return Details(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Details?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcelled as two strings, code then number; EmergencyContact writes it inline behind a
     * presence flag.
     */
    data class Phone(

        @Expose
        @SerializedName("code")
        var code: String? = null,

        @Expose
        @SerializedName("number")
        var number: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(number)
        }

        companion object CREATOR : Parcelable.Creator<Phone> {
            override fun createFromParcel(parcel: Parcel): Phone {
                return Phone(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Phone?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class FullName(
        @JvmField
        @Expose
        @SerializedName("title")
        var title: String? = null,


        @JvmField
        @Expose
        @SerializedName("first_name")
        var firstName: String? = null,


        @JvmField
        @Expose
        @SerializedName("last_name")
        var lastName: String? = null
    ) : Parcelable {

        /**
         * Leaves out the title, and a missing first name becomes empty. First null and last "Lee"
         * give " Lee", while first "Sam" and last null give "Sam".
         */
        fun getFullNameStr(): String {
            val name = firstName ?: ""
            return if (lastName != null) "$name $lastName" else name
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(firstName)
            dest.writeString(lastName)
        }

        companion object CREATOR : Parcelable.Creator<FullName> {
            override fun createFromParcel(parcel: Parcel): FullName {
                return FullName(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FullName?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * type holds one of the three TYPE_ constants when set by the passenger setters; isPassport,
     * isIqama and isID compare it exactly.
     */
    data class Document(

        @JvmField
        @Expose
        @SerializedName("type")
        var type: String? = null,

        @JvmField
        @Expose
        @SerializedName("details")
        var details: Details? = null
    ) : Parcelable {
        /**
         * The argument order differs from Details' own: nationality is second here but fourth in
         * Details, and expiryDate is fourth here but third there. Callers must follow this
         * constructor's order.
         */
        constructor(
            docType: String?,
            nationality: String?,
            number: String?,
            expiryDate: String?,
            issuingCountry: String?,
            issuingDate: String?
        ) : this() {
            type = docType
            details = Details(
                number,
                issuingCountry,
                expiryDate,
                nationality,
                issuingDate // Set issuing date
            )
        }
        val isPassport: Boolean
            get() = StringUtils.isNotEmpty(type) && type == TYPE_PASSPORT

        val isIqama: Boolean
            get() = StringUtils.isNotEmpty(type) && type == TYPE_IQAMA

        val isID: Boolean
            get() = StringUtils.isNotEmpty(type) && type == TYPE_ID

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A 0 or 1 flag is written before the details so that createFromParcel can tell a null
         * details from an empty one. The details are written inline rather than through
         * writeParcelable.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            if (details == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                details?.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Document> {
            const val TYPE_PASSPORT: String = "passport"
            const val TYPE_IQAMA: String = "Iqama"
            const val TYPE_ID: String = "nationalId"


            /**
             * Reads the type, then the flag, and reads the five details strings only when the flag
             * is non-zero, mirroring writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): Document {
                val type: String? = parcel.readString()
                val details: Details? = if (parcel.readInt() == 0) {
                    null
                } else {
                    Details.createFromParcel(parcel)
                }
                return Document(type, details)
            }

            override fun newArray(size: Int): Array<Document?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Parcelled as two strings and then the phone, with the same 0/1 presence flag and inline
     * scheme that Document uses for its details.
     */
    data class EmergencyContact(
        @JvmField
        @Expose
        @SerializedName("full_name")
        var fullName: String?,


        @JvmField
        @Expose
        @SerializedName("relation")
        var relation: String?,

        @JvmField
        @Expose
        @SerializedName("phone_number")
        var phone: Phone?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fullName)
            parcel.writeString(relation)
            if (phone == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                phone?.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EmergencyContact> {
            override fun createFromParcel(parcel: Parcel): EmergencyContact {
                return EmergencyContact(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Phone.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<EmergencyContact?> {
                return arrayOfNulls(size)
            }
        }
    }

    class FfpNumber(
        @Expose
        @SerializedName("airlineCode")
        val airlineCode: String = "",
        @Expose
        @SerializedName("number")
        val number: String = "",
        @Expose
        @SerializedName("isValidated")
        val isValidated: Boolean? = null,
        // Not in JSON
        var airlineName: String = ""
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString() ?: ""
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(airlineCode)
            parcel.writeString(number)
            parcel.writeValue(isValidated)
            parcel.writeString(airlineName)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<FfpNumber> {
            override fun createFromParcel(parcel: Parcel): FfpNumber {
                return FfpNumber(parcel)
            }

            override fun newArray(size: Int): Array<FfpNumber?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Builds one PassengerDetail per requested passenger, in fixed order: adults, children,
         * seat infants, lap infants. One shared counter numbers them from 0. For example, 2
         * adults, 1 child, 0 seat infants and 1 lap infant give indices 0 and 1 to the adults, 2
         * to the child and 3 to the lap infant. Seat and lap infants get the same validation
         * class, and a zero or negative count adds nothing for that type.
         */
        fun getPassengerDetailsUI(
            nbAdult: Int,
            nbChildren: Int,
            nbSeatInfants: Int,
            nbLapInfants: Int,
            allLegsDepArrInGCC: Boolean
        ): List<PassengerDetail> {
            var pos = 0
            val passengerDetailList = mutableListOf<PassengerDetail>()

            for (i in 0 until nbAdult) {
                passengerDetailList.add(
                    createNewPassenger(
                        PassengerConfig.ADULTS.code,
                        pos++,
                        if (allLegsDepArrInGCC) DocumentValidation.AdultWithGCC() else DocumentValidation.AdultNoGCC()
                    )
                )
            }
            for (i in 0 until nbChildren) {
                passengerDetailList.add(
                    createNewPassenger(
                        PassengerConfig.CHILDREN.code,
                        pos++,
                        if (allLegsDepArrInGCC) DocumentValidation.ChildWithGCC() else DocumentValidation.ChildNoGCC()
                    )
                )
            }
            for (i in 0 until nbSeatInfants) {
                passengerDetailList.add(
                    createNewPassenger(
                        PassengerConfig.SEAT_INFANTS.code,
                        pos++,
                        if (allLegsDepArrInGCC) DocumentValidation.InfantWithGCC() else DocumentValidation.InfantNoGCC()
                    )
                )
            }
            for (i in 0 until nbLapInfants) {
                passengerDetailList.add(
                    createNewPassenger(
                        PassengerConfig.LAP_INFANTS.code,
                        pos++,
                        if (allLegsDepArrInGCC) DocumentValidation.InfantWithGCC() else DocumentValidation.InfantNoGCC()
                    )
                )
            }
            return passengerDetailList
        }

        /**
         * Pre-creates an empty Document with empty Details and an empty FullName, so the form
         * setters and setWith(profile) have objects to write into. The document's type stays null,
         * so every has* check reads false until a document setter runs.
         */
        fun createNewPassenger(
            type: String,
            passengerIndex: Int,
            documentValidation: DocumentValidation
        ): PassengerDetail {
            val pax = PassengerDetail()
            pax.passengerIndex = passengerIndex
            pax.apply {
                document = Document().apply {
                    details = Details()
                }
                fullName = FullName()
            }
            pax.type = type
            pax.documentValidation = documentValidation
            return pax
        }
    }

    /**
     * These three fields are private with no accessors in this class; they reach the JSON through
     * reflection-based serialization under the names given.
     */
    @Expose
    @SerializedName("passengers")
    private var passengerDetails: List<PassengerDetailNetwork?>? = null

    @Expose
    @SerializedName("customerPaymentChoice")
    private var customerPaymentChoice: String? = null

    @Expose
    @SerializedName("platform")
    private var platform: String? = null

    class PassengerRequest {
        @Expose
        @SerializedName("passengerId")
        var passengerId: String? = null
            private set

        @Expose
        @SerializedName("passengerType")
        var passengerType: String? = PassengerConfig.ADULTS.tag
            private set

        var ffn: List<List<FfpNumber>> = ArrayList()

        @Expose
        @SerializedName("isPrimary")
        private var isPrimary: Boolean? = null

        @Expose
        @SerializedName("gender")
        var gender: String? = null
            private set

        @Expose
        @SerializedName("title")
        private var title: String? = null

        @Expose
        @SerializedName("firstName")
        private var firstName: String? = null

        @Expose
        @SerializedName("lastName")
        private var lastName: String? = null

        @Expose
        @SerializedName("email")
        var email: String? = null
            private set

        @Expose
        @SerializedName("dateOfBirth")
        private var dateOfBirth: String? = null

        @Expose
        @SerializedName("documentType")
        var documentType: String? = null
            private set

        @Expose
        @SerializedName("nationality")
        private var nationality: String? = null

        @Expose
        @SerializedName("issuingCountry")
        private var issuingCountry: String? = null

        @Expose
        @SerializedName("documentDetails")
        var documentDetails: String? = null
            private set

        @Expose
        @SerializedName("documentExpiryDate")
        private var documentExpiryDate: String? = null

        private var documentIssuingDate: String? = null
        var passengerTypeNo: Int = 1

        var additionalBaggageOptions: List<PaxBaggage>? = null
        var extraCheckedBaggage: List<ExtraBaggage?>? = null
        var selectedSeat: MutableMap<String?, PaxSeatInfo?> = mutableMapOf()

        @Expose
        @SerializedName("phoneCountryCode")
        var phoneCountryCode: String? = null
            private set

        @Expose
        @SerializedName("phoneNumber")
        var phoneNumber: String? = null
            private set

        @Expose
        @SerializedName("frequentFlyerProgram")
        var frequentFlyerProgram: List<FfpNumber>? = null
            private set

        companion object {
            private const val MALE: String = "Male"
            private const val FEMALE: String = "Female"
        }

        constructor(pax: PassengerDetail?) {
            if (pax != null) {
                // A null type is looked up as an empty code; getTypeCode maps the tag back,
                // treating any tag other than child, seat infant or lap infant as adult.
                passengerType = PassengerConfig.getPassengerByCode(pax.type ?: "").tag
                // True only for the passenger at index 0, the same one whose contact details
                // isValidPassenger requires.
                isPrimary = pax.isMainPassenger
                gender = getGender(pax)
                title = pax.title
                firstName = pax.firstName
                lastName = pax.lastName
                email = pax.email
                // Appends a midnight UTC time suffix to the stored birth date string. The expiry
                // and issuing dates below get the same suffix but stay null when absent, because
                // of let.
                dateOfBirth = pax.birthDate + "T00:00:00.000Z"
                // This follows the last document setter that ran, since all document kinds share
                // one type field.
                documentType = pax.getDocumentType()
                nationality = pax.passengerNationality
                issuingCountry = pax.document?.details?.issuingCountry
                documentDetails = pax.document?.details?.number
                documentExpiryDate = pax.document?.details?.expiryDate?.let { it + "T00:00:00.000Z" }
                documentIssuingDate =
                    pax.document?.details?.issuingDate?.let { it + "T00:00:00.000Z" }  // Add issuing date
                // The phone fields stay null when the passenger has no phone object.
                pax.phone?.let {
                    phoneCountryCode = it.code
                    phoneNumber = it.number
                }

                // The same list is sent here as frequentFlyerProgram, and on
                // PassengerDetailNetwork as frequentFlyerPrograme.
                frequentFlyerProgram = pax.ffpNumber
            }
        }

        val typeCode: String? get() {
            // Any tag not matched here maps back to the adult code.
            return if (passengerType == PassengerConfig.CHILDREN.tag) {
                PassengerConfig.CHILDREN.code
            } else if (passengerType == PassengerConfig.SEAT_INFANTS.tag) {
                PassengerConfig.SEAT_INFANTS.code
            } else if (passengerType == PassengerConfig.LAP_INFANTS.tag) {
                PassengerConfig.LAP_INFANTS.code
            } else {
                PassengerConfig.ADULTS.code
            }
        }

        /**
         * Any gender that does not equal TYPE_MALE by StringUtils.isEquel, null included, is sent
         * as Female.
         */
        private fun getGender(pax: PassengerDetail): String {
            return if (StringUtils.isEquel(pax.gender, PassengerDetailNetwork.SeatPreference.TYPE_MALE)) {
                MALE
            } else {
                FEMALE
            }
        }

        /**
         * Includes the title; fullNameWithoutTitle below joins only the first and last names.
         */
        fun getFullNameStr(): String? {
            return StringUtils.concatenate(" ", title, firstName, lastName)
        }

        val fullNameWithoutTitle: String get() {
            return StringUtils.concatenate(" ", firstName, lastName)
        }
    }
}

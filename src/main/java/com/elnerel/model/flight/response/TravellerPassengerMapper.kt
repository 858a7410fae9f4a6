/*
 * Turns a saved profile Traveller into a PassengerDetail for the booking form, returning null for
 * a null traveller. The passenger type comes from the birth date through ValidationUtils.
 * Personal, contact and nationality fields are copied one by one. For the main document, a
 * passport number makes the type passport and is used first; otherwise the social number fills the
 * same passport setters and the type is ID. A separate list keeps one UserDocument for each number
 * present, so it holds zero to two entries.
 */
package com.elnerel.model.flight.response

import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.model.flight.DocumentValidation
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest.Document
import com.elnerel.model.profile.Traveller
import com.elnerel.model.profile.UserDocument

class TravellerPassengerMapper {
    fun mapToDomainModel(model: Traveller?): PassengerDetailsRequest.PassengerDetail? {
        return if (model != null) {
            val passengerDetail = PassengerDetailsRequest.createNewPassenger(
                ValidationUtils.instance
                    .getPassengerType(model.getBirthDateFormate()),
                model.id,
                DocumentValidation()
            )
            passengerDetail.setBirthDate(model.birthDate)
            passengerDetail.setFirstName(model.firstName)
            passengerDetail.setLastName(model.lastName)
            passengerDetail.setTitle(model.title)
            // The traveller id is stored as a string to mark which saved traveller this passenger
            // came from.
            passengerDetail.selectedTravellerId = model.id.toString()
            passengerDetail.setGender(model.isMaleTitle)
            val birthDate = model.birthDate
            passengerDetail.setBirthDate(birthDate)
            passengerDetail.setNationality(model.residenceCountry)
            // When phone is null, code.toString() gives the text "null" while the number passed is
            // null.
            passengerDetail.setPhone(model.phone?.code.toString(), model.phone?.phone)
            passengerDetail.setEmail(model.email)
            // Passport wins whenever passportNo is non-null; if the document is null, nothing is
            // set.
            passengerDetail.document?.type =
                if (model.passportNo == null) Document.TYPE_ID else Document.TYPE_PASSPORT
            if (model.passportNo != null) {
                passengerDetail.setPassportExpirationDate(model.passportExpirationDate)
                passengerDetail.setPassportIssuingCountry(model.passportIssuingCountry)
                passengerDetail.setPassportNo(model.passportNo)
            } else if (model.socialNo != null) {
                passengerDetail.setPassportExpirationDate(model.socialNoExpirationDate)
                passengerDetail.setPassportIssuingCountry(model.socialNoIssuingCountry)
                passengerDetail.setPassportNo(model.socialNo)
            }
            val with = ArrayList<UserDocument>()
            // The passport entry has 1 as its third constructor argument, while the social number
            // entry below has 2.
            if (model.passportNo != null) {
                with.add(
                    UserDocument(
                        0,
                        0,
                        1,
                        model.passportNo,
                        model.passportIssuingDate,
                        model.passportExpirationDate,
                        model.passportNationality,
                        model.passportIssuingCountry
                    )
                )
            }
            if (model.socialNo != null) with.add(
                UserDocument(
                    0,
                    0,
                    2,
                    model.socialNo,
                    model.socialNoExpirationDate,
                    model.socialNoExpirationDate,
                    model.socialNoNationality,
                    model.socialNoIssuingCountry
                )
            )
            // The list is empty when the traveller has neither a passport nor a social number.
            passengerDetail.setWith(with)
            passengerDetail
        } else null
    }
}

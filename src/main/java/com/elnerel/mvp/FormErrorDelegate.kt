/*
 * Collects a form's TextInputLayout fields into one string-keyed map and passes that map, with a
 * list of errors, to UiUtils.showErrors using the stored context. Screens call the add methods
 * once per field during setup, then call setErrors whenever a result brings errors. The map is the
 * only state, and every setErrors call reads it. Several add methods file the same layout under
 * two keys, so either key reaches the same field. Because the map is a HashMap, a later
 * registration under a key that is already present replaces the earlier layout.
 */
package com.elnerel.mvp

import android.content.Context
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.accommodation.GlobalResultError
import com.google.android.material.textfield.TextInputLayout

class FormErrorDelegate(val context:Context) {

    /**
     * Public and mutable so owners can clear it; FormFragment.clean empties it before dropping the
     * delegate.
     */
    val errorFields:HashMap<String,TextInputLayout> = HashMap()

    fun addAirlineInputLayout(textInputLayout: TextInputLayout){
        // Both airline keys point at one layout, so an error under either name lands on the same
        // field.
        errorFields["airline_code"] = textInputLayout
        errorFields["airline_name"] = textInputLayout
    }

    fun addBirthDateLayout(textInputLayout: TextInputLayout){
        errorFields["birthDate"] = textInputLayout
    }

    fun addBookingIDInputLayout(textInputLayout: TextInputLayout){
        errorFields["bookingId"] = textInputLayout
    }

    fun addCVVInputLayout(textInputLayout: TextInputLayout){
        errorFields["cvv"] = textInputLayout
    }

    fun addCardHolderNameInputLayout(textInputLayout: TextInputLayout){
        errorFields["name"] = textInputLayout
    }

    fun addCardNumberInputLayout(textInputLayout: TextInputLayout){
        // Shares the "number" key with addNumberInputLayout; whichever of the two runs last owns
        // the key.
        errorFields["number"] = textInputLayout
    }

    fun addConfirmPasswordInputLayout(textInputLayout: TextInputLayout){
        errorFields["confirmationPassword"] = textInputLayout
    }

    fun addDOBLayout(textInputLayout: TextInputLayout){
        errorFields["dob"] = textInputLayout
        errorFields["dateOfBirth"] = textInputLayout
    }

    fun addDocumentDetailsExpirationDateInputLayout(etWrapper: TextInputLayout){
        errorFields["document.details.expiry_date"] = etWrapper
        errorFields["documentExpiryDate"] = etWrapper
    }

    fun addDocumentDetailsNumberInputLayout(etWrapper: TextInputLayout){
        errorFields["document.details.number"] = etWrapper
        errorFields["documentDetails"] = etWrapper
    }

    fun addEmailInputLayout(textInputLayout: TextInputLayout){
        errorFields["email"] = textInputLayout
    }

    fun addEmergencyFulNameInputLayout(etEmergencyWrapper: TextInputLayout){
        errorFields["emergency_contact.full_name"] = etEmergencyWrapper
    }

    fun addEmergencyPhoneCodeInputLayout(etEmergencyWrapper: TextInputLayout){
        errorFields["emergency_contact.phone_number.code"] = etEmergencyWrapper
    }

    fun addEmergencyPhoneInputLayout(etEmergencyWrapper: TextInputLayout){
        errorFields["emergency_contact.phone_number"] = etEmergencyWrapper
    }

    fun addEmergencyPhoneNumberInputLayout(etEmergencyWrapper: TextInputLayout){
        errorFields["emergency_contact.phone_number.number"] = etEmergencyWrapper
    }

    /**
     * Generic entry for keys that no named method covers; the caller supplies the key, and an
     * existing entry with that key is replaced.
     */
    fun addEmptyFieldInputLayout(key:String, textInputLayout: TextInputLayout){
        errorFields[key] = textInputLayout
    }

    fun addExpiryDateInputLayout(textInputLayout: TextInputLayout){
        errorFields["expiry_date"] = textInputLayout
    }

    fun addFirstNameInputLaout(textInputLayout: TextInputLayout){
        errorFields["firstName"] = textInputLayout
    }

    fun addFlyerNumberInputLayout(textInputLayout: TextInputLayout){
        errorFields["flyer_number"] = textInputLayout
    }

    fun addLastNameInputLayout(textInputLayout: TextInputLayout){
        errorFields["lastName"] = textInputLayout
    }

    fun addLastNamesInputLayout(textInputLayout: TextInputLayout){
        errorFields["last_name"] = textInputLayout
        // "lastName" is also written by addLastNameInputLayout, so calling both leaves the key on
        // the layout given last.
        errorFields["lastName"] = textInputLayout
    }

    fun addLoginInputLaout(textInputLayout: TextInputLayout){
        errorFields["login"] = textInputLayout
    }

    fun addMainGuestName(textInputLayout: TextInputLayout){
        errorFields["mainGuestName"] = textInputLayout
    }

    fun addNewPasswordInputLayout(textInputLayout: TextInputLayout){
        errorFields["password"] = textInputLayout
    }

    fun addNumberInputLayout(textInputLayout: TextInputLayout){
        errorFields["number"] = textInputLayout
    }

    fun addPassportExpirationDateInputLayout(etWrapper: TextInputLayout){
        errorFields["passport_expiration_date"] = etWrapper
        // "documentExpiryDate" is also written by addDocumentDetailsExpirationDateInputLayout; the
        // later call decides which layout it maps to.
        errorFields["documentExpiryDate"] = etWrapper
    }

    fun addPasswordInputLayout(textInputLayout: TextInputLayout){
        errorFields["old_password"] = textInputLayout
    }

    fun addPhoneCodeInputLayout(textInputLayout: TextInputLayout){
        errorFields["phone.code"] = textInputLayout
        errorFields["phoneCountryCode"] = textInputLayout
    }

    fun addPhoneInputLayout(textInputLayout: TextInputLayout){
        errorFields["phone"] = textInputLayout
        errorFields["phoneNumber"] = textInputLayout
    }

    fun addURLFieldInputLayout(textInputLayout: TextInputLayout){
        errorFields["url"] = textInputLayout
    }

    fun setErrors(errors:List<GlobalResultError.Error>?){
        // Passes the whole map, empty or not, and the possibly null list straight through; this
        // method does no filtering of its own.
        UiUtils.instance.showErrors(context, errorFields, errors)
    }

}

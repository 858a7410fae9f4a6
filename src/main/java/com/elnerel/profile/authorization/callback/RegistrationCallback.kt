/*
 * Reports a completed registration form with phone, a switch to login, or missing terms
 * acceptance.
 */
package com.elnerel.profile.authorization.callback

import com.elnerel.model.profile.RegisterPhone

interface RegistrationCallback {
    fun onRegister(firstName: String, lastName: String, email: String, password: String, phone: RegisterPhone)

    fun onHasAccount()
    fun onAcceptTermsRequired()
}

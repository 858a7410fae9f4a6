/*
 * Response type that binds BaseNetworkModel's type parameter to EmergencyContact.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel

class EmergencyContactResponse: BaseNetworkModel<EmergencyContact>()

/*
 * Response type that binds BaseNetworkModel's type parameter to String.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel

class ForgetPasswordResponse : BaseNetworkModel<String>()

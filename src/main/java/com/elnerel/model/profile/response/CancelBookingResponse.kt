/*
 * A network response type whose payload is a String; all of its behaviour comes from
 * BaseNetworkModel.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel

class CancelBookingResponse : BaseNetworkModel<String>()

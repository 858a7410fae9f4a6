/*
 * Binds BaseNetworkModel's type parameter to RequestCancelBooking for a cancel-booking reply.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel

class RequestCancelBookingResponse : BaseNetworkModel<RequestCancelBooking>()

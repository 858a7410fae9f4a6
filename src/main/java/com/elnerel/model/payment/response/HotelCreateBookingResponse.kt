/*
 * Fixes the BaseNetworkModel type parameter to HotelBooking for the create-booking reply.
 */
package com.elnerel.model.payment.response

import com.elnerel.model.BaseNetworkModel

class HotelCreateBookingResponse : BaseNetworkModel<HotelBooking>()

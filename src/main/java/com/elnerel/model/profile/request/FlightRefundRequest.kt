/*
 * Refund payload whose private constructor forces callers through two factories. The factories
 * differ only in the tktAction value, which is the string form of RefundTicketAction.Refund or of
 * RefundTicketAction.Validate.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.SerializedName

class FlightRefundRequest private constructor(
        @SerializedName("almatarBookingId")
        private val almatarBookingId: String?,
        @SerializedName("pnr")
        private val pnr: String?,
        @SerializedName("tickets")
        private val tickets: List<String>?,
        @SerializedName("tktAction")
        private val tktAction: String?
){
    companion object {
        fun getRefundRequest(almatarBookingId: String?, pnr: String?
                             , tickets: List<String>?): FlightRefundRequest {
            // The booking id, PNR and ticket list pass through unchanged, null included. Only
            // tktAction is fixed by the choice of factory.
            return FlightRefundRequest(almatarBookingId, pnr, tickets, RefundTicketAction.Refund.toString())
        }

        fun getValidateRequest(almatarBookingId: String?, pnr: String?
                               , tickets: List<String>?): FlightRefundRequest {
            return FlightRefundRequest(almatarBookingId, pnr, tickets, RefundTicketAction.Validate.toString())
        }
    }
}

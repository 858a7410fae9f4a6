/*
 * Holds one issued ticket as Gson reads it: document, passenger and issue details under PascalCase
 * keys, plus reservation, amounts, price and Segment entries. Only documentNumber is public.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.SerializedName

data class Ticket(
    @SerializedName("DocumentNumber")
    val documentNumber: String,
    @SerializedName("DocumentType")
    private var documentType: String,
    @SerializedName("FirstName")
    private var firstName: String,
    @SerializedName("IssuingLocation")
    private var issuingLocation: String,
    @SerializedName("LastName")
    private var lastName: String,
    @SerializedName("LocalIssueDateTime")
    private var localIssueDateTime: String,
    @SerializedName("Reservation")
    private var reservation: Reservation,
    @SerializedName("TotalAmount")
    private var totalAmount: TotalAmount,
    private var agentSine: String,
    private var fareCalculation: String,
    private var originalTicketNumber: String,
    private var price: Price,
    private var segments: List<Segment>
)

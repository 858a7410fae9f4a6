/*
 * Describes one priced itinerary in a flight results payload, read from JSON by Gson using the
 * names in @SerializedName. Its legs are ID strings that key into the legs map of
 * FlightResultsResponse.Data, so an itinerary is resolved by looking up each ID there.
 */
package com.elnerel.model.flight.results

import com.elnerel.model.accommodation.response.LoyaltyPoints
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FlightResultsItinerary(
    @Expose
    @SerializedName("IteneraryID")
    val iteneraryID: String?,

    @Expose
    @SerializedName("IteneraryTotalFareAmount")
    val iteneraryTotalFareAmount: Float,

    @Expose
    @SerializedName("IteneraryTotalTaxesAmount")
    val iteneraryTotalTaxesAmount: Float,

    @Expose
    @SerializedName("IteneraryTripType")
    val iteneraryTripType: String?,

    @Expose
    @SerializedName("Legs")
    val legs: List<String>?,

    @Expose
    @SerializedName("PerPersonTotalFareAmount")
    val perPersonTotalFareAmount: Float,

    @Expose
    @SerializedName("IteneraryNonRefundableIndicator")
    val iteneraryNonRefundableIndicator: Boolean,

    @Expose
    @SerializedName("Finished")
    val finished: Boolean,

    @Expose
    @SerializedName("TotalFareAmountAfterAllCustDiscounts")
    val totalFareAmountAfterAllCustDiscounts: Float,

    @Expose
    @SerializedName("bookNowPayLaterCancellationTime")
    val bookNowPayLaterCancellationTime: Long,

    @Expose
    @SerializedName("couponCode")
    val couponCode: String?,

    @Expose
    @SerializedName("isSpecialOffer")
    val isSpecialOffer: Boolean,

    @Expose
    @SerializedName("tierPoints")
    val tierPoints: LoyaltyPoints?,

    @SerializedName("isUmrahFlightIncluded")
    val isUmrahFlightIncluded: Boolean,

    @SerializedName("brandedFaresAvailable")
    val brandedFaresAvailable: Boolean,

    @SerializedName("fareBrand")
    val fareBrand: FareBrand?,

    @SerializedName("brandInclusives")
    val brandInclusives: BrandInclusives?,

    @SerializedName("crossSupplierBookingApplicable")
    val crossSupplierBookingApplicable: Boolean?,

    @SerializedName("onewayCombinable")
    val onewayCombinable: Boolean?,

    @SerializedName("itineraryDirectionalty")
    val itineraryDirectionalty: String?,

    @SerializedName("isDomestic")
    val isDomestic: Boolean,

    @SerializedName("recommendedBrandedFare")
    val recommendedBrandedFare: Boolean?

)

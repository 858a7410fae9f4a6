/*
 * Holds the branded-fare data for one flight leg as read from JSON by Gson. Private setters let
 * outside code only read the fields. Equality, hashing and toString are written by hand and cover
 * all seven fields.
 */
package com.elnerel.model.flight.results

import com.google.gson.annotations.SerializedName

class FlightLegFare {
    @SerializedName("legId")
    var legId:  String? = null
        private set
    @SerializedName("brandedFaresAvailable")
    var brandedFaresAvailable: Boolean = false
        private set
    @SerializedName("fareBrand")
    var fareBrand: FareBrand? =  null
        private set
    @SerializedName("brandInclusives")
    var brandInclusives: BrandInclusives? = null
        private set
    @SerializedName("priceDifference")
    var priceDifference: Float = 0f
        private set
    @SerializedName("providerType")
    var providerType: String? = null
        private set
    @SerializedName("recommendedBrandedFare")
    var recommendedBrandedFare: Boolean? = null
        private set

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so the nullable fields hash
        // without a null check. Each step multiplies by 31 before adding the next field.
        var result = legId.hashCode()
        result = 31 * result + brandedFaresAvailable.hashCode()
        result = 31 * result + fareBrand.hashCode()
        result = 31 * result + brandInclusives.hashCode()
        result = 31 * result + priceDifference.hashCode()
        result = 31 * result + providerType.hashCode()
        result = 31 * result + recommendedBrandedFare.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightLegFare) return false

        if (legId != other.legId) return false
        if (brandedFaresAvailable != other.brandedFaresAvailable) return false
        if (fareBrand != other.fareBrand) return false
        if (brandInclusives != other.brandInclusives) return false
        // Uses compareTo rather than ==, so two NaN prices count as equal while 0.0 and -0.0
        // differ. This matches how Float.hashCode treats those values, keeping equals consistent
        // with hashCode.
        if (priceDifference.compareTo(other.priceDifference)!= 0) return false
        if (providerType != other.providerType) return false
        if (recommendedBrandedFare != other.recommendedBrandedFare) return false
        return true
    }

    override fun toString(): String {
        return "FlightLegFare(legId=$legId, brandedFaresAvailable=$brandedFaresAvailable, fareBrand=$fareBrand, brandInclusives=$brandInclusives, priceDifference=$priceDifference, providerType=$providerType, recommendedBrandedFare=$recommendedBrandedFare)"
    }
}

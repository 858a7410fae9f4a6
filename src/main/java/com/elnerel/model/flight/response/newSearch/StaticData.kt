/*
 * Holds the lookup tables from a flight search response: airlines, airports, cabins and countries,
 * each a map from a string key to a small record. Gson fills every map from the JSON object named
 * in its SerializedName annotation. The nested classes give the shape of each record.
 */
package com.elnerel.model.flight.response.newSearch

import com.google.gson.annotations.SerializedName

/**
 * Map keys are the property names found in each JSON object, and nothing here checks that a key
 * matches the record's own code field. Gson does not enforce Kotlin's non-null types, so a field
 * missing from the JSON can still end up null.
 */
data class StaticData(
    @SerializedName("airlines")
    val airlines: HashMap<String, Airline>,
    @SerializedName("airports")
    val airports: HashMap<String, Airport>,
    @SerializedName("cabins")
    val cabins: HashMap<String, Cabin>,
    @SerializedName("countries")
    val countries: HashMap<String, Country>
) {

    data class Airline(
        @SerializedName("code")
        val code: String,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("name")
        val name: String
    )

    /**
     * City is a nested object rather than a plain string, so the JSON must supply it as an object
     * that holds a name.
     */
    data class Airport(
        @SerializedName("airportCode")
        val airportCode: String,
        @SerializedName("city")
        val city: City,
        @SerializedName("countryCode")
        val countryCode: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("timeZoneOffset")
        val timeZoneOffset: Int
    )

    data class Cabin(
        @SerializedName("code")
        val code: String,
        @SerializedName("name")
        val name: String
    )

    data class City(
        @SerializedName("name")
        val name: String
    )

    data class Country(
        @SerializedName("code")
        val code: String,
        @SerializedName("name")
        val name: String
    )
}

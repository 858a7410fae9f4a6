/*
 * Maps the lookup tables that accompany flight results. Each table is a JSON object whose keys
 * become map keys and whose values deserialize into the nested data classes below. Gson fills
 * every map by reflection, so each starts null and stays null when the response omits that key.
 * Outside code can read airlines, airports, cabins and countries but cannot replace them, while
 * alliances and aircrafts are visible only inside this class.
 */
package com.elnerel.model.flight.results

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlightResultsStaticData {

        /**
         * The private setter still lets Gson populate this map, because Gson writes the backing
         * field directly; callers can only read it.
         */
        @SerializedName("airlines")
        @Expose
        var airlines: Map<String, Airline>? = null
                private set
        @SerializedName("airports")
        @Expose
        var airports: Map<String, Airport>? = null
                private set
        @SerializedName("cabins")
        @Expose
        var cabins: Map<String, Cabin>? = null
                private set
        @SerializedName("alliances")
        @Expose
        private var alliances: Map<String, Alliance>? = null
        @SerializedName("countries")
        @Expose
        var countries: Map<String, Country>? = null
                private set
        @SerializedName("aircrafts")
        @Expose
        private var aircrafts: Map<String, Aircraft>? = null

        /**
         * Every field in the nested types is nullable, so an entry missing a key yields null for
         * that field rather than a parse failure.
         */
        data class Airline(
                @SerializedName("logo")
                @Expose
                var logo: String?,
                @SerializedName("code")
                @Expose
                var code: String?,
                @SerializedName("name")
                @Expose
                var name: String?
        )

        /**
         * city is a nested JSON object holding only a name, so an airport's city name is read as
         * city?.name.
         */
        data class Airport(
                @SerializedName("airportCode")
                @Expose
                var airportCode: String?,
                @SerializedName("countryCode")
                @Expose
                var countryCode: String?,
                @SerializedName("name")
                @Expose
                var name: String?,
                @SerializedName("city")
                @Expose
                var city: City?
        )

        data class City(
                @SerializedName("name")
                @Expose
                var name: String?
        )

        data class Cabin(
                @SerializedName("code")
                @Expose
                var code: String?,
                @SerializedName("name")
                @Expose
                var name: String?
        )

        data class Alliance(
                @SerializedName("code")
                @Expose
                var code: String?,
                @SerializedName("logo")
                @Expose
                var logo: String?,
                @SerializedName("name")
                @Expose
                var name: String?
        )

        data class Country(
                @SerializedName("code")
                @Expose
                var code: String?,
                @SerializedName("name")
                @Expose
                var name: String?
        )

        data class Aircraft(
                @SerializedName("code")
                @Expose
                var code: String?,
                @SerializedName("name")
                @Expose
                var name: String?
        )

}

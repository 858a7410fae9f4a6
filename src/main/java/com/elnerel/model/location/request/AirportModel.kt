/*
 * Describes an airport as Gson writes it into a search body: city and country keys use snake_case,
 * while locationId keeps camelCase.
 */
package com.elnerel.model.location.request

import com.google.gson.annotations.SerializedName

data class AirportModel(
    @SerializedName("id") private val id: String?,
    @SerializedName("name") private var name: String?,
    @SerializedName("city_name") private var cityName: String?,
    @SerializedName("city_code") private var cityCode: String?,
    @SerializedName("country_name") private var countryName: String?,
    @SerializedName("locationId") private var locationId: String?,
    @SerializedName("type") private var type: String?
)

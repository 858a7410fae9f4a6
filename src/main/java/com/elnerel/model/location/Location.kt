/*
 * Immutable place data with coordinates held as strings, read by LocationModel.newHotelLocation to
 * build a search location.
 */
package com.elnerel.model.location

data class Location(val cityName: String?, val radius: String?,
                    val isGeo: Boolean, val lat: String?,
                    val lng: String?, private val cityId: Int, private val countryId: Int, private val countryName: String?,
                    private val cityNameAr: String?, private val countryNameAr: String?)

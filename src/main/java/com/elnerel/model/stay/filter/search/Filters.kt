/*
 * Collects every search filter list; each list may be null and its elements may also be null, so
 * readers must check both the list and each entry.
 */
package com.elnerel.model.stay.filter.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their JSON keys: stayAmenities fills propertyAmenities,
 * stayFacilities fills propertyFacility, rules fills propertyRules, stayType fills propertyType
 * and sbRating fills starRating, while prices holds Price entries instead of FilterItem.
 */
data class Filters(

    @Expose
    @SerializedName("languageSpoken")
    val languageSpoken: List<FilterItem?>? = null,

    @Expose
    @SerializedName("prices")
    val prices: List<Price?>? = null,

    @Expose
    @SerializedName("stayAmenities")
    val propertyAmenities: List<FilterItem?>? = null,

    @Expose
    @SerializedName("stayFacilities")
    val propertyFacility: List<FilterItem?>? = null,

    @Expose
    @SerializedName("rules")
    val propertyRules: List<FilterItem?>? = null,

    @Expose
    @SerializedName("stayType")
    val propertyType: List<FilterItem?>? = null,

    @Expose
    @SerializedName("roomAmenities")
    val roomAmenities: List<FilterItem?>? = null,

    @Expose
    @SerializedName("sbRating")
    val starRating: List<FilterItem?>? = null,

    @Expose
    @SerializedName("seasons")
    val seasons: List<FilterItem?>? = null,

    @Expose
    @SerializedName("neighborhoods")
    val neighborhoods: List<FilterItem?>? = null
)

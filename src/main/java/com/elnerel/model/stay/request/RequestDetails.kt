/*
 * A Gson request body carrying a guest's contact details, stay dates, a free-text request, the pax
 * count and a bedroom configuration. Each field is a private var whose JSON key comes from
 * @SerializedName, so the key "paxCount" fills usersCount. The room configuration uses
 * RoomsConfigs, whose bedroom key is "bedrooms", not the "bedRooms" key of RoomsConfig.
 */
package com.elnerel.model.stay.request

import com.elnerel.model.stay.UsersCount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * title, firstName, lastName and email have no defaults, so callers must pass them, though null is
 * allowed. The other strings default to null. usersCount and roomsConfig are non-null and
 * required.
 */
data class RequestDetails(

        @SerializedName("title") @Expose private var title: String?,
        @SerializedName("firstName") @Expose private var firstName: String?,
        @SerializedName("lastName") @Expose private var lastName: String?,
        @SerializedName("email") @Expose private var email: String?,
        @SerializedName("dateOfBirth") @Expose private var dateOfBirth: String?=null,
        @SerializedName("phoneCountryCode") @Expose private var phoneCountryCode: String?=null,
        @SerializedName("phoneNumber") @Expose private var phoneNumber: String?=null,
        @SerializedName("nationality") @Expose private var nationality: String?=null,

        @SerializedName("checkInDate") @Expose private var checkInDate: String?=null,
        @SerializedName("checkOutDate") @Expose private var checkOutDate: String?=null,
        @SerializedName("additionalRequest") @Expose private var additionalRequest: String?=null,

        @SerializedName("paxCount") @Expose private var usersCount: UsersCount,

        @SerializedName("roomsConfig") @Expose private var roomsConfig: RoomsConfigs
)

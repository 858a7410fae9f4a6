/*
 * Holds an emergency contact's title, first and last name and phone, read from snake_case JSON
 * keys.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.profile.Phone
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All four properties are private and nullable.
 */
data class EmergencyContact(
    @Expose
    @SerializedName("title")
    private val title: String?,
    @Expose
    @SerializedName("first_name")
    private val firstName: String?,
    @Expose
    @SerializedName("last_name")
    private val lastName: String?,
    @Expose
    @SerializedName("phone_number")
    private val phone: Phone?
)

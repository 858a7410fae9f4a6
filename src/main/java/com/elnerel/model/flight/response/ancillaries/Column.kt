/*
 * One seat-map column: its id and position, both kept as raw JSON strings.
 */
package com.elnerel.model.flight.response.ancillaries

import com.google.gson.annotations.SerializedName

data class Column(
        @SerializedName("id")
        val id: String,
        @SerializedName("position")
        val position: String
)

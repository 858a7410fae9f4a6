/*
 * Gson model of one segment's seat map: the cabin layout as nested string lists, column and row
 * lists, a dictionary, the segment id, and exit-row ids, which are null when absent.
 */
package com.elnerel.model.flight.response.ancillaries

import com.google.gson.annotations.SerializedName

data class SegSeatDetail(
    @SerializedName("cabinLayout") val cabinLayout: List<List<String>>,
    @SerializedName("columns") val columns: List<Column>,
    @SerializedName("dictionary") val dictionary: Dictionary,
    @SerializedName("rows") val rows: List<Row>,
    @SerializedName("segId") val segId: String,
    @SerializedName("exitRow") val exitRow: Set<String>?
)

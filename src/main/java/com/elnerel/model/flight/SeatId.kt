/*
 * Seat position read by Gson as row and column strings, compared and hashed by value.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

class SeatId {
    /**
     * Reading row or column before Gson sets it, including inside equals, hashCode or toString,
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("row")
    lateinit var row: String
        private set

    @SerializedName("column")
    lateinit var column: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatId) return false

        if (row != other.row) return false
        if (column != other.column) return false

        return true
    }

    override fun hashCode(): Int {
        var result = row.hashCode()
        result = 31 * result + column.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeatId(row=$row, column=$column)"
    }
}

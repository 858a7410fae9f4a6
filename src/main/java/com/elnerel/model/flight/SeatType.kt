/*
 * Holds a seat position code read from the JSON key "id". Equality and hashing use only id, and
 * reading id before Gson sets it throws UninitializedPropertyAccessException.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

/**
 * Seat position code of a chosen seat (read through SeatPosition.getSeatPosition).
 */
class SeatType {
    @SerializedName("id")
    lateinit var id: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatType) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
        return "SeatType(id=$id)"
    }
}

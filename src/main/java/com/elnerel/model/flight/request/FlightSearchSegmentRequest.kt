/*
 * Describes one leg of a flight search by date, origin and destination, and refuses to construct
 * unless all three are present. Instances cross Android components as Parcels: writeToParcel
 * writes date, destination and origin in that order, and CREATOR reads them back in the same order
 * into the constructor, so the non-null check runs again on unparcel. Builder holds the same three
 * values and parcels them the same way.
 */
package com.elnerel.model.flight.request

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.EqualsUtils
import com.elnerel.common.utils.HashCodeUtils
import com.elnerel.model.location.LocationModel
import org.joda.time.LocalDate

class FlightSearchSegmentRequest(val departureDate: LocalDate?,
                                 val destination: LocationModel?,
                                 private val origin: LocationModel?) : Parcelable {

    /**
     * Runs on every construction, including createFromParcel, so a Parcel holding a null field
     * throws instead of producing a partial request.
     */
    init {
        enforceInvariants()
    }

    /**
     * Checks origin, then destination, then date, so the exception message names the first missing
     * field.
     */
    private fun enforceInvariants() {
        if (origin == null) {
            throw NullPointerException("origin must not be null")
        }
        if (destination == null) {
            throw NullPointerException("destination must not be null")
        }
        if (departureDate == null) {
            throw NullPointerException("departureDate must not be null")
        }
    }

    class Builder(
            private val departureDate: LocalDate?,
            private val destination: LocationModel?,
            private val origin: LocationModel?) : Parcelable {

        /**
         * Uses the same field order as the outer class, and the Builder's own CREATOR must read in
         * this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(departureDate)
            dest.writeParcelable(destination, flags)
            dest.writeParcelable(origin, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Builder> {
            override fun createFromParcel(parcel: Parcel): Builder {
                return Builder(
                        parcel.readSerializable() as LocalDate?,
                        parcel.readParcelable<LocationModel>(Builder::class.java.classLoader),
                        parcel.readParcelable<LocationModel>(Builder::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Builder?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other == null || javaClass != other.javaClass)
            return false

        val rhs = other as FlightSearchSegmentRequest

        return EqualsUtils.eq(origin, rhs.origin) && EqualsUtils.eq(destination, rhs.destination)
                && EqualsUtils.eq(departureDate, rhs.departureDate)
    }

    /**
     * Hashes the same three fields that equals compares, so equal requests get equal hash codes.
     */
    override fun hashCode(): Int {
        var result: Int = 1

        result = HashCodeUtils.updateHash(result, origin)
        result = HashCodeUtils.updateHash(result, destination)
        result = HashCodeUtils.updateHash(result, departureDate)

        return result
    }

    override fun toString(): String {
        return "FlightSearchSegmentRequest(departureDate=$departureDate, destination=$destination, origin=$origin)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(departureDate)
        dest.writeParcelable(destination, flags)
        dest.writeParcelable(origin, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FlightSearchSegmentRequest> {
        override fun createFromParcel(parcel: Parcel): FlightSearchSegmentRequest {
            // Values are read by position, and both locations are LocationModel, so swapping these
            // two reads would silently exchange origin and destination.
            return FlightSearchSegmentRequest(
                    parcel.readSerializable() as LocalDate?,
                    parcel.readParcelable<LocationModel>(FlightSearchSegmentRequest::class.java.classLoader),
                    parcel.readParcelable<LocationModel>(FlightSearchSegmentRequest::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FlightSearchSegmentRequest?> {
            return arrayOfNulls(size)
        }
    }
}

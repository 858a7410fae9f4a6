/*
 * Flight search request passed between Android components as a Parcelable. The constructor
 * requires passengers, a cabin class and a non-empty segment list, while flight type may be null.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, each
 * preceded by an int presence flag. equals and hashCode compare requests by their field values.
 */
package com.elnerel.model.flight.request

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.EqualsUtils
import com.elnerel.common.utils.HashCodeUtils
import com.elnerel.model.flight.FlightType
import com.elnerel.model.flight.PassengersModel
import com.elnerel.model.flight.TripType
import com.elnerel.search.passenger.CabinClass
import kotlinx.parcelize.parcelableCreator

class FlightSearchRequest(
    private val passengersModel: PassengersModel?,
    private val cabinClass: CabinClass?,
    private val flightType: FlightType?,
    val segments: List<FlightSearchSegmentRequest>?
): Parcelable {

    private var tripType: TripType? = null

    /**
     * The parameters are nullable so the Parcel reader can pass absent values in. These checks
     * then reject any request missing a required part, with NullPointerException, or with
     * IllegalArgumentException for an empty list.
     */
    init {
        if (passengersModel == null) {
            throw NullPointerException("PassengersModel must not be null")
        }
        if (cabinClass == null) {
            throw NullPointerException("cabinClass must not be null")
        }
        if (segments == null) {
            throw NullPointerException("segments must not be null")
        }
        require(!segments.isNullOrEmpty()) { "must have at least one leg" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Matches the exact class rather than using an is check, so only another
        // FlightSearchRequest can be equal.
        if (null == other || FlightSearchRequest::class.java != other.javaClass) {
            return false
        }
        val that = other as FlightSearchRequest
        return EqualsUtils.eq(passengersModel, that.passengersModel)
                && EqualsUtils.eq(cabinClass, that.cabinClass)
                && EqualsUtils.eq(flightType, that.flightType)
                && EqualsUtils.eq(segments, that.segments)
    }

    override fun hashCode(): Int {
        // Seeds with 1 and folds passengersModel, then cabinClass, then segments through
        // updateHash, each result feeding the next call.
        return HashCodeUtils.instance
            .updateHash(HashCodeUtils.instance.updateHash(HashCodeUtils.instance.updateHash(1,  passengersModel),  cabinClass), segments)
    }

    override fun describeContents(): Int {
        // 0 means the parceled data holds no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // PassengersModel
        if (this.passengersModel == null) {
            // Each field is prefixed with 1 when present and 0 when null, so the reader knows
            // whether a value follows.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            passengersModel.writeToParcel(parcel, flags)
        }

        //cabinClass
        if (this.cabinClass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cabinClass.writeToParcel(parcel, flags)
        }

        //flightType
        if (this.flightType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its name and restored with valueOf, so renaming a FlightType
            // constant breaks reading parcels written before the rename.
            parcel.writeString(flightType.name)
        }

        //segments
        if (this.segments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes first so the reader can size its list and knows how many segments to
            // read back.
            parcel.writeInt(segments.size)
            for (segment in segments) {
                segment.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSearchRequest?> = object : Parcelable.Creator<FlightSearchRequest?> {

            override fun createFromParcel(parcel: Parcel): FlightSearchRequest {
                // Reads back in exactly the order writeToParcel wrote: passengers, cabin class,
                // flight type, segments; any mismatch would shift every later read.
                val hasPaxModel = parcel.readInt() != 0

                val paxModel = if (hasPaxModel) {
                    PassengersModel.CREATOR.createFromParcel(parcel)
                }
                else {
                    null
                }

                val hasCabinClass = parcel.readInt() != 0

                val cabinClass = if (hasCabinClass) {
                    // CabinClass is restored through the creator generated by kotlinx.parcelize.
                    parcelableCreator<CabinClass>().createFromParcel(parcel)
                }
                else {
                    null
                }

                val hasFlightType = parcel.readInt() != 0

                val flightType = if (hasFlightType) {
                    // The name must match a FlightType constant, or valueOf throws
                    // IllegalArgumentException.
                    FlightType.valueOf(parcel.readString()!!)
                }
                else {
                    null
                }

                val hasList = parcel.readInt() != 0

                val segmentsList = if (hasList) {
                    val size = parcel.readInt()
                    // Capacity is preallocated from the written count; for example, a count of 2
                    // reads exactly two segments.
                    val list = ArrayList<FlightSearchSegmentRequest>(size)
                    for (i in 0 until size) {
                        val segment =  FlightSearchSegmentRequest.CREATOR.createFromParcel(parcel)
                        list.add(segment)
                    }
                    list
                }
                else {
                    null
                }

               // A 0 flag for passengers, cabin class or segments yields null here, and the
               // constructor then rejects it with an exception.
               return FlightSearchRequest(paxModel, cabinClass, flightType, segmentsList)
            }

            override fun newArray(size: Int): Array<FlightSearchRequest?> {
                // Required by Parcelable.Creator; returns an array of the given size filled with
                // nulls.
                return arrayOfNulls<FlightSearchRequest>(size)
            }
        }
    }
}

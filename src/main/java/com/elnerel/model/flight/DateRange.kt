/*
 * Pairs two nullable Joda LocalDate values as a Parcelable range, writing each as a Serializable
 * and reading them back start first, then end. isSingleDay hands the comparison of start and end
 * to CalendarUtils.isEqual.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable

import com.elnerel.common.utils.CalendarUtils

import org.joda.time.LocalDate

class DateRange(
    val start: LocalDate?,
    val end: LocalDate?
) : Parcelable {
    /**
     * Whether two null dates count as a single day is decided by CalendarUtils.isEqual.
     */
    fun isSingleDay(): Boolean = CalendarUtils.isEqual(start, end)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Joda LocalDate implements Serializable, which lets it pass through writeSerializable.
        // The write order must match the read order in createFromParcel.
        dest.writeSerializable(start)
        dest.writeSerializable(end)
    }

    companion object {

        fun create(start: LocalDate?, end: LocalDate?): DateRange {
            return DateRange(start, end)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DateRange> = object : Parcelable.Creator<DateRange> {
            override fun createFromParcel(source: Parcel): DateRange {
                // The cast to a nullable LocalDate accepts a null that was written for a missing
                // date.
                val start = source.readSerializable() as LocalDate?
                val end = source.readSerializable() as LocalDate?
                return DateRange(start, end)
            }

            override fun newArray(size: Int): Array<DateRange?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * SortOption holds one sort choice: a key, an optional leg index, a title and a direction.
 * FlightSortService.sort switches on the key, and uses direction and index only for city-time
 * sorting. The option is passed as a Parcelable: writeToParcel and Creator.createFromParcel must
 * keep the same field order. Equality covers all four fields, while the hash covers three.
 */
package com.elnerel.flight.domain.sort

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.StringUtils
import java.util.Objects

/**
 * Sort Option Model.
 */
class SortOption : Parcelable
{

  // Keys other than "CHEAPEST", "EXPENSIVE", "DURATION_ASC" and "DURATION_DESC" make
  // FlightSortService sort by departure or arrival time.
  var key: String?
  var title: String?
    private set
  var direction: String?
    private set
  // This is the leg whose city and time the city-time comparator reads; when null, that comparator
  // uses leg 0.
  var index: Int?

  override fun describeContents(): Int
  {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int)
  {
    dest.writeString(key)
    val index = index
    if (index == null)
    {
      // A lone 0 marks a null index, so the reader skips reading any value for it.
      dest.writeInt(0)
    } else
    {
      // Presence marker before the value
      dest.writeInt(1)
      dest.writeInt(index)
    }
    // Title and direction come after the optional index, which is the order createFromParcel reads
    // them.
    dest.writeString(title)
    dest.writeString(direction)

  }

  override fun equals(other: Any?): Boolean
  {
    if (this === other)
    {
      return true
    }
    if (other == null || javaClass != other.javaClass)
    {
      return false
    }
    val that = other as SortOption
    return key == that.key && title == that.title && direction == that.direction && index == that.index
  }

  override fun hashCode(): Int
  {
    // Leaving index out still agrees with equals, because equal options match on these three
    // fields too; options that differ only in index share a hash.
    return Objects.hash(key, title, direction)
  }

  // This is true only for the exact value "Arrival"; FlightSortService treats every other option
  // as a departure sort.
  val isArrival: Boolean
    get() = !StringUtils.isEmpty(direction) && direction == "Arrival"

  val isCheapest: Boolean
    get() = StringUtils.isEquel(key, "CHEAPEST")

  val isDeparture: Boolean
    get() = !StringUtils.isEmpty(direction) && direction == "Departure"

  val isDuration: Boolean
    get() = StringUtils.isEquel(key, "DURATION_ASC")

  //--------------------------------------------------------------------------------------------
  // Constructor
  //--------------------------------------------------------------------------------------------
  constructor(key: String?, index: Int?, title: String?, direction: String?)
  {
    this.key = key
    this.index = index
    this.title = title
    this.direction = direction
  }
  //--------------------------------------------------------------------------------------------
  // Inner
  //--------------------------------------------------------------------------------------------
  companion object
  {
    @JvmField
    val CREATOR: Parcelable.Creator<SortOption> = Creator()

    /**
     * None time related options
     */
    fun newInstance(
      key: String?,
      index: Int?,
      title: String?,
      direction: String?
    ): SortOption = SortOption(key, index, title, direction)

    /**
     * Lets keep it clear, here we define more options,
     * These related only for Arrival option
     */
    fun newInstanceArrival(key: String?, index: Int, title: String?): SortOption =
      SortOption(key, index, title, "Arrival")

    /**
     * Lets keep it clear, here we define more options,
     * These related only for Departure option
     */
    fun newInstanceDeparture(key: String?, index: Int, title: String?): SortOption =
      SortOption(key, index, title, "Departure")

    /**
     * Copying the element.
     */
    fun newInstance(sortOption: SortOption?): SortOption? =
      sortOption?.run { SortOption(key, index, title, direction) }
  }

  class Creator : Parcelable.Creator<SortOption>
  {
    override fun createFromParcel(parcel: Parcel): SortOption
    {
      // Arguments run left to right, so the reads follow the write order: an index of 2, written
      // as 1 then 2, reads back as 2.
      return SortOption(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<SortOption?>
    {
      return arrayOfNulls(size)
    }
  }

}

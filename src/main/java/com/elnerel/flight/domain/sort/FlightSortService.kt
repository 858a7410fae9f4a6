package com.elnerel.flight.domain.sort

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.flight.response.FlightSearchResultResponse
import java.util.Collections

/**
 * Sort Control for Itenerary
 * - Price (ASC, DESC)
 * - Duration (ASC, DESC)
 * - Departure / Arrival (Earliest, Latest)
 */
class FlightSortService
{

  companion object


  var sortOption: SortOption? = null


  /**
   * Sort by departure / arrival time
   *
   * @param resultResponse - array to sort
   * @param sortOption - sorting options
   * @return sorted list
   * */
  private fun sortByCityTime(
    resultResponse: List<FlightSearchResultResponse.Itenerary>?,
    sortOption: SortOption?
  ): List<FlightSearchResultResponse.Itenerary>?
  {
    // A missing option here returns null instead of the unsorted list.
    if (resultResponse == null || sortOption == null)
    {
      return null
    }
    return if (sortOption.isArrival)
    {
      sortByCityTimeArrival(resultResponse, sortOption.key, sortOption.index)
    } else
    {
      sortByCityTimeDeparture(resultResponse, sortOption.key, sortOption.index)
    }
  }


  /**
   * Sort by Arrival
   *
   * @param  resultResponse - array to sort
   * @param  cityName - city to match
   * @param  cityIndex - leg index to check
   * @return sorted list
   * */
  private fun sortByCityTimeArrival(
    resultResponse: List<FlightSearchResultResponse.Itenerary>,
    cityName: String?,
    cityIndex: Int?
  ): List<FlightSearchResultResponse.Itenerary>
  {
    // The list is sorted in place, and the same instance is returned, so callers holding the list
    // see the new order.
    Collections.sort(resultResponse, CityTimeArrivalComparator(SortOrder.ASC, cityName, cityIndex))

    return resultResponse
  }


  /**
   * Sort by Departure
   *
   * @param resultResponse - array to sort
   * @param cityName - city to match
   * @param cityIndex - leg index to check
   * @return sorted list
   * */
  private fun sortByCityTimeDeparture(
    resultResponse: List<FlightSearchResultResponse.Itenerary>,
    cityName: String?,
    cityIndex: Int?
  ): List<FlightSearchResultResponse.Itenerary>
  {
    // The departure sort is always ascending, whatever order the option names.
    Collections.sort(
      resultResponse,
      CityTimeDepartureComparator(SortOrder.ASC, cityName, cityIndex)
    )

    return resultResponse
  }


  /**
   * Sort by duration
   *
   * @param  resultResponse - array to sort
   * @param  sortOrder - sort order
   * @return sorted list
   * */
  private fun sortByDuration(
    resultResponse: List<FlightSearchResultResponse.Itenerary>,
    sortOrder: SortOrder
  ): List<FlightSearchResultResponse.Itenerary>
  {
    Collections.sort(resultResponse, DurationComparator(sortOrder))

    return resultResponse
  }


  /**
   * Sort by price
   *
   * @param  resultResponse - array to sort
   * @param  sortOrder - sort order
   * @return sorted list
   * */
  private fun sortByPrice(
    resultResponse: List<FlightSearchResultResponse.Itenerary>,
    sortOrder: SortOrder
  ): List<FlightSearchResultResponse.Itenerary>
  {
    Collections.sort(resultResponse, PriceComparator(sortOrder))

    return resultResponse
  }


  /**
   * By default we have sort by provider
   *
   * @param resultResponse - array to sort
   * @return sorted list
   * */
  private fun sortByProvider(resultResponse: List<FlightSearchResultResponse.Itenerary>): List<FlightSearchResultResponse.Itenerary>
  {
    // This comparator only decides order against "FlightCharters", so it runs after the price pass
    // to move charters to the front while the rest keep their place.
    Collections.sort(
      resultResponse,
      ProviderComparator(SortOrder.ASC)
    )
    return resultResponse
  }


  fun isSame(sortOption: SortOption): Boolean
  {
    // An unset current option never matches, even when the same option is passed twice.
    return (this.sortOption != null && this.sortOption == sortOption)
  }


  /**
   * Main function to sort.
   *
   * @param resultResponse - array to sort
   * @param sortOption - sorting option, defaults to the current one; if null: sort by price, then by provider
   * @return sorted array
   * */
  fun sort(
    resultResponse: List<FlightSearchResultResponse.Itenerary>?,
    sortOption: SortOption? = this.sortOption
  ): List<FlightSearchResultResponse.Itenerary>?
  {
    if (resultResponse == null)
    {
      return null
    }
    // With no option the list is ordered by ascending price and then by provider. Collections.sort
    // is stable, so items the provider comparator ties keep their price order from the first pass.
    return if (sortOption == null)
    {
      sortByProvider(sortByPrice(resultResponse, SortOrder.ASC))
    } else when (sortOption.key)
    {
      "CHEAPEST" -> sortByPrice(
        resultResponse,
        SortOrder.ASC
      )

      "EXPENSIVE" -> sortByPrice(
        resultResponse,
        SortOrder.DESC
      )

      "DURATION_DESC" -> sortByDuration(
        resultResponse,
        SortOrder.DESC
      )

      "DURATION_ASC" -> sortByDuration(
        resultResponse,
        SortOrder.ASC
      )

      else -> sortByCityTime(resultResponse, sortOption)
    }
  }
  //--------------------------------------------------------------------------
  // Nested Class
  //--------------------------------------------------------------------------
  /**
   * Depicts the sort order
   * */
  enum class SortOrder
  {
    ASC, DESC
  }


  // Null itineraries compare as equal (0) in every subclass, so they stay where the stable sort
  // finds them.
  abstract class FlightComparator(var sortOrder: SortOrder) :
    Comparator<FlightSearchResultResponse.Itenerary>
  {

    /**
     * DESC flips the sign. For 100 against 200, ASC gives -1 and DESC gives 1. Equal values give 0
     * in both orders.
     */
    fun getCompareValue(value1: Int, value2: Int, sortOrder: SortOrder): Int
    {
      if (value1 == value2)
      {
        return 0
      }
      if (value1 > value2)
      {
        if (sortOrder == SortOrder.ASC)
        {
          return 1
        }
      } else if (sortOrder == SortOrder.DESC)
      {
        return 1
      }
      return -1
    }

    /**
     * Doubles are compared with ==, so values that differ only by rounding are not treated as
     * equal.
     */
    fun getCompareValue(value1: Double, value2: Double, sortOrder: SortOrder): Int
    {
      if (value1 == value2)
      {
        return 0
      }
      if (value1 > value2)
      {
        if (sortOrder == SortOrder.ASC)
        {
          return 1
        }
      } else if (sortOrder == SortOrder.DESC)
      {
        return 1
      }
      return -1
    }

    /**
     * Empty values always come first, regardless of the sort order.
     */
    fun getCompareValueStrings(s1: String, s2: String, sortOrder: SortOrder): Int
    {
      if (StringUtils.isEmpty(s1))
      {
        // Two empty values tie, and an empty value comes before any non-empty one, so itineraries
        // without a matching leg are listed first.
        return if (StringUtils.isEmpty(s2)) 0 else -1
      }
      if (StringUtils.isEmpty(s2))
      {
        return 1
      }
      // Date-times are compared as strings, so the order is chronological only when every value
      // uses the same fixed-width format.
      return if (sortOrder == SortOrder.ASC) s1.compareTo(s2) else s2.compareTo(s1)
    }
  }


  /**
   * Comparator: Price
   * */
  class PriceComparator(sortOrder: SortOrder) : FlightComparator(sortOrder)
  {
    override fun compare(
      itenerary: FlightSearchResultResponse.Itenerary?,
      itenerary2: FlightSearchResultResponse.Itenerary?
    ): Int
    {
      return if (itenerary != null && itenerary2 != null)
      {
        getCompareValue(
          itenerary.iteneraryTotalFareAmount.toDouble(),
          itenerary2.iteneraryTotalFareAmount.toDouble(),
          sortOrder
        )
      } else
      {
        0
      }
    }
  }


  /**
   * Comparator: Duration
   * */
  class DurationComparator(sortOrder: SortOrder) : FlightComparator(sortOrder)
  {
    override fun compare(
      itenerary: FlightSearchResultResponse.Itenerary?,
      itenerary2: FlightSearchResultResponse.Itenerary?
    ): Int
    {
      return if (itenerary != null && itenerary2 != null)
      {
        getCompareValue(itenerary.totalDuration, itenerary2.totalDuration, sortOrder)
      } else
      {
        0
      }
    }
  }

  /**
   * Comparator: City Time
   * */
  abstract class CityTimeComparator(
    sortOrder: SortOrder,
    val cityName: String?,
    val cityIndex: Int?
  ) : FlightComparator(sortOrder)
  {

    private fun getCityTime(itenerary: FlightSearchResultResponse.Itenerary): String?
    {
      // A null leg list is treated as empty, which yields no time.
      val legs = itenerary.legs ?: emptyList()
      if (!CollectionsUtil.isEmpty(legs))
      {
        // A null index means the first leg. The index must be within the leg list, because the
        // list is indexed directly.
        val leg = legs[cityIndex ?: 0]
        // The time counts only when the leg's city equals the option's city name. Any other leg
        // gives null, which sorts as empty.
        if (leg != null && StringUtils.isEquel(cityName, getLegCity(leg)))
        {
          return getLegDateTime(leg)
        }
      }
      return null
    }

    abstract fun getLegCity(leg: FlightSearchResultResponse.Leg): String?

    abstract fun getLegDateTime(leg: FlightSearchResultResponse.Leg): String?

    override fun compare(
      itenerary: FlightSearchResultResponse.Itenerary?,
      itenerary2: FlightSearchResultResponse.Itenerary?
    ): Int
    {
      return if (itenerary != null && itenerary2 != null)
      {
        getCompareValueStrings(
          getCityTime(itenerary) ?: "",
          getCityTime(itenerary2) ?: "",
          sortOrder
        )
      } else
      {
        0
      }
    }
  }


  /**
   * Comparator: City Time Arrival
   * */
  class CityTimeArrivalComparator(
    sortOrder: SortOrder,
    cityName: String?,
    index: Int?
  ) : CityTimeComparator(sortOrder, cityName, index)
  {

    override fun getLegCity(leg: FlightSearchResultResponse.Leg): String?
    {
      return leg.legArrivalCityName
    }

    override fun getLegDateTime(leg: FlightSearchResultResponse.Leg): String?
    {
      return leg.legArrivalDateTime
    }
  }


  /**
   * Comparator: City Time Departure
   * */
  class CityTimeDepartureComparator(
    sortOrder: SortOrder,
    cityName: String?,
    index: Int?
  ) : CityTimeComparator(sortOrder, cityName, index)
  {

    override fun getLegCity(leg: FlightSearchResultResponse.Leg): String?
    {
      return leg.legDepartureCityName
    }

    override fun getLegDateTime(leg: FlightSearchResultResponse.Leg): String?
    {
      return leg.legDepartureDateTime
    }
  }


  /**
   * Comparator: Provider
   * */
  class ProviderComparator(sortOrder: SortOrder) : FlightComparator(sortOrder)
  {
    private fun compareProviders(
      providerType1: String?,
      providerType2: String?,
      sortOrder: SortOrder?
    ): Int
    {
      // When both providers are empty the pair ties; a single empty provider is ordered like any
      // other non-charter provider.
      if (StringUtils.isEmpty(providerType1) && StringUtils.isEmpty(providerType2))
      {
        return 0
      }

      if (providerType1 == providerType2)
      {
        return 0
      }
      var order = sortOrder

      if (order == null)
      {
        order = SortOrder.ASC
      }

      // In ASC a "FlightCharters" itinerary comes before every other provider, and in DESC after
      // it. Two non-charter providers always tie.
      if (providerType1 == "FlightCharters")
      {
        return if (order === SortOrder.ASC)
        {
          -1
        } else
        {
          1
        }
      } else if (providerType2 == "FlightCharters")
      {
        return if (order !== SortOrder.ASC)
        {
          -1
        } else
        {
          1
        }
      }
      return 0
    }

    override fun compare(
      itinerary: FlightSearchResultResponse.Itenerary?,
      itinerary2: FlightSearchResultResponse.Itenerary?
    ): Int
    {
      return if (itinerary != null && itinerary2 != null)
      {
        // A null provider becomes empty and is ordered like a non-charter provider.
        compareProviders(itinerary.providerType ?: "", itinerary2.providerType ?: "", sortOrder)
      } else
      {
        0
      }
    }
  }
}

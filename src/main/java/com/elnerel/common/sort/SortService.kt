/*
 * Sorts ISort lists in place with Collections.sort and returns the same list, so the list passed
 * in must be mutable. One overload takes a hotel SortOption and the other a StaySortOption, and
 * each maps its option to a comparator through the matching getter. Collections.sort is stable, so
 * where two passes run, the second keeps the first pass's order among items it treats as equal.
 */
package com.elnerel.common.sort

import com.elnerel.accommodation.domain.hotel.SortOption
import com.elnerel.stay.domain.stay.StaySortOption
import java.util.Collections

abstract class SortService {

    companion object {

        fun <T : ISort> sort(list: List<T>, sortOption: SortOption?): List<T> {

            // With no option, items are ordered by reviews descending and then, stably, by boot
            // order ascending. Items with a set boot order come first by that number, and items
            // with null or zero keep their review order; e.g. boot orders 2, null and null put the
            // boot-2 item first.
            if (sortOption == null) {

                Collections.sort(
                    list,
                    getHotelComparator<T>(
                        SortOption.REVIEW_DESC
                    )
                )
                Collections.sort(
                    list,
                    BootOrderComparator<T>(
                        AlmatarComparator.SortOrder.ASC
                    )
                )
            } else {
                Collections.sort(list, getHotelComparator<T>(sortOption))
            }
            return list
        }

        fun <T : ISort> sort(list: List<T>, sortOption: StaySortOption): List<T> {

            // Pre-sort by price so the stable best-deal sort keeps each group ordered by price.
            if (sortOption == StaySortOption.BestDeals)
                Collections.sort(
                    list,
                    PriceComparator<T>(
                        AlmatarComparator.SortOrder.ASC
                    )
                )

            // For BestDeals this pass moves best deals ahead of the rest; for every other option
            // it is the only sort.
            Collections.sort(list, getStayComparator<T>(sortOption))

            return list
        }

        /**
         * The when is used as a value, so it must cover every StaySortOption constant, and adding
         * a constant forces a new branch here.
         */
        fun <T : ISort> getStayComparator(sortOption: StaySortOption): AlmatarComparator<T> {
            return when (sortOption) {
                StaySortOption.CHEAPEST -> PriceComparator(
                    AlmatarComparator.SortOrder.ASC
                )

                StaySortOption.EXPENSIVE -> PriceComparator(
                    AlmatarComparator.SortOrder.DESC
                )

                // The ASC here has no effect because compareBoolean ignores sortOrder.
                StaySortOption.BestDeals -> BestDealComparator<T>(
                    AlmatarComparator.SortOrder.ASC
                )

                StaySortOption.RATE_ASC -> RatingComparator<T>(
                    AlmatarComparator.SortOrder.ASC
                )

                StaySortOption.RATE_DESC -> RatingComparator<T>(
                    AlmatarComparator.SortOrder.DESC
                )

                StaySortOption.REVIEW_DESC -> ReviewsComparator<T>(
                    AlmatarComparator.SortOrder.DESC
                )

                StaySortOption.NAME_ASC -> NameComparator<T>(
                    AlmatarComparator.SortOrder.ASC
                )

                StaySortOption.NAME_DESC -> NameComparator<T>(
                    AlmatarComparator.SortOrder.DESC
                )
            }
        }

        /**
         * Maps hotel options the same way as getStayComparator but without a best-deal branch; as
         * an exhaustive when, it also needs a branch for each new SortOption constant.
         */
        fun <T : ISort> getHotelComparator(sortOption: SortOption): AlmatarComparator<T> {
            return when (sortOption) {
                SortOption.CHEAPEST -> PriceComparator(
                    AlmatarComparator.SortOrder.ASC
                )

                SortOption.EXPENSIVE -> PriceComparator(
                    AlmatarComparator.SortOrder.DESC
                )

                SortOption.RATE_ASC -> RatingComparator<T>(
                    AlmatarComparator.SortOrder.ASC
                )

                SortOption.RATE_DESC -> RatingComparator<T>(
                    AlmatarComparator.SortOrder.DESC
                )

                SortOption.REVIEW_DESC -> ReviewsComparator<T>(
                    AlmatarComparator.SortOrder.DESC
                )

                SortOption.NAME_ASC -> NameComparator<T>(
                    AlmatarComparator.SortOrder.ASC
                )

                SortOption.NAME_DESC -> NameComparator<T>(
                    AlmatarComparator.SortOrder.DESC
                )
            }
        }
    }
}

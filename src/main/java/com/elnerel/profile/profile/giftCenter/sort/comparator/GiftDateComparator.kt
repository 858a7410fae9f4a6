/*
 * Orders gifts by createdAt, parsed to epoch milliseconds on each comparison, ascending or
 * descending by the given sortOrder.
 */
package com.elnerel.profile.profile.giftCenter.sort.comparator

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.model.profile.response.UserGift

class GiftDateComparator(val sortOrder: SortOrder) : GiftComparator() {

    override fun compare(o1: UserGift?, o2: UserGift?): Int {
        return getCompareValue(CalendarUtils.parseToDateyyyMMddHHmmssSSSZ(o1?.createdAt).toDate().time,
            CalendarUtils.parseToDateyyyMMddHHmmssSSSZ(o2?.createdAt).toDate().time, sortOrder)
    }
}

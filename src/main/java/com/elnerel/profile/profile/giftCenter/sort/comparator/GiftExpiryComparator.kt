package com.elnerel.profile.profile.giftCenter.sort.comparator

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.profile.response.UserGift

class GiftExpiryComparator(val sortOrder: SortOrder) : GiftComparator() {

    /**
     * Gifts without an expiry always sort last, whatever the order; two without expiry
     * compare as equal.
     */
    override fun compare(o1: UserGift?, o2: UserGift?): Int {
        return if (StringUtils.isEmpty(o1?.validTill))
            if (StringUtils.isEmpty(o2?.validTill)) 0 else 1
        else if (StringUtils.isEmpty(o2?.validTill))
            -1
        else
            getCompareValue(CalendarUtils.parseToDateyyyMMddHHmmssSSSZ(o1?.validTill).toDate().time,
                CalendarUtils.parseToDateyyyMMddHHmmssSSSZ(o2?.validTill).toDate().time, sortOrder)
    }
}

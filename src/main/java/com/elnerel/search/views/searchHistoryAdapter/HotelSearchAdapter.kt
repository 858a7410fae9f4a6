/*
 * Recycler adapter for hotel search history, where convert puts the location name and a one-line
 * summary into each row. getSearchData builds that summary from the stored request. It adds a date
 * range only when both dates exist, then guest and room counts when the rooms list is non-null. A
 * null request gives an empty string.
 */
package com.elnerel.search.views.searchHistoryAdapter

import android.content.res.Resources
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.HotelSearchHistory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class HotelSearchAdapter : BaseQuickAdapter<HotelSearchHistory?, BaseViewHolder>(R.layout.layout_hotel_search_history_item) {
    private fun getSearchData(searchRequest: HotelSearchRequest?, res: Resources): String {
        val builder = StringBuilder()
        if (searchRequest == null) return ""

        if (searchRequest.fromDate != null && searchRequest.toDate != null) {

            // Both stored dates are parsed by CalendarUtils and then formatted again as short
            // month-day text.
            val fromDate = CalendarUtils.toLocalDateMMddyyyy(searchRequest.fromDate)
            val toDate = CalendarUtils.toLocalDateMMddyyyy(searchRequest.toDate)
            val instance = CalendarUtils

            builder.append(instance.localDateToMMMd(fromDate)).append(" - ")
                .append(instance.localDateToMMMd(toDate)).append(" ")

        }

        // Rooms count
        val rooms = searchRequest.rooms

        if (rooms != null) {

            // Guests are summed across all rooms, so rooms with 2 and 1 guests give 3. The room
            // count is simply the list size.
            var totalGestCount = 0

            for (room in rooms) {
                totalGestCount += room.totalGuest
            }

            builder.append(" , ").append(
                StringUtils.formatWith(
                    res.getQuantityString(R.plurals.numberOfGuestsHotels, totalGestCount),
                    totalGestCount
                )
            )

            builder.append(" , ").append(
                StringUtils.formatWith(
                    res.getQuantityString(R.plurals.numberOfRooms, rooms.size),
                    rooms.size
                )
            )
        }

        return builder.toString()
    }

    public override fun convert(helper: BaseViewHolder, item: HotelSearchHistory?) {
        val searchRequest = item?.searchRequest
        // A null item still sets both texts: the details become empty through getSearchData's null
        // check.
        helper.setText(R.id.tvDetails, getSearchData(searchRequest, mContext.resources))
        helper.setText(R.id.tvLocation, item?.getLocationName())
    }
}

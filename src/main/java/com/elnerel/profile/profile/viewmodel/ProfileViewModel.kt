/*
 * Holds the profile screen's all-time statistic cards and a voucher-applied flag as StateFlows
 * that callers can only read. createTimeCards turns an AllTimeStats into label/value TimeCards and
 * publishes them through setAllStatesList, replacing the previous list as a whole.
 */
package com.elnerel.profile.profile.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.elnerel.common.PriceManager
import com.elnerel.model.profile.AllTimeStats
import com.elnerel.model.profile.TimeCard
import com.newtravel.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProfileViewModel : ViewModel() {

    private val allStatesFlow = MutableStateFlow<List<TimeCard>>(emptyList())
    val allStatesList: StateFlow<List<TimeCard>>
        get() = allStatesFlow

    private val voucherAppliedFlow = MutableStateFlow(false)
    val voucherApplied: StateFlow<Boolean>
        get() = voucherAppliedFlow

    /**
     * Publishes a copy made with toList, so later changes to the caller's mutable list do not
     * reach collectors.
     */
    fun setAllStatesList(list: List<TimeCard>) {
        allStatesFlow.value = list.toList()
    }

    fun setVoucherApplied(voucherApplied: Boolean) {
        this.voucherAppliedFlow.value = voucherApplied
    }

    /**
     * Adds one card per non-null field in a fixed order: bookings, hotels, flights, saved amount,
     * season, recommendation. Null fields are skipped rather than shown empty, so stats with only
     * totalHotels and favoriteSeason set yield two cards, hotels then season. A null allTimeState
     * publishes an empty list, and a null resources leaves every title null.
     */
    fun createTimeCards(allTimeState: AllTimeStats?, resources: Resources?) {
        val allStatesList = mutableListOf<TimeCard>()

        allTimeState?.totalBookings?.let {
            allStatesList.add(
                TimeCard(
                    resources?.getString(R.string.total_bookings),
                    it.toInt().toString()
                )
            )
        }

        allTimeState?.totalHotels?.let {
            allStatesList.add(
                TimeCard(
                    resources?.getString(R.string.total_hotel),
                    it.toInt().toString()
                )
            )
        }

        allTimeState?.totalFlights?.let {
            allStatesList.add(
                TimeCard(
                    resources?.getString(R.string.total_flight),
                    it.toInt().toString()
                )
            )
        }

        // The saved amount goes through PriceManager.formatDecimalPrice as a Float with the SAR
        // currency code, unlike the counts above, which pass through toInt.
        allTimeState?.totalSaved?.let {
            allStatesList.add(
                TimeCard(
                    resources?.getString(R.string.total_saved),
                    PriceManager.formatDecimalPrice(it.toFloat(), "SAR")
                )
            )
        }

        allTimeState?.favoriteSeason?.let {
            allStatesList.add(
                TimeCard(
                    resources?.getString(R.string.favourite_season),
                    it
                )
            )
        }

        allTimeState?.almatarRecommends?.let {
            allStatesList.add(
                TimeCard(
                    resources?.getString(R.string.almatar_recommends),
                    it
                )
            )
        }
        setAllStatesList(allStatesList)
    }
}

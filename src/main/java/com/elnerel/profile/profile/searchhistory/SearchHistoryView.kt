/*
 * Callbacks the search history presenter uses to deliver loaded history and confirm that one list
 * was cleared.
 */
package com.elnerel.profile.profile.searchhistory

import com.elnerel.model.profile.SearchHistory
import com.elnerel.mvp.BaseView
import com.elnerel.search.views.SearchHistoryView.HistoryType

interface SearchHistoryView : BaseView {
    fun onHotelSearchHistoryAvailable(searchHistory: SearchHistory?)
    fun onSearchHistoryCleared(historyType: HistoryType?)
}

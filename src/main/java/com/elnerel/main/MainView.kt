/*
 * Callback through which the presenter hands loaded search history and its requested type to the
 * screen.
 */
package com.elnerel.main

import com.elnerel.model.profile.SearchHistory
import com.elnerel.mvp.BaseView
import com.elnerel.search.views.SearchHistoryView

interface MainView : BaseView {
    fun onSearchHistoryAvailable(searchHistory: SearchHistory, type: SearchHistoryView.HistoryType?)

}

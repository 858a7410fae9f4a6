/*
 * Single-method callback that reports which history tab was selected.
 */
package com.elnerel.home.discovery

import com.elnerel.search.views.SearchHistoryView

interface SelectedCallBack {
    fun tabSelected(view: SearchHistoryView.HistoryType)
}

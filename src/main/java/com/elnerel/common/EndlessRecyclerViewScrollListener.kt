package com.elnerel.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.OnScrollListener] where a [LinearLayoutManager] is attached to the containing RecyclerView.
 * This scroll listener informs a sub class when new items have to be loaded.
 *
 * This scroll listener will continue to update the current page when new items are loaded
 * programmatically.
 */
abstract class EndlessRecyclerViewScrollListener
/**
 * @param layoutManager
 * The LinearLayoutManager of the attached RecyclerView
 */
(    // The LinearLayoutManager of the attached RecyclerView
    var layoutManager: LinearLayoutManager?) : RecyclerView.OnScrollListener() {

    // The current offset index of data you have loaded
    protected var currentPage: Int = 0
    // The total number of items in the dataset after the last load
    protected var previousTotalItemCount: Int = 0
    // Page index the listener resets to when the list is invalidated.
    private var startingPageIndex = 0
    // True if we are still waiting for the last set of data to load.
    private var loading = true

    // Drops the reference to the layout manager.
    fun clean() {
        // After this, scrolling sees zero items and never requests more pages.
        layoutManager = null
    }

    /**
     * Defines the process for actually loading more data based on page
     */
    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more items.
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val visibleItemCount = view.childCount

        // Despite the name this holds the first visible position, which the threshold below relies
        // on.
        lastVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0

        val totalItemCount = layoutManager?.itemCount ?: 0

        // If the total item count dropped, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it isn't currently loading, we check whether at most 5 items remain
        // beyond the visible ones and, if so, execute onLoadMore to fetch more data.
        if (!loading && totalItemCount -visibleItemCount   <= lastVisibleItemPosition + 5) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            // Set after the call, so onLoadMore runs once per increase in the item count.
            loading = true
        }
    }

    companion object
}

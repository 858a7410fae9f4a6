package com.elnerel.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.OnScrollListener] where a [LinearLayoutManager] is attached to the containing RecyclerView.
 * This scroll listener informs a sub class when new items have to be loaded, for lists scrolling
 * in the horizontal direction.
 *
 * This scroll listener will continue to update the current page when new items are loaded
 * programmatically.
 */
abstract class EndlessHorzintalRecyclerViewScrollListener
/**
 * @param layoutManager
 * The LinearLayoutManager of the attached RecyclerView
 */(    // The LinearLayoutManager of the attached RecyclerView
    var layoutManager: LinearLayoutManager?) : RecyclerView.OnScrollListener() {

    // The current offset index of data you have loaded
    private var currentPage = 0
    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0
    // Page index the listener resets to when the list is invalidated.
    private var startingPageIndex = 0
    // True if we are still waiting for the last set of data to load.
    private var loading = true

    /**
     * Defines the process for actually loading more data based on page
     */
    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more items.
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // Without a layout manager all positions read as zero, so no load is triggered by accident
        // on an empty list.
        val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // childCount counts the views currently attached, which is roughly the number of visible
        // items.
        val visibleItemCount = view.childCount
        val totalItemCount = layoutManager?.itemCount ?: 0

        // If the total item count dropped, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            // On an empty list loading stays set until the first items arrive, so onLoadMore is
            // not called on nothing.
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it isn't currently loading, we check to see if the end of the list
        // is visible and we need to load more data.
        // If we do need to load some more data, we execute onLoadMore to fetch the data.
        if (!loading && visibleItemCount + firstVisibleItem >= totalItemCount
                && firstVisibleItem >= 0) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            // Blocks further calls until the item count grows again.
            loading = true
        }
    }

    companion object

}

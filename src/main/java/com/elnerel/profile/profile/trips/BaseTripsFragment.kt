/*
 * Shows one paged list of bookings for a trip type chosen by a subclass, in a shared layout with a
 * list, a progress bar, an empty-state view and an error view. onViewCreated wires up the subclass
 * presenter, the adapter and an endless-scroll listener, then asks the presenter for page 0. The
 * scroll listener supplies each later page number. The presenter answers through
 * onBookingAvailable, onNoBookingAvailable, hideLoadMore and showErrorView, which append rows or
 * switch which view is visible.
 */
package com.elnerel.profile.profile.trips

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.EndlessRecyclerViewScrollListener
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.UiUtils.setVisible
import com.elnerel.common.views.ErrorHandlerView
import com.elnerel.databinding.FragmentBookingsBinding
import com.elnerel.home.HomeActivity
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.profile.profile.trips.adapter.BookingAdapter
import com.elnerel.profile.profile.trips.views.NoTripsView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

/**
 * P must be both a BasePresenter and a BaseTripsPresenter, so the fragment can call loadBookings
 * on whatever presenter the subclass supplies.
 */
abstract class BaseTripsFragment<T, P : BasePresenter<out BaseView>> : BaseFragment<P, FragmentBookingsBinding>() where P : BaseTripsPresenter {
    companion object {}

    enum class PageType {
        HOTEL,
        FLIGHT,
        APARTMENTS
    }

    /**
     * These view references are filled by setSharedView from the binding and nulled in
     * onDestroyView, so they are non-null only while the view exists.
     */
    var errorView: ErrorHandlerView? = null

    var recyclerView: RecyclerView? = null

    var progressBar: ProgressBar? = null
    var noTripsView: NoTripsView? = null
    var adapter: BookingAdapter<T>? = null

    var scrollListener: EndlessRecyclerViewScrollListener? = null

    /**
     * Request codes are read from integer resources, so callers must start their activities with
     * the same resource values for the checks below to match.
     */
    private fun getResId(id: Int): Int {
        return resources.getInteger(id)
    }

    private fun setSharedView() {
        errorView = binding?.errorHandlerView
        recyclerView = binding?.bookingsList
        progressBar = binding?.soldOutLoading
        noTripsView = binding?.noResultsView
    }

    abstract fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    open fun onCartClicked(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    abstract val tripsPresenter: P

    abstract val pageType: PageType

    /**
     * Must set adapter; if adapter stays null, every adapter call below is skipped and no rows
     * ever appear.
     */
    abstract fun initAdapter()

    /**
     * Runs only when a listener is attached, and nulls it afterwards, so a second call does
     * nothing.
     */
    override fun clean() {
        super.clean()
        scrollListener?.let {
            recyclerView?.removeOnScrollListener(it)
            scrollListener?.clean()
            scrollListener = null
        }
    }

    /**
     * Drops the loading footer that onViewCreated or reloadData added once no more pages are
     * expected.
     */
    fun hideLoadMore() {
        adapter?.removeAllFooterView()
    }

    override fun hideProgress() {
        super.hideProgress()
        setVisible(progressBar, false)
    }

    fun onActivityResultApartment(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // True only for a matching request code, RESULT_OK and non-null data; for example, the
        // right code with RESULT_OK but null data gives false.
        return requestCode == getResId(R.integer.manage_apartment_action)
                && resultCode == Activity.RESULT_OK
                && data != null
    }

    fun onActivityResultFlight(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        return requestCode == getResId(R.integer.manage_flight_action)
                && resultCode == Activity.RESULT_OK
                && data != null
    }

    fun onActivityResultFlightCancelled(
        requestCode: Int,
        resultCode: Int
    ): Boolean {
        // Unlike the other checks, this one does not require data.
        return resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(
            R.integer.REQUEST_FLIGHT_CANCEL
        )
    }

    fun onActivityResultHotel(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        return requestCode == getResId(R.integer.manage_hotel_action)
                && resultCode == Activity.RESULT_OK
                && data != null
    }

    /**
     * Appends the loaded bookings to the list and shows it
     *
     * @param data loaded bookings
     */
    fun onBookingAvailable(data: List<T>?) {
        // Null data adds no rows, but the progress bar is still hidden and the list is shown.
        data?.let {
            adapter?.addData(it)
        }
        setVisible(progressBar, false)
        setVisible(recyclerView, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorView = null
        recyclerView = null
        progressBar = null
        noTripsView = null
        adapter = null
        scrollListener = null
    }

    fun onNoBookingAvailable() {
        // The empty-state view appears only when the adapter exists and holds zero rows, so an
        // empty later page leaves earlier rows visible.
        adapter?.data?.let {
            if (adapter?.data?.size == 0) {
                setVisible(progressBar, false)
                setVisible(noTripsView, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is set first because the scroll listener and the final load both reach it
        // through presenter.
        presenter = tripsPresenter
        setSharedView()
        setVisible(progressBar, true)
        recyclerView?.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = mLayoutManager
        recyclerView?.addItemDecoration(SpacesItemDecoration.new2dpSpace(requireContext(), false))
        // The empty-state button opens the search form that matches pageType; HOTEL falls to the
        // else branch. The activity check skips navigation when the fragment is detached, since
        // requireContext would throw.
        noTripsView?.bindData(getString(R.string.search)) {
            if (activity != null)
                when (pageType) {
                    PageType.FLIGHT -> startActivity(HotelIntentUtils.toMainSearchFormFlight(requireContext()))
                    PageType.APARTMENTS -> startActivity(HotelIntentUtils.toMainSearchFormStays(requireContext()))
                    else -> startActivity(HotelIntentUtils.toMainSearchFormHotel(requireContext()))
                }
        }
        initAdapter()
        // Whole-row clicks go to onCartClicked, and clicks on child views go to onItemClicked.
        adapter?.setOnItemClickListener { quickAdapter, itemView, position ->
            onCartClicked(quickAdapter, itemView, position)
        }
        adapter?.setOnItemChildClickListener { quickAdapter, itemView, position ->

            onItemClicked(
                quickAdapter,
                itemView,
                position
            )
        }
        // A loading footer sits under the rows until hideLoadMore or reloadData removes it.
        adapter?.setFooterView(layoutInflater.inflate(R.layout.layout_loading, null))
        scrollListener = object : EndlessRecyclerViewScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // The listener supplies the page number; page 0 is requested directly at the end
                // of this method.
                presenter?.loadBookings(page)
            }
        }
        recyclerView?.addOnScrollListener(scrollListener as EndlessRecyclerViewScrollListener)
        adapter?.bindToRecyclerView(recyclerView)
        presenter?.loadBookings(0)
    }

    fun refresh() {
        (baseActivity as? HomeActivity?)?.refreshView()
    }

    /**
     * Starts over from page 0: the error view is hidden, the rows are dropped and the footer is
     * replaced, so new results are not appended to old ones.
     */
    fun reloadData() {
        errorView?.visibility = View.GONE
        adapter?.removeAllFooterView()
        adapter?.setNewData(null)
        adapter?.setFooterView(layoutInflater.inflate(R.layout.layout_loading, null))
        presenter?.loadBookings(0)
    }

    fun showErrorView(errorType: Int) {
        errorView?.setListener({ reloadData() }, errorType)

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBookingsBinding.inflate(inflater, container, false)

    fun onBookingAvailable(
        data: List<T>?,
        imageBaseUrl: String?
    ) {
        // Set before the rows are added, so the adapter has the base URL when it binds them.
        adapter?.flightBaseUrl = imageBaseUrl
        onBookingAvailable(data)
    }
}

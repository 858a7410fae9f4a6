/*
 * Lists the room packages of one stay, lets the user select rooms, creates a cart and then opens
 * guest details. The presenter is built from intent extras in onActivityCreated and drives the
 * screen back through the StayPackageListView callbacks. initView prepares the list,
 * onRoomsAvailable fills it, and setPriceLayout and hidePriceLayout update the bottom book view.
 * Selection and booking events from the adapter and the book view are forwarded to the presenter.
 * The session timer is created at start, subscribed in onResume and unsubscribed in onPause. OK
 * results from the room filter and room details screens make the presenter reload the room list.
 */
package com.elnerel.stay.details.packagelist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.ActivityStayPackageResultBinding
import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.TaxDetails
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseActivity
import com.elnerel.stay.details.packagelist.adapter.StayPackageResultAdapter
import com.elnerel.stay.details.view.StayDetailsBookView
import com.elnerel.stay.details.view.StayPriceSummary
import com.elnerel.stay.details.view.StayRoomPriceSummary
import com.elnerel.stay.details.view.StayRoomsCountView
import com.elnerel.stay.domain.RoomValidation
import com.elnerel.stay.domain.util.StaysUtils
import com.elnerel.stay.view.ApartmentDetailsPriceView
import com.newtravel.R

/**
 * show rooms packages for apartment
 */
class StayPackageListActivity :
    BaseActivity<StayPackageListPresenter, ActivityStayPackageResultBinding>(),
    StayPackageListView,
    ApartmentDetailsPriceView.CallBack,
    StayDetailsBookView.CallBack,
    StayRoomsCountView.CallBack,
    SessionTimeoutFragment.RefreshListener {

    /**
     * Created only in initiateRecycler, so onRoomsAvailable must not run before initView, or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var staySearchResultAdapter: StayPackageResultAdapter

    companion object {}

    override fun getActivityTitle(): String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Every later presenter call uses ?., so if this assignment left presenter null, the
        // timer, filter clicks and the other callbacks would silently do nothing.
        presenter = Injection.presenter(
                this,
                StayIntentUtils.toStayPackageRequestData(intent),
                StayIntentUtils.toStayPackageRequestId(intent),
                StayIntentUtils.toStayPackageApartmentName(intent),
                StayIntentUtils.toStayPackageApartmentRating(intent),
                StayIntentUtils.toStayPackageApartmentAddress(intent)
        )
        // The timer only gets the remaining time here. Listening to it starts and stops in
        // onResume and onPause.
        presenter?.createSessionTimer(StayIntentUtils.toStayPackageListRemainingTime(intent))
        binding?.rvFilterView?.setOnClickListener { presenter?.onFilterClicked() }
        AnalyticsManager.trackScreen(getString(R.string.apartment_select_room_screen))
    }

    /**
     * Called back by the presenter with the search request. The app bar is set up before the list.
     */
    override fun initView(searchRequest: StaySearchRequest) {
        setAppBar()
        initiateRecycler(searchRequest)
    }

    private fun initiateRecycler(searchRequest: StaySearchRequest) {
        // Inflated with no parent and handed to the adapter as its empty view, shown when the room
        // list has no rows.
        val noDataView = View.inflate(this, R.layout.layout_no_data, null)
        //guest count description
        val guestsDesc = StringUtils.concatenate(" / ", StaysUtils.getSearchGuests(this, searchRequest), StaysUtils.getSearchNights(this, searchRequest))
        //nights count
        val nightsCount = StaysUtils.getNightsCount(searchRequest)
        // guestsDesc is the guest text and the nights text joined by " / ". Both it and
        // nightsCount are fixed for this adapter at construction.
        staySearchResultAdapter = StayPackageResultAdapter(this, this, guestsDesc, nightsCount)
        binding?.rvSelectApartmentsResults?.addItemDecoration(SpacesItemDecoration.new2dpSpace(this))
        binding?.rvSelectApartmentsResults?.setHasFixedSize(true)
        staySearchResultAdapter.bindToRecyclerView(binding?.rvSelectApartmentsResults)
        staySearchResultAdapter.emptyView = noDataView
        // Only taps on llViewMoreOption react. i is the adapter position given to
        // apartmentClicked, and clicks on other child views are ignored.
        staySearchResultAdapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.llViewMoreOption -> presenter?.apartmentClicked(i)
            }
        }
        binding?.tvDate?.text = StaysUtils.getDateFormatted(searchRequest)
    }

    private fun setAppBar() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        setUpActionBar(binding?.toolbar)
    }


    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {
        SessionTimeoutFragment.startSessionTimeoutDialog(this) { handleStaySessionTimeout(searchRequest) }
    }

    /**
     * Uses the presenter's originalSearchRequest, and passes null when presenter is null.
     */
    override fun onSessionTimeoutRefresh() = handleStaySessionTimeout(presenter?.originalSearchRequest)

    override fun getViewBinding(): ActivityStayPackageResultBinding {
        return ActivityStayPackageResultBinding.inflate(layoutInflater)
    }

    override fun navigateToRoomsFilter(
        staySearchRequest: StaySearchRequest, requestId: String, stayId: String
    ) {
        // Request code 90 is the same literal that onIntentResult checks, so both must change
        // together.
        startIntentForResult(
            StayIntentUtils.toRoomsFilter(
                this, staySearchRequest, requestId, stayId
            ),
            90
        )
    }

    override fun openSelectedApartmentDetails(
        searchRequest: StaySearchRequest,
        requestId: String,
        roomId: String?,
        apartmentName: String,
        apartmentRating: String,
        apartmentAddress: String
    ) {
        // intent is null when roomId is null, and startIntentForResult is still called with it.
        val intent = roomId?.let { StayIntentUtils.toStaySelectedRoomDetails(this, searchRequest, it, requestId, apartmentName, apartmentRating, apartmentAddress) }
        startIntentForResult(intent, resources.getInteger(R.integer.STAY_ROOM_SETAILS))
    }

    override fun onRoomsAvailable(rooms: List<Room>, count: Int) {
        // The guest count is set on the adapter before the new rooms are given to it. The list
        // container and the book view become visible only once rooms arrive.
        staySearchResultAdapter.setGuestCount(count)
        staySearchResultAdapter.setNewData(rooms)
        binding?.rlData?.visibility = View.VISIBLE
        binding?.stayDetailsBookView?.visibility = View.VISIBLE
    }

    override fun setPriceLayout(totalPrice: Float, guestsCount: Int,
                                nightsCount: Int, selectedRoomsSummary: List<Room.RoomsSelected>?
    ) {
        binding?.stayDetailsBookView?.bindData(totalPrice, guestsCount, nightsCount, selectedRoomsSummary, this)
    }

    override fun addSelectedRoom(room: Room, count: Int, priceDetails: Room.PriceDetails?) {
        // Only room and count are passed to the presenter; priceDetails is not forwarded.
        presenter?.addSelectedRoomBed(room, count)
    }

    override fun unselectRoom(room: Room, priceDetails: Room.PriceDetails?) {
        presenter?.unselectRoom(room, priceDetails)
    }

    override fun showSummaryTotalPrice(totalPrice: Float, guestsCount: Int, nightsCount: Int,
                                       selectedRoomsSummary: List<Room.RoomsSelected>?) {
        // The null argument is passed in the fourth position of StayPriceSummary's constructor.
        StayPriceSummary(guestsCount, nightsCount, totalPrice, null, selectedRoomsSummary)
            .show(supportFragmentManager, "Stay Summary")
    }

    override fun showSummaryPackagePrice(totalPrice: PricePackage?, taxDetails: TaxDetails?, nightsCount: Int) {
        StayRoomPriceSummary(nightsCount, totalPrice, taxDetails).show(supportFragmentManager, "Room Summary")
    }

    override fun clean() {
        presenter?.clearFilterFlow()
    }

    override fun hidePriceLayout() {
        binding?.stayDetailsBookView?.hidePriceView()
    }

    override fun bookAction() {
        // Tracking runs before cart creation. A created cart comes back through successCreateCart.
        presenter?.trackPackageSelected()
        presenter?.createCart()
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK from the room details request code or from 90 triggers a reload.
        // Cancelled results and other codes are ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == resources.getInteger(R.integer.STAY_ROOM_SETAILS) || requestCode == 90)) {
            presenter?.updateRoomList()
        }
    }

    override fun validateAddingRoom(room: Room, canAddRoom: RoomValidation?): Boolean {
        // Returns true for null and for any case other than the two limit cases. Those show a
        // message with maxValue and return false, for example NotValidPerBooking with maxValue 3
        // shows max_rooms_selected formatted with 3.
        when(canAddRoom){
            is RoomValidation.NotValidPerBooking -> {
                showFailMessage(getString(R.string.max_rooms_selected, canAddRoom.maxValue))
            }
            is RoomValidation.NotValidPerRoom -> {
                showFailMessage(getString(R.string.max_room_rates_selected, canAddRoom.maxValue))
            }
            else -> return true
        }
        return false
    }

    override fun successCreateCart(cartId: String, staySearchRequest: StaySearchRequest) {
        // Starts guest details as a plain activity, so no result comes back to onIntentResult.
        startActivity(StayIntentUtils.toGuestDetails(this, cartId, staySearchRequest))
    }


    override fun onResume() {
        super.onResume()
        // Listens to the session timer only while the screen is in the foreground, paired with the
        // unsubscribe in onPause.
        presenter?.subscribeForSessionTimer()
    }

    override fun onPause() {
        super.onPause()
        presenter?.unSubscribeFromSessionTimer()
    }
}

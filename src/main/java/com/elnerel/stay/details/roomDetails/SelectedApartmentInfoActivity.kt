/*
 * Shows one room of an apartment and lets the user pick rooms, see price summaries and book. It
 * builds its presenter from intent extras and asks it to load the room. It then acts as the
 * presenter's view: the presenter pushes data into the binding's views, and those views'
 * callbacks, which this activity implements, are sent back to the presenter. The session timer is
 * subscribed in onResume and released in onPause. A scroll listener on the nested scroll view
 * drives the toolbar's opacity and is removed in clean.
 */
package com.elnerel.stay.details.roomDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivitySelectedApartmentInfoBinding
import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.RoomMap
import com.elnerel.model.stay.TaxDetails
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseActivity
import com.elnerel.stay.details.rules.StayRulesActivity
import com.elnerel.stay.details.view.StayDetailToolbarView
import com.elnerel.stay.details.view.StayDetailsBookView
import com.elnerel.stay.details.view.StayPriceSummary
import com.elnerel.stay.details.view.StayRoomLayoutSheet
import com.elnerel.stay.details.view.StayRoomPriceSummary
import com.elnerel.stay.details.view.StayRoomsCountView
import com.elnerel.stay.domain.RoomValidation
import com.elnerel.stay.domain.util.StaysUtils
import com.elnerel.stay.view.ApartmentDetailsPriceView
import com.newtravel.R

class SelectedApartmentInfoActivity : BaseActivity<SelectedApartmentPresenter, ActivitySelectedApartmentInfoBinding>(), SelectedApartmentView, StayDetailsBookView.CallBack, StayRoomsCountView.CallBack, StayDetailToolbarView.Callback, ApartmentDetailsPriceView.CallBack, ViewTreeObserver.OnScrollChangedListener, SessionTimeoutFragment.RefreshListener {

    override fun getViewBinding() = ActivitySelectedApartmentInfoBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = ""

    /**
     * The presenter must be assigned before initView, because initView calls loadRoomDetails
     * through the nullable presenter; if the presenter were still null, that call would be
     * silently skipped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding?.stayDetailsToolbar?.setup(this, this)

        presenter = Injection.presenter(
            v = this,
            stayDetailsRequest = StayIntentUtils.toStayRoomDetailsData(intent),
            roomId = StayIntentUtils.toStayRoomDetailsRoomId(intent),
            requestId = StayIntentUtils.toStayDetailsRequestId(intent),
            apartmentName = StayIntentUtils.toStayPackageApartmentName(intent),
            apartmentRating = StayIntentUtils.toStayPackageApartmentRating(intent),
            apartmentAddress = StayIntentUtils.toStayPackageApartmentAddress(intent)
        )

        initView()

        AnalyticsManager.trackScreen(getString(R.string.apartment_select_room_screen))
    }

    private fun initView() {
        presenter?.loadRoomDetails()
        // The rules screen is opened with no extras, so nothing from this room is passed to it.
        binding?.staySelectedDetailsView?.setStayRules {
            val intent = Intent(this, StayRulesActivity::class.java)
            startActivity(intent)
        }
        binding?.staySelectedDetailsView?.setCancellationPolicy {
            // Only the first price detail of the selected room supplies the policy; if there is no
            // selected room, no price details or no policy, a null description is passed on.
            startActivity(StayIntentUtils.toStaCancellationPolicy(this, presenter?.selectedRoom?.priceDetails?.firstOrNull()?.options?.cancellationPolicy?.description))
        }
        // This listener is added here and removed in clean, so the two calls must stay paired.
        binding?.staySelectedDetailsView?.binding?.scrollView?.viewTreeObserver
            ?.addOnScrollChangedListener(this)

        // The toolbar starts fully transparent, matching a scroll offset of 0, until
        // onScrollChanged raises the alpha.
        binding?.stayDetailsToolbar?.setFavouriteState(false)
        binding?.stayDetailsToolbar?.alphaChanged(0f)
    }

    override fun onRoomDataAvailable(room: Room, nightsCount: Int, staySearchRequest: StaySearchRequest?) {
        // The toolbar is bound only when the room has a name; a room without one leaves the
        // toolbar unbound, and the rating is always sent as empty.
        room.roomName?.let { roomName ->
            binding?.stayDetailsToolbar?.bindStayData(
                shareLink = StaysUtils.createShareLink(
                    StayIntentUtils.toStayPackagesProfileKey(intent),
                    staySearchRequest
                ),
                hotelName = roomName,
                rating = ""
            )
        }

        // This activity is passed twice, as two of the view's callback interfaces; the trailing
        // lambda forwards a room tap to the presenter.
        binding?.staySelectedDetailsView?.bindData(
            room,
            StaysUtils.getNightGuestCount(
                context = this,
                staySearchRequest = staySearchRequest
            ),
            nightsCount,
            this,
            this
        ) {
            presenter?.stayRoomClicked()
        }
    }

    override fun showSummaryTotalPrice(
        totalPrice: Float,
        guestsCount: Int,
        nightsCount: Int,
        selectedRoomsSummary: List<Room.RoomsSelected>?
    ) {
        // The total price before discount is passed as null, and the sheet is shown under its own
        // fragment tag.
        StayPriceSummary(
            numOfGuest = guestsCount,
            numOfNights = nightsCount,
            totalPrice = totalPrice,
            totalPriceBeforeDiscount = null,
            items = selectedRoomsSummary
        ).show(
            supportFragmentManager,
            "Apartment Summary"
        )
    }

    override fun showSummaryPackagePrice(
        totalPrice: PricePackage?,
        taxDetails: TaxDetails?,
        nightsCount: Int
    ) {
        StayRoomPriceSummary(
            numOfNights = nightsCount,
            pricePackage = totalPrice,
            taxDetails = taxDetails
        ).show(
            supportFragmentManager,
            "Stay Summary"
        )
    }

    /**
     * The presenter adds the room only after validateAddingRoom, which it calls back, accepts the
     * count.
     */
    override fun addSelectedRoom(room: Room, count: Int, priceDetails: Room.PriceDetails?) {
        presenter?.addSelectedRoomBed(room, count, priceDetails)
    }

    /**
     * The selection is tracked before the cart is requested; a created cart comes back through
     * successCreateCart.
     */
    override fun bookAction() {
        presenter?.trackPackageSelected()
        presenter?.createCart()
    }

    override fun unselectRoom(room: Room, priceDetails: Room.PriceDetails?) {
        presenter?.unselectRoom(room, priceDetails)
    }

    override fun showStayRoomSheet(roomMap: List<RoomMap>?) {
        StayRoomLayoutSheet(roomMap).show(
            supportFragmentManager,
            "Stay Layout"
        )
    }

    override fun successCreateCart(cartId: String, staySearchRequest: StaySearchRequest) {
        // The cart id and search request are carried into the guest details screen.
        startActivity(StayIntentUtils.toGuestDetails(this, cartId, staySearchRequest))
    }

    override fun onFavouriteClicked() {
        binding?.stayDetailsToolbar?.flipHeart()
    }

    /**
     * The room argument is ignored; only the book view's price area is hidden.
     */
    override fun hidePriceLayout(room: Room?) {
        binding?.stayDetailsBookView?.hidePriceView()
    }

    override fun updateData(room: Room) {
        binding?.staySelectedDetailsView?.updateRoom(room)
    }

    override fun setPriceLayout(
        room: Room?,
        totalPrice: Float,
        guestsCount: Int,
        nightsCount: Int,
        selectedRoomsSummary: List<Room.RoomsSelected>?
    ) {
        // The room argument is not used; the book view reports back to this activity as its
        // callback.
        binding?.stayDetailsBookView?.bindData(
            totalPrice = totalPrice,
            guestsCount = guestsCount,
            nightsCount = nightsCount,
            selectedRoomsSummary = selectedRoomsSummary,
            callBack = this
        )
    }

    override fun onResume() {
        super.onResume()
        // The timer runs only while the screen is in the foreground, because onPause unsubscribes
        // it.
        presenter?.subscribeForSessionTimer()
    }

    override fun onPause() {
        super.onPause()
        presenter?.unSubscribeFromSessionTimer()
    }

    /**
     * The dialog's action hands on the search request the presenter supplied, whereas
     * onSessionTimeoutRefresh uses the presenter's original request, which is null if there is no
     * presenter.
     */
    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleStaySessionTimeout(searchRequest)
        }
    }

    override fun onSessionTimeoutRefresh() = handleStaySessionTimeout(presenter?.originalSearchRequest)

    /**
     * Only the two not-valid cases block the add, each showing its limit; for example,
     * NotValidPerBooking with maxValue 3 formats max_rooms_selected with 3. A null result or any
     * other case returns true.
     */
    override fun validateAddingRoom(room: Room, canAddRoom: RoomValidation?): Boolean {
        when (canAddRoom) {
            is RoomValidation.NotValidPerBooking -> {
                val message = getString(R.string.max_rooms_selected, canAddRoom.maxValue)
                showFailMessage(message)
                return false
            }

            is RoomValidation.NotValidPerRoom -> {
                val message = getString(R.string.max_room_rates_selected, canAddRoom.maxValue)
                showFailMessage(message)
                return false
            }

            else -> {
                return true
            }
        }
    }

    override fun clean() {
        //because scroll view is from other xml
        binding?.staySelectedDetailsView?.binding?.scrollView?.viewTreeObserver
            ?.removeOnScrollChangedListener(this)
        binding?.stayDetailsToolbar?.clean()
    }

    override fun onBackPressed() {
        // Back always reports RESULT_OK, whether or not a room was booked.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onScrollChanged() {
        // A missing scroll view counts as offset 0. For example, y = 250 gives alpha 0.5, while y
        // = 1000 gives 2.0, which is passed on unclamped.
        val y = binding?.staySelectedDetailsView?.binding?.scrollView?.scrollY ?: 0
        // toolbar becomes fully opaque after 500px of scrolling
        val alpha = y / 500f
        binding?.stayDetailsToolbar?.alphaChanged(alpha)
    }
}

/*
 * Drives the confirmation screen from presenter callbacks. Setup creates the presenter before the
 * base setup, wires the hotel and home buttons, and registers a page callback that resizes the
 * pager. Once the booking loads, the status header is bound and the pages and tabs are built into
 * a fresh adapter. Later PNR, tracker and Umrah updates are pushed into the header and that
 * adapter. pagerAdapter and tabMediator are replaced on each setAdapter, so updates arriving
 * before the first one reach only the header.
 */
package com.elnerel.flight.confirmation.confirmation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.elnerel.common.confirmation.BaseConfirmationActivity
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityFlightConfirmationBinding
import com.elnerel.flight.confirmation.adapter.ConfirmationPagerAdapter
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.AlmatarGift
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.flight.FlightBookingPaymentStatus
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.FlightTrackerItem
import com.elnerel.model.payment.PaymentInfoResponse
import com.google.android.material.tabs.TabLayoutMediator
import com.newtravel.R

/**
 * Flight booking confirmation: status header with PNRs, then pages for the flight, the travellers
 * and the fare; the PNR is polled until issued. Also offers hotels at the destination.
 */
class FlightConfirmationActivity :
    BaseConfirmationActivity<FlightConfirmationPresenter, ActivityFlightConfirmationBinding, FlightBookingPaymentStatus>(),
    FlightConfirmationView<FlightBookingPaymentStatus> {

    /**
     * Null until setAdapter runs; traveller and tracker updates arriving earlier are skipped
     * through the safe calls.
     */
    private var pagerAdapter: ConfirmationPagerAdapter? = null
    private var tabMediator: TabLayoutMediator? = null

    override fun getActivityTitle(): String = getString(R.string.confirmation_title)

    override fun getViewBinding(): ActivityFlightConfirmationBinding =
        ActivityFlightConfirmationBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The base setup reads the extras into the presenter, so it must exist first.
        presenter = Injection.presenter(this)
        super.onActivityCreated(savedInstanceState)
        binding?.llFindHotels?.setOnClickListener { presenter?.hotelSearchCriteria }
        binding?.btnBackToHome?.setOnClickListener { openHomeAndFinishAll() }
        // Every page is made up front, so the one selected is there to be measured on its first opening.
        binding?.pager?.offscreenPageLimit = 2
        binding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position indexes the adapter's fragments. getOrNull and the view check skip
                // pages whose fragment or view does not exist yet, so no resize happens for them.
                pagerAdapter?.fragments?.getOrNull(position)?.view?.let { updatePagerHeightForChild(it) }
            }
        })
    }

    override fun setSharedViews() {
        toolbar = binding?.toolbar
        confirmationSuccessView = binding?.confirmationSuccessView
        errorHandlerView = binding?.errorHandlerView
        animationViewHandler = binding?.animationHandlerView
        cvLoyaltyPoints = binding?.cvLoyaltyPoints?.root
        cvParentLoyaltyPoints = binding?.cvParentLoyaltyPoints
        tvGiftPoints = binding?.cvLoyaltyPoints?.tvGiftPoints
    }

    override fun onRetry() {
        presenter?.loadBookingData()
    }

    override fun initConfirmation(
        loyaltyPointsGained: Int,
        booking: FlightBookingPaymentStatus?,
        paymentInfo: PaymentInfoResponse?,
        gifts: List<AlmatarGift>
    ) {
        super.initConfirmation(loyaltyPointsGained, booking, paymentInfo, gifts)
        val cart = booking?.result?.cart
        // Each flag is compared with true, so a null booking or cart counts as not confirmed, not
        // cancelled and not payable.
        confirmationSuccessView?.bindData(
            cart?.isConfirmedBooking() == true,
            cart?.isCancelledBooking() == true,
            cart?.isCanPayNow() == true,
            FlightUtils.getConfirmationTitle(this, cart),
            FlightUtils.getConfirmationMessage(this, cart)
        )
        confirmationSuccessView?.bindFlightConfirmation(cart)
        presenter?.setupAdapter()
        presenter?.checkFlightUmrahIncluded()
    }

    override fun setAdapter(
        booking: FlightBookingPaymentStatus?,
        paymentInfo: PaymentInfoResponse?,
        bookingId: String?,
        gifts: List<AlmatarGift>,
        isFromTrips: Boolean
    ) {
        // Without a pager there is nothing to attach, so neither an adapter nor tabs are created.
        val pager = binding?.pager ?: return
        val adapter = ConfirmationPagerAdapter(this, booking?.logosUrl, booking?.result?.cart, paymentInfo, gifts)
        pagerAdapter = adapter
        pager.adapter = adapter
        // A reload builds a new adapter, so the previous tabs are detached first.
        tabMediator?.detach()
        // Tab titles come from TAB_TITLES by position. If the adapter had more than three pages,
        // the lookup would run past the array and throw.
        tabMediator = binding?.tabLayout?.let { tabs ->
            TabLayoutMediator(tabs, pager) { tab, position -> tab.text = getString(TAB_TITLES[position]) }
                .also { it.attach() }
        }
        // Hotels at the destination are offered only right after booking, not from trips.
        UiUtils.setVisible(binding?.rlRecommendedHotels, !isFromTrips)
    }

    override fun updatePNRAndFFP(cart: FlightCartDetails?) {
        confirmationSuccessView?.bindFlightConfirmation(cart)
        // Both the header and the traveller page are rebound with the new cart.
        pagerAdapter?.updateTravellerFragment(cart)
    }

    override fun updateFlightStatus(flightTrackerItems: List<FlightTrackerItem>, link: String) {
        pagerAdapter?.updateFlightTrackerStatus(flightTrackerItems)
        confirmationSuccessView?.bindTrackerDetails {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        // The share button stays hidden until tracker data first arrives. It then shares the same
        // link as plain text through a chooser.
        binding?.btnLiveShare?.visibility = View.VISIBLE
        binding?.btnLiveShare?.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            startActivity(Intent.createChooser(share, getString(R.string.share)))
        }
    }

    override fun navigateToHotelSearch(newRequest: HotelSearchRequest?) {
        newRequest ?: return
        startActivity(HotelIntentUtils.toHotelSearch(this, newRequest))
    }

    override fun showUmrahNote(showUmrahNoteBanner: Boolean, showUmrahNoteMessage: Boolean, umrahNoteMessage: String?) {
        // Each Umrah view is shown or hidden on its own flag and is bound only when shown, so
        // hidden views are left unbound.
        UiUtils.setVisible(binding?.rvUmrahDescription, showUmrahNoteBanner)
        if (showUmrahNoteBanner) binding?.rvUmrahDescription?.bindData()
        UiUtils.setVisible(binding?.umrahNoteMessageLayout, showUmrahNoteMessage)
        if (showUmrahNoteMessage) binding?.umrahNoteMessageLayout?.bindData(umrahNoteMessage)
    }

    override fun navigateToPayment(bookingId: String?) {
        // An empty or null booking id skips payment, and a null intent from the builder starts
        // nothing.
        if (StringUtils.isNotEmpty(bookingId)) {
            PaymentFlowIntentBuilder.toFlightPayment(this, bookingId)?.let { startActivity(it) }
        }
    }

    /**
     * Sizes the pager to the measured height of the given page, since ViewPager2 keeps the
     * height of its tallest page otherwise.
     */
    fun updatePagerHeightForChild(view: View) {
        // Posting defers the measure until the page has been laid out and has a width to measure
        // against.
        view.post {
            val pager = binding?.pager ?: return@post
            // The width is fixed to the page's own width and the height is left unspecified, so
            // measuredHeight is the full content height. For example, a traveller list may measure
            // 1200 px even while the pager is 800 px tall.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val params = pager.layoutParams
            // Layout params are reassigned only when the height changes, avoiding a relayout on
            // page switches between pages of equal height.
            if (params.height != view.measuredHeight) {
                params.height = view.measuredHeight
                pager.layoutParams = params
            }
        }
    }

    companion object {
        // Same order as the pages of ConfirmationPagerAdapter.
        private val TAB_TITLES = intArrayOf(R.string.booking_details, R.string.passenger_details_traveller, R.string.price_details)
    }
}

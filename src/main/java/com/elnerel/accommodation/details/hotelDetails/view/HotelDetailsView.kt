/*
 * A card that hosts the hotel header and two tabs, one for room selection and one for hotel
 * details, and switches which child view is visible as tabs change. It starts hidden and in a
 * rooms-loading state, and becomes visible on bindHotel. After that it receives rooms,
 * cancellation policies, reviews and sold-out or not-available states from its owner. Most public
 * methods forward to the header, the rooms view or the details tab view. Several drop the call
 * when a required argument is null or empty, which leaves the previous state in place.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.CustomMainTabItem
import com.elnerel.databinding.LayoutHotelDetailsBinding
import com.elnerel.model.accommodation.HotelDetails
import com.elnerel.model.accommodation.Rules
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPolicy
import com.elnerel.model.accommodation.response.SearchGroupsResults
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayout
import com.newtravel.R

class HotelDetailsView : CardView {

    val hotelDetailsBinding: LayoutHotelDetailsBinding =
        LayoutHotelDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Hidden until bindHotel runs, so an unbound card never shows.
     */
    init {
        this.visibility = View.GONE
        // Registered before the tabs are added, so the selection TabLayout makes when the first
        // tab is added also reaches this listener and sets the initial child visibility.
        hotelDetailsBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Stored in the companion object, so the value is shared by every instance rather
                // than kept per card.
                setSelectedTab(tab.position)
                // Any position of 0 or less shows rooms and only position 1 shows details, so a
                // third tab would hide both.
                UiUtils.setVisible(hotelDetailsBinding.roomsView, tab.position <= 0)
                UiUtils.setVisible(hotelDetailsBinding.detailsView, tab.position == 1)
                val customTabItem = tab.customView
                if (customTabItem is CustomMainTabItem) {
                    customTabItem.select()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customTabItem = tab.customView
                if (customTabItem is CustomMainTabItem) {
                    customTabItem.unselect()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val tabLayout = hotelDetailsBinding.tabLayout

        // The order tabs are added fixes the positions the listener checks: rooms at 0, details at
        // 1.
        var customTab = CustomMainTabItem(context, resources.getString(R.string.select_room_tab))
        tabLayout.addTab(customTab.getTab(tabLayout, true))

        customTab = CustomMainTabItem(context, resources.getString(R.string.hotel_details))
        tabLayout.addTab(customTab.getTab(tabLayout))
        // The room area starts in its loading state and stays there until rooms or an empty state
        // arrive.
        startRoomsLoading()
    }

    fun showPriceGuarantee(toShow: Boolean, clickListener: OnClickListener?) {
        hotelDetailsBinding.header.showPriceGuarantee(toShow, clickListener)
    }

    fun bindEditSearchData(reservationString: String?) {
        hotelDetailsBinding.roomsView.bindEditSearchData(reservationString)
    }

    fun bindGoogleMap(googleMap: GoogleMap?) {
        // A null map is ignored.
        googleMap?.let { hotelDetailsBinding.detailsView.bindGoogleMap(it) }
    }

    fun bindHotel(
        hotelDetails: HotelDetails?,
        reservationString: String?,
        onReviewsClickListener: OnClickListener?
    ) {
        // The card shows even for a null model; in that case the details tab hides itself.
        this.visibility = View.VISIBLE
        hotelDetailsBinding.header.bindData(hotelDetails, onReviewsClickListener)
        hotelDetailsBinding.detailsView.bindData(hotelDetails)
        bindEditSearchData(reservationString)
    }

    fun bindReviews(hotelDetails: HotelDetails?, onReviewsClickListener: OnClickListener?) {
        hotelDetailsBinding.header.bindHotelReviews(hotelDetails, onReviewsClickListener)
    }

    fun bindRooms(
        clearData: Boolean,
        results: List<SearchGroupsResults?>?,
        callback: PackageCallback?,
        totalNights: Int,
        checkInDate: String?,
        checkOutDate: String?,
        hotelRules: Rules?
    ) {
        // Without results or a callback nothing is bound, and the rooms view keeps whatever state
        // it had, such as loading. Null entries are removed before the list is passed on, so [a,
        // null, b] becomes [a, b].
        if (CollectionsUtil.isNotEmpty(results) && callback != null) {
            hotelDetailsBinding.roomsView.bindRooms(
                clearData,
                results?.filterNotNull().orEmpty(),
                callback,
                totalNights,
                checkInDate,
                checkOutDate,
                hotelRules
            )
        }
    }

    fun bindRoomsCancellationPolicies(
        cancellationPolicyMap: Map<String, HotelRoomsCancellationPolicy>?,
        fromDate: String?
    ) {
        // Both a non-empty map and a start date are required; otherwise the call is ignored.
        if (!cancellationPolicyMap.isNullOrEmpty() && fromDate != null) {
            hotelDetailsBinding.roomsView.bindRoomsCancellationPolicies(
                cancellationPolicyMap,
                fromDate
            )
        }
    }

    fun bindRoomsNotAvailable(editClickListener: OnClickListener?) {
        // A null listener makes this a no-op, so the rooms view is not switched to the
        // not-available state.
        if (editClickListener != null) {
            hotelDetailsBinding.roomsView.bindRoomsNotAvailable(editClickListener)
        }
    }

    fun bindRoomsSold(editClickListener: OnClickListener?) {
        // Same guard as above, here for the sold state.
        if (editClickListener != null) {
            hotelDetailsBinding.roomsView.bindRoomsSold(editClickListener)
        }
    }

    fun getMapFragment(supportFragmentManager: FragmentManager?): SupportMapFragment? {
        // A null manager gives null without touching the details tab.
        return supportFragmentManager?.let { hotelDetailsBinding.detailsView.getMapFragment(it) }
    }

    fun setEditClickListener(editClickListener: OnClickListener?) {
        hotelDetailsBinding.roomsView.setEditClickListener(editClickListener)
    }

    fun startRoomsLoading() {
        hotelDetailsBinding.roomsView.startRoomsLoading()
    }

    companion object {
        /**
         * The default of 0 matches the rooms tab position.
         */
        private var selectedTab = 0
        fun setSelectedTab(tab: Int) {
            selectedTab = tab
        }

    }
}

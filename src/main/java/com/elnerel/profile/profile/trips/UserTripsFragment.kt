/*
 * Hosts the trip lists behind two tab rows: the main row picks the booking status and the sub row
 * picks the booking type. Each tab selection stores its position and calls displayPager, which
 * replaces the child fragment in the pager container with the list for that status and type.
 * Sub-tab labels are restyled on selection, and the first type tab shown depends on the app
 * flavor.
 */
package com.elnerel.profile.profile.trips

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.get
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.views.CustomTabItem
import com.elnerel.databinding.FragmentUserTripsBinding
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.profile.profile.trips.apartments.previous.ApartmentsPreviousBookingFragment
import com.elnerel.profile.profile.trips.apartments.upcoming.ApartmentsUpcomingBookingFragment
import com.elnerel.profile.profile.trips.flights.previous.PreviousFlightsFragment
import com.elnerel.profile.profile.trips.flights.upcoming.UpcomingFlightsFragment
import com.elnerel.profile.profile.trips.hotels.previous.PreviousBookingFragment
import com.elnerel.profile.profile.trips.hotels.upcoming.UpcomingBookingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.newtravel.R

class UserTripsFragment : BaseFragment<BasePresenter<BaseView>, FragmentUserTripsBinding>() {

    companion object {

        fun newInstance(): UserTripsFragment {
            return UserTripsFragment()
        }
    }

    /**
     * The status index is 0 for upcoming and 1 for completed. The type index is 0 for hotels, 1
     * for flights and anything higher for apartments, as displayPager maps them.
     */
    var bookingStatusTab = 0
    var bookingTypeTab = 0

    /**
     * Any value at or below 0 counts as the first option, and any type above 1 gives apartments;
     * for example, status 1 with type 1 shows PreviousFlightsFragment.
     */
    fun displayPager() {
        val fTransaction = childFragmentManager.beginTransaction()
        val fragment = if (bookingStatusTab <= 0) {
            if (bookingTypeTab <= 0) {
                UpcomingBookingFragment.newInstance()
            } else if (bookingTypeTab == 1) {
                UpcomingFlightsFragment.newInstance()
            } else {
                ApartmentsUpcomingBookingFragment.newInstance()
            }
        } else {
            if (bookingTypeTab <= 0) {
                PreviousBookingFragment.newInstance()
            } else if (bookingTypeTab == 1) {
                PreviousFlightsFragment.newInstance()
            } else {
                ApartmentsPreviousBookingFragment.newInstance()
            }

        }
        // Each call builds a new fragment and replaces whatever the container held.
        fTransaction.replace(R.id.pager, fragment)
        fTransaction.commit()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentUserTripsBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        // hideProgress runs on every resume because this fragment loads nothing of its own.
        hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, no tabs or listeners are set up.
        binding ?: return
        // The listener is registered before the tabs are added, so the first added tab, which
        // TabLayout selects automatically, already reaches onTabSelected and shows a list.
        binding?.mainTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                bookingStatusTab = tab.position
                displayPager()
                val customView = tab.customView
                if (customView is CustomTabItem) {
                    customView.select()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView is CustomTabItem) {
                    customView.unselect()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Upcoming is position 0 and Completed is position 1, matching the status values
        // displayPager expects.
        binding?.mainTabs?.let { tTabLayout ->
            binding?.mainTabs?.addTab(
                CustomTabItem(
                    activity,
                    resources.getString(R.string.Upcoming)
                ).getTab(tTabLayout, true)
            )
            binding?.mainTabs?.addTab(
                CustomTabItem(
                    activity,
                    resources.getString(R.string.completed)
                ).getTab(tTabLayout)
            )
        }
        // The RestrictedApi suppression covers reading tab.view and its child views to restyle the
        // label.
        binding?.subTabs?.addOnTabSelectedListener(@SuppressLint("RestrictedApi")
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                bookingTypeTab = tab.position
                val tabView = tab.view
                // The last child of the tab view is taken as its label; any other view type is
                // left unstyled.
                val tabTextView = tabView.children.last() as? MaterialTextView
                if (tabTextView != null) {
                    val s = SpannableString(tabTextView.text.toString())
                    // The span covers the whole label, from 0 to its length, so all of the text
                    // switches to the medium style.
                    s.setSpan(
                        TextAppearanceSpan(context, R.style.fontMedium),
                        0,
                        tabTextView.text.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tabTextView.text = s
                }

                displayPager()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

                // The unselected label is read as the child at index 1 and switched back to the
                // regular style.
                val tabTextView = tab?.view?.get(1) as? MaterialTextView
                if (tabTextView != null) {
                    val s = SpannableString(tabTextView.text.toString())
                    s.setSpan(
                        TextAppearanceSpan(context, R.style.fontRegular),
                        0,
                        tabTextView.text.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tabTextView.text = s
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting reapplies the medium style without calling displayPager, so the list
                // on screen stays as it is.
                val tabTextView = tab?.view?.children?.last() as? MaterialTextView
                if (tabTextView != null) {
                    val s = SpannableString(tabTextView.text.toString())
                    s.setSpan(
                        TextAppearanceSpan(context, R.style.fontMedium),
                        0,
                        tabTextView.text.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tabTextView.text = s
                }
            }
        })
        // The first type tab depends on the flavor: one flavor starts on index 0 (hotels), and the
        // other hides the type row and fixes index 1 (flights).
        binding?.subTabs?.let { tabLayout ->
            bookingTypeTab = when (AppFlavors.currentAppFlavor()) {
                AppFlavors.AppFlavor.ALMATAR -> 0
                AppFlavors.AppFlavor.CHUTTI -> {
                    tabLayout.visibility = View.GONE
                    1
                }
            }
            // Selecting a tab that is not yet selected goes through onTabSelected, which stores
            // the position and calls displayPager.
            val tab = binding?.subTabs?.getTabAt(bookingTypeTab)
            tabLayout.selectTab(tab)
        }
    }
}

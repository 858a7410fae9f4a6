/*
 * Supplies a three-page confirmation pager whose fragments are built once, in a fixed order, when
 * the adapter is created: flight details, travellers, fare details. createFragment hands back
 * these prebuilt instances instead of making new ones. The update methods reach the first two
 * pages by index to push later data into them.
 */
package com.elnerel.flight.confirmation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.flight.confirmation.fragments.FlightFareDetailsFragment
import com.elnerel.flight.confirmation.fragments.FlightTravellersDetailsFragment
import com.elnerel.flight.details.fragment.FlightDetailsFragment
import com.elnerel.model.AlmatarGift
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.FlightTrackerItem
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView

class ConfirmationPagerAdapter(
    val activity: FragmentActivity,
    baeImageUrl: String?,
    flightCartDetails: FlightCartDetails?,
    paymentInfo: PaymentInfoResponse?,
    gifts: List<AlmatarGift>
) :
    FragmentStateAdapter(activity) {


    val fragments: MutableList<BaseFragment<out BasePresenter<out BaseView>, out ViewBinding?>> =
        mutableListOf()

    init {
        fragments.apply {
            add(
                FlightDetailsFragment.newInstance(
                    flightCartDetails?.itinerary,
                    baeImageUrl,
                    true
                )
            )
            // Legs are passed only when the cart exists and CollectionsUtil.isEmpty reports the
            // legs as non-empty. Otherwise the fragment receives null legs.
            add(
                FlightTravellersDetailsFragment.newInstance(
                    if (!CollectionsUtil.isEmpty(flightCartDetails?.itinerary?.legs) && flightCartDetails != null) flightCartDetails.itinerary?.legs else null,
                    flightCartDetails?.travellers
                )
            )
            add(
                FlightFareDetailsFragment.newInstance(
                    flightCartDetails,
                    paymentInfo,
                    gifts
                )
            )
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position] as Fragment
    }

    /**
     * Ids of this adapter's own fragments: the pages the pager restored after the activity was
     * recreated carry other ids, so the pager drops them and shows these, which hold the data and
     * get the updates below.
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    /**
     * Matches the same hashCode-based ids, so only the three fragments built in init are treated
     * as current items.
     */
    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }


    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Index 0 must stay the FlightDetailsFragment. If another type sits there, the safe cast makes
     * the call a silent no-op.
     */
    fun updateFlightTrackerStatus(flightTrackerItem: List<FlightTrackerItem>?) {
        (fragments[0] as? FlightDetailsFragment)?.onGoodToKnowDataAvailable(flightTrackerItem)
    }

    /**
     * Index 1 must stay the travellers page. A null cart passes null travellers through.
     */
    fun updateTravellerFragment(cart: FlightCartDetails?) {
        (fragments[1] as? FlightTravellersDetailsFragment)?.updateTraveller(cart?.travellers)
    }
}

/*
 * Shows a hotel's room packages as a horizontal, paged list and turns taps on each card into
 * either a screen launch or a call to the host's PackageCallback. The host must call bindRooms
 * first. It stores the callback, night count, dates and rules that the click handler and scroll
 * listener read later, and it swaps the loading or sold-out view for the list. startRoomsLoading
 * reverses that swap, and bindRoomsCancellationPolicies later fills policies into the packages
 * already bound.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.accommodation.details.adapter.PackageAdapter
import com.elnerel.accommodation.details.adapter.RoomListener
import com.elnerel.common.EndlessHorzintalRecyclerViewScrollListener
import com.elnerel.common.gallery.GalleryIntentUtils
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutHotelDetailsRoomPackagesViewBinding
import com.elnerel.model.accommodation.Room
import com.elnerel.model.accommodation.Rules
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPolicy
import com.elnerel.model.accommodation.response.SearchGroupsResults
import com.elnerel.model.cancelllation.NavigationToCancellationPolicy
import com.newtravel.R

class HotelDetailsRoomsPackagesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RoomListener {
    private val binding: LayoutHotelDetailsRoomPackagesViewBinding
    /**
     * Holds only the list from the most recent bindRooms call, even when that call appended to the
     * adapter, so bindRoomsCancellationPolicies updates just those packages.
     */
    private var searchResults: List<SearchGroupsResults> = emptyList()
    private var totalNights: Int = 0
    private var checkInDate: String? = null
    private var checkOutDate: String? = null


    /**
     * Null until bindRooms runs, so load-more requests and select or see-all taps before then are
     * dropped by the safe calls.
     */
    private var callback: PackageCallback? = null
    private var hotelRules: Rules? = null

    private var adapter: PackageAdapter? = null

    private var scrollListener: EndlessHorzintalRecyclerViewScrollListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutHotelDetailsRoomPackagesViewBinding.inflate(inflater, this, true)

        // totalNights is still 0 here because its initializer runs before this block; bindRooms
        // later pushes the real count into the adapter.
        adapter = PackageAdapter(totalNights, this)
        binding.roomList.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Measurement caching is off and onScrolled requests a layout on every scroll, so items
        // are measured again as they move rather than keeping their earlier sizes.
        layoutManager.isMeasurementCacheEnabled = false
        binding.roomList.layoutManager = layoutManager
        scrollListener = object : EndlessHorzintalRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // Forwards only the page number from the endless-scroll listener; the host decides
                // how to load it.
                callback?.onLoadMoreRooms(page)
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                layoutManager.requestLayout()

            }
        }
        binding.roomList.addOnScrollListener(scrollListener!!)

        adapter?.bindToRecyclerView(binding.roomList)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val searchGroupsResults: SearchGroupsResults? = adapter.getItem(position) as? SearchGroupsResults

            when (view.id) {

                R.id.llCancellation -> {
                    // The policy screen opens only when the package has at least one cancellation
                    // policy. It also receives the nights, dates and rules stored by the latest
                    // bindRooms call.
                    if (CollectionsUtil.isNotEmpty(searchGroupsResults?.defaultPackage?.policy?.cancellationPolicies)) {
                        context.startActivity(HotelIntentUtils.toCancellationPolicyActivity(context, NavigationToCancellationPolicy(searchGroupsResults?.defaultPackage?.policy, totalNights, checkInDate, checkOutDate, searchGroupsResults?.defaultPackage?.policy?.bookingRemarks,hotelRules)))
                    }
                }

                R.id.btnSelectRooms -> {
                    // A null flag, or a null anywhere along the chain, counts as false.
                    val canBookNow = searchGroupsResults?.defaultPackage?.policy?.canBookNowPayLater == true

                    callback?.onClickSelectPackage(searchGroupsResults, canBookNow)

                }
                R.id.imageContent -> {
                    // Only the first room's images are shown. A null image list becomes an empty
                    // one, and the caption list passed is always empty.
                    val room = searchGroupsResults?.defaultPackage?.rooms?.firstOrNull()

                    val images = room?.roomContent?.images

                    val caption = room?.roomName
                    context.startActivity(GalleryIntentUtils.toGalleryActivity(context, images
                            ?: emptyList(), emptyList(), caption))
                }
            }
        }
    }


    fun bindRooms(clearData: Boolean, list: List<SearchGroupsResults>, callback: PackageCallback, totalNights: Int,
                  checkInDate: String?, checkOutDate: String?, hotelRules: Rules?) {
        this.callback = callback
        // Undoes startRoomsLoading by hiding the loading or sold-out view and showing the list
        // again.
        UiUtils.setVisible(binding.roomsSoldOut, false)
        binding.roomList.visibility = View.VISIBLE
        this.totalNights = totalNights
        this.checkInDate = checkInDate
        this.checkOutDate = checkOutDate
        adapter?.totalNights = totalNights
        this.searchResults = list
        this.hotelRules = hotelRules
        // With true, the adapter data is replaced by this list; with false, the list is appended
        // after what is already shown.
        if (clearData) {
            adapter?.setNewData(list)
        } else {
            adapter?.addData(list)
        }

        adapter?.notifyDataSetChanged()
    }

    fun bindRoomsCancellationPolicies(cancellationPolicyMap: Map<String, HotelRoomsCancellationPolicy>?, fromDate: String) {
        for(i in searchResults){
            // The policy is looked up by packageId. A null map or a missing key sets the policy to
            // null, which replaces any earlier one. The objects are changed in place, and then the
            // adapter redraws.
            i.defaultPackage.policy = cancellationPolicyMap?.get(i.defaultPackage.packageId)
            i.defaultPackage.setFromDate(fromDate)
        }

       adapter?.notifyDataSetChanged()
    }

    fun bindRoomsNotAvailable(editClickListener: View.OnClickListener) {
        binding.roomsSoldOut.bindRoomsNotAvailable(editClickListener)
    }

    fun bindRoomsSold(editClickListener: View.OnClickListener) {
        binding.roomsSoldOut.bindRoomsSold(editClickListener)
    }

    override fun openRoomDetails(rooms: List<Room>, count: Int) {
        // Passes the adapter's RoomListener request straight through to the host callback.
        callback?.onClickSeeAllRooms(rooms, count)
    }

    fun setEditClickListener(editClickListener: View.OnClickListener?) {
        binding.editSearch.setClickListener(editClickListener)
    }

    fun bindEditSearchData(reservationString: String?) {
        // A null string is shown as empty text.
        binding.editSearch.bindData(reservationString ?: "")
    }


    fun startRoomsLoading() {
        binding.apply {
            roomList.visibility = View.GONE
            roomsSoldOut.startLoading()
            roomsSoldOut.visibility = View.VISIBLE
        }
    }


}

/*
 * Lists rooms in a horizontal carousel. The rooms arrive through the intent, pass through
 * RoomsPresenter and come back via onRoomsAvailable, which builds the adapter and its image-click
 * handling. The screen title is taken from the first room's name. A session timeout shows a dialog
 * whose action reuses the original search request, and the other cart callbacks do nothing here.
 */
package com.elnerel.accommodation.details.rooms

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.accommodation.details.adapter.RoomAdapter
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.gallery.GalleryIntentUtils
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityRoomsBinding
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.Room
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class RoomsActivity : BaseActivity<RoomsPresenter, ActivityRoomsBinding>(), RoomsView {

    override fun getActivityTitle(): String = ""

    override fun getViewBinding(): ActivityRoomsBinding = ActivityRoomsBinding.inflate(layoutInflater)

    private var roomAdapter: RoomAdapter? = null

    override fun onActivityCreated(bundle: Bundle?) {
        presenter = Injection.instance.presenter(this)
        setUpActionBar(binding?.toolbar, R.drawable.ic_p_arrow)

        // The safe cast gives null when the container isn't an ArrayList, and that null is then
        // passed on to the adapter as its data.
        val rooms = HotelIntentUtils.toRoomsContainer(intent) as? ArrayList<Room>
        presenter?.onViewCreated(rooms)
        binding?.title?.text = rooms?.get(0)?.roomName

    }

    override fun onRoomsAvailable(rooms: ArrayList<Room>?) {
        // The room count read from the intent goes to the adapter, defaulting to 1 when absent.
        roomAdapter = RoomAdapter(HotelIntentUtils.toRoomCountName(intent) ?: 1)
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding?.roomList?.layoutManager = mLayoutManager
        binding?.roomList?.isNestedScrollingEnabled= false
        roomAdapter?.bindToRecyclerView(binding?.roomList)
        roomAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Tapping a room image opens the gallery with that room's images, or an empty list
                // if it has none, titled with the room name.
                R.id.imageContent -> (adapter.getItem(position) as? Room)
                    .let { it?.roomContent?.images }
                    .let { it ?: emptyList<String>() }
                    .let { startActivity(GalleryIntentUtils.toGalleryActivity(this, it, name = (adapter.getItem(position) as? Room)?.roomName))  }
            }
        }
        roomAdapter?.setNewData(rooms)
    }

    override fun showTimeoutDialog(searchRequest: HotelSearchRequest?) {
        SessionTimeoutFragment.startSessionTimeoutDialog(this) { handleHotelSessionTimeout(searchRequest) }
    }

    override fun HotelCartCreationSuccess(cartId: String?, originalSearchRequest: HotelSearchRequest?) {}

    override fun dismissCustomDialog() {}

    override fun showAvailableAd(ad: AvailableAd?) {}

    override fun showPackageNotAvailableDialog(searchRequest: HotelSearchRequest?) {}

}

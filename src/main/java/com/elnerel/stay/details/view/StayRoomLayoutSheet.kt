/*
 * Bottom sheet that lists room layouts: the list given to the constructor is held in roomMaps,
 * handed to a StayDetailsRoomTypeAdapter bound to the recycler when the dialog is created, and
 * cleared by clean. The default null argument also gives the sheet a no-argument constructor.
 */
package com.elnerel.stay.details.view

import android.view.View
import com.elnerel.model.stay.RoomMap
import com.elnerel.mvp.BaseBottomSheet
import com.elnerel.stay.details.adapter.StayDetailsRoomTypeAdapter
import com.newtravel.R

class StayRoomLayoutSheet(items: List<RoomMap>? = null) : BaseBottomSheet() {
     var roomMaps: List<RoomMap>?

    init{
        roomMaps = items
    }

    override fun clean() {
        roomMaps= null
    }
  override fun onDialogCreated(view: View) {

         val adapter = StayDetailsRoomTypeAdapter()
        adapter.bindToRecyclerView(view.findViewById(R.id.rvRoomLayout))
        adapter.setNewData(roomMaps)
    }

    override fun setTitle(): String {
        return getString(R.string.room_layout)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_shet_bdinfo
    }
    companion object{

        const val MAX_ITEM_COUNT=8
    }

    override fun isCancellable(): Boolean {
      return false
    }
}

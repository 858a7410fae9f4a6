/*
 * Lets the user edit a list of hotel rooms and hands the result back to the caller. The rooms come
 * from the launching intent, and a trailing add-room item is appended to them. The list is shown
 * through RoomGuestHotelAdapter, where child clicks either remove a room or insert a new one just
 * before that trailing item. Done returns every item except the trailing one with RESULT_OK, while
 * back, home and close all report RESULT_CANCELED.
 */
package com.elnerel.search.rooms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.databinding.ActivityAddRoomsBinding
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class AddRoomsActivity : BaseActivity<BasePresenter<BaseView>, ActivityAddRoomsBinding>() {
    private var adapter: RoomGuestHotelAdapter<GuestRoomModel>? = null
    /**
     * The adapter is built on this list, and after setup its last element is the add-room item.
     */
    private var rooms: ArrayList<GuestRoomModel> = ArrayList()

    override fun getViewBinding() = ActivityAddRoomsBinding.inflate(layoutInflater)

    override fun onActivityCreated(bundle: Bundle?) {
        rooms = ArrayList(HotelIntentUtils.toAddRoomGuestData(intent))
        // trailing item of view type 1 holds the add-room button
        rooms.add(GuestRoomModel(1))

        binding?.doneButton?.setOnClickListener { onDone() }
        binding?.closeButton?.setOnClickListener { onCancel() }

        setupAdapter()
    }

    override fun onBackPressed() {
        onCancel()
    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.GUEST_ROOM_ADD)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onCancel()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onCancel() {
        setResult(RESULT_CANCELED, null)
        finish()
    }

    private fun onDone() {
        // Drops the trailing add-room item: with two rooms itemCount is 3, so subList(0, 2) keeps
        // just the rooms. If the adapter is null no result is set, so the caller gets the platform
        // default RESULT_CANCELED.
        adapter?.let {
            setResult(
                RESULT_OK,
                HotelIntentUtils.toAddRoomGuestData(
                    ArrayList(
                        it.data.subList(
                            0,
                            it.itemCount - 1
                        )
                    )
                )
            )
        }
        finish()
    }

    private fun setupAdapter() {
        val adapter = RoomGuestHotelAdapter(this.rooms, this).apply {
            this@AddRoomsActivity.adapter = this
        }

        binding?.roomsList?.setHasFixedSize(false)
        adapter.bindToRecyclerView(binding?.roomsList)
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.ivClose) {
                // Removes the room at the clicked position, and the add-room item stays last.
                adapter.remove(position)
            } else if (view.id == R.id.btnAddRoom) {
                onAddRoomClicked()
            }
        }
    }

    private fun onAddRoomClicked() {
        adapter?.let {
            val position = it.itemCount
            // Inserts before the add-room item: with 2 rooms itemCount is 3, so the new room lands
            // at index 2 and the button moves to 3.
            it.addData(position - 1, GuestRoomModel.doubleGuest())
            it.notifyDataSetChanged()
            // Posted so the scroll runs after the list has laid out the new row.
            binding?.roomsList?.post { binding?.roomsList?.smoothScrollToPosition(position - 1) }
        }
    }

    companion object {

        fun getIntent(context: Context): Intent {
            return Intent(context, AddRoomsActivity::class.java)
        }

    }
}

/*
 * Backs a screen where the user sets the number of adults, children, infants and bedrooms for a
 * stay search, then hands the edited Rooms back to the caller. The presenter is built from data
 * read from the launching intent. The two detail views report each tap through callbacks, which
 * the activity passes on to the presenter. The presenter changes its Rooms and calls
 * updateGuestsView or updateRoomsView to redraw. Done returns RESULT_OK with the presenter's
 * current Rooms, while back returns RESULT_CANCELED with no data.
 */
package com.elnerel.search.rooms.stay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityStayRoomsBinding
import com.elnerel.model.stay.Rooms
import com.elnerel.mvp.BaseActivity
import com.elnerel.search.views.StayGuestsDetails
import com.elnerel.search.views.StayRoomsDetails
import com.newtravel.R

class StayRoomsActivity :
    BaseActivity<StayRoomsPresenter, ActivityStayRoomsBinding?>(),
    StayRoomsView,
    StayGuestsDetails.StayGuestsCallBack,
    StayRoomsDetails.StayRoomsCallBack {
    //region Public methods
    override fun getActivityTitle(): String = getString(R.string.choose_Rooms_details)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter has to be assigned before the bindData calls below, because they read
        // presenter?.rooms; in the other order both views would be bound to null.
        presenter = Injection.presenter(this, StayIntentUtils.toAddRoomGuestData(intent))
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)
        binding?.guestDetails?.bindData(presenter?.rooms, this)
        binding?.roomsDetails?.bindData(presenter?.rooms, this)
        binding?.btnDone?.setOnClickListener {
            // The result carries the same rooms object the presenter has been editing, so it holds
            // every change made on this screen.
            val resultIntent = StayIntentUtils.toAddRoomGuestData(presenter?.rooms)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun getViewBinding(): ActivityStayRoomsBinding =
        ActivityStayRoomsBinding.inflate(layoutInflater)

    /**
     * Back never returns the edited rooms; the caller only gets RESULT_CANCELED.
     */
    override fun onBackPressed() {
        onCancel()
    }
    //endregion

    //region StayGuestsCallBack
    override fun decrementAdult() {
        // Each guest and bedroom callback only forwards the tap; redrawing happens when the
        // presenter calls back through StayRoomsView.
        presenter?.decrementAdult()
    }

    override fun decrementChildren() {
        presenter?.decrementChildren()
    }

    override fun decrementInfant() {
        presenter?.decrementInfant()
    }

    override fun incrementAdult() {
        presenter?.incrementAdult()
    }

    override fun incrementChildren() {
        presenter?.incrementChildren()
    }

    override fun incrementInfant() {
        presenter?.incrementInfant()
    }
    //endregion

    //region StayRoomsCallBack
    override fun decrementBedRooms() {
        presenter?.decrementBedRooms()
    }

    override fun incrementBedRooms() {
        presenter?.incrementBedRooms()
    }
    //endregion

    //region StayRoomsView
    override fun updateRoomsView(rooms: Rooms?) {
        // A bedroom change redraws only roomsDetails and a guest change redraws only guestDetails,
        // so each section refreshes independently.
        binding?.roomsDetails?.updateTravelersViews(rooms)
    }

    override fun updateGuestsView(rooms: Rooms?) {
        binding?.guestDetails?.updateTravelersViews(rooms)
    }
    //endregion

    //region Private methods
    private fun onCancel() {
        setResult(RESULT_CANCELED, null)
        finish()
    }
    //endregion

    companion object {
        /**
         * The intent carries no extras, so the rooms data that onActivityCreated reads from it has
         * to be added separately.
         */
        fun getIntent(context: Context) = Intent(context, StayRoomsActivity::class.java)
    }
}

/*
 * Shows a booking's flight actions as a list and reports the chosen action back to the parent
 * trips fragment as a result Intent. Modify reports at once. Cancel reports at once when the
 * booking is auto-refundable and otherwise asks for confirmation first. The booking must be
 * supplied through newInstance before the view is created, because the adapter reads its action
 * list then. Receivers decode the result with getActionId and getBooking, which read the extra
 * keys that createResultIntent writes.
 */
package com.elnerel.profile.profile.trips.views

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.utils.JsonUtils
import com.elnerel.common.utils.OnItemSelectedListener
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.model.profile.response.UpcomingFlightsResponse.Action
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.mvp.BaseBottomSheet
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.newtravel.R

class FlightActionOptionBottomSheet : BaseBottomSheet(), OnItemSelectedListener<Action> {

    /**
     * Released and set to null in clean().
     */
    private var adapter: ManageFlightsAdapter? = null

    private var optionsList: RecyclerView? = null
    /**
     * Held only in this field, not in fragment arguments, so it is null if the fragment is
     * recreated without newInstance.
     */
    private var booking: FlightBooking? = null

    private fun sendIntentResult(action: Action?) {
        (parentFragment as? BaseTripsFragment<*, *>)?.apply {
            // This return leaves sendIntentResult, so nothing is reported for a null action or
            // booking, or when the parent is not a BaseTripsFragment.
            if (action == null || booking == null) return
            val requestCode = resources.getInteger(R.integer.manage_flight_action)

            // When action.id is null, onIntentResult still receives RESULT_OK with a null intent,
            // and getActionId then yields NoAction.
            val intent = action.id?.let {
                createResultIntent(
                    actionId = it,
                    booking = booking!!
                )
            }
            onIntentResult(requestCode, Activity.RESULT_OK, intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_flight_manage_options

    override fun onDialogCreated(view: View) {
        //init views
        this.optionsList = view.findViewById(R.id.rvOptions)

        //init ui
        setupAdapter()
    }

    private fun setupAdapter() {
        // If booking is unset, the adapter receives a null action list.
        adapter = ManageFlightsAdapter(requireContext(), booking?.actionList, this)
        optionsList?.adapter = adapter
        optionsList?.layoutManager = LinearLayoutManager(context)
        optionsList?.setHasFixedSize(true)
    }

    private fun showCancelDialog(action: Action) {
        activity?.let {
            val cancelDialog = CustomLayoutDialog(it, false)
            cancelDialog
                .withImgRes(R.drawable.ic_sad)
                .withTitle(getString(R.string.cancel_trip_confirmation_text, getString(R.string.cancel_your_trip)))
                .withExtraInfoNote(getString(R.string.cancel_trip_info_text, getString(R.string.contact_mobile), getString(R.string.support_email)))
                .withNextButton(getString(R.string.yes)) {
                    // Reports first, then closes the confirmation dialog and then this sheet.
                    sendIntentResult(action)
                    cancelDialog.dismiss()
                    dismiss()
                }
                .withNegativeButton(getString(R.string.no)) {
                    cancelDialog.dismiss()
                }
                .build()
                .show()
        }
    }

    private fun showModifyDialog(action: Action) {
        sendIntentResult(action)
        dismiss()
    }

    override fun setTitle(): String = getString(R.string.manage)

    override fun isCancellable(): Boolean = false

    /**
     * Drops the adapter and booking so no reference outlives the sheet.
     */
    override fun clean() {
        adapter?.clean()
        adapter = null
        booking = null
    }

    /**
     * Only Modify and Cancel ids are handled. Remove, Pay and unknown ids do nothing.
     */
    override fun onItemSelected(t: Action) {
        if (t.id == FlightManageActions.Modify.id) {
            showModifyDialog(t)
        } else if (t.id == FlightManageActions.Cancel.id) {
            // A null or false autoRefundable goes to the confirmation dialog.
            if (booking?.autoRefundable == true) {
                sendIntentResult(t)
                dismiss()
            } else showCancelDialog(t)
        }
    }

    companion object {
        private const val EXTRA_ACTION_OPTION = "FlightsActionOptionsBottomSheet_EXTRA_ACTION_OPTION"
        private const val EXTRA_BOOKING = "FlightsActionOptionsBottomSheet_EXTRA_BOOKING"

        fun newInstance(booking: FlightBooking): FlightActionOptionBottomSheet =
            FlightActionOptionBottomSheet().apply {
                this.booking = booking
            }

        /**
         * The booking travels as a JSON string, so getBooking must parse it back with the same
         * JsonUtils.
         */
        fun createResultIntent(actionId: Int, booking: FlightBooking): Intent =
            Intent().apply {
                putExtra(EXTRA_ACTION_OPTION, actionId)
                putExtra(EXTRA_BOOKING, JsonUtils.toJson(booking))
            }

        /**
         * A null intent, or an intent without the extra (default 0), gives NoAction.
         */
        fun getActionId(intent: Intent?): FlightManageActions =
            intent?.run {
                val id = getIntExtra(EXTRA_ACTION_OPTION, 0)
                FlightManageActions.getAction(id)
            } ?: FlightManageActions.NoAction

        fun getBooking(intent: Intent?): FlightBooking? =
            JsonUtils.fromJson(intent?.getStringExtra(EXTRA_BOOKING), FlightBooking::class.java)
    }


    enum class FlightManageActions(val id: Int) {
        NoAction(0),
        Modify(1),
        Cancel(2),
        Remove(3),
        Pay(4);

        companion object {
            /**
             * Any id outside 0 to 4, for example 7, maps to NoAction, the same as 0.
             */
            fun getAction(id: Int): FlightManageActions {
                return when (id) {
                    NoAction.id -> NoAction
                    Modify.id -> Modify
                    Cancel.id -> Cancel
                    Remove.id -> Remove
                    Pay.id -> Pay
                    else -> NoAction
                }
            }
        }
    }
}

/*
 * Shows a non-cancellable sheet of manage actions for one hotel booking and reports the tapped
 * action to the parent fragment. newInstance stores the booking in the arguments, and
 * onDialogCreated wires the option rows and enables them from the booking's flags. A tap goes
 * through onClick to sendIntentResult, which builds an intent holding the view id and the wrapped
 * booking and passes it to the parent's onIntentResult. The parent reads that intent with the
 * companion's helpers, which match the stored id against the same view ids.
 */
package com.elnerel.profile.profile.trips.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elnerel.model.profile.response.Booking
import com.elnerel.mvp.RoundBaseBottomSheet
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.newtravel.R
import org.parceler.Parcels

class HotelActionOptionBottomSheet : RoundBaseBottomSheet(), View.OnClickListener {

    /**
     * Kept in the arguments by newInstance, so a sheet recreated by the system reads the same
     * booking.
     */
    private val booking: Booking
        get() = requireArguments().getParcelable(EXTRA_BOOKING_KEY)!!

    override fun getLayoutId() = R.layout.dialog_hotel_manage_options

    override fun isCancellable() = false

    override fun onDialogCreated(view: View) {
        // The close button dismisses without going through onClick, so no result is sent.
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tvModifyBooking)?.apply {
            setOnClickListener(this@HotelActionOptionBottomSheet)
            // A disabled row is drawn at half opacity so it looks untappable.
            isEnabled = booking.modifyActive
            alpha = if (isEnabled) 1f else 0.5f
            visibility = if (booking.canBeCancelled) View.VISIBLE else View.GONE
        }
        view.findViewById<View>(R.id.tvSendToAnotherMail).setOnClickListener(this@HotelActionOptionBottomSheet)
        view.findViewById<View>(R.id.tvCancelBooking)?.apply {
            setOnClickListener(this@HotelActionOptionBottomSheet)
            isEnabled = booking.cancelActive
            alpha = if (isEnabled) 1f else 0.5f
            visibility = if (booking.canBeCancelled) View.VISIBLE else View.GONE
        }
        view.findViewById<View>(R.id.tvSendToAnotherMail).visibility = View.VISIBLE
        view.findViewById<View>(R.id.SepSendToAnotherMail).visibility = View.VISIBLE
    }

    override fun setTitle() = getString(R.string.manage)

    override fun onClick(v: View?) {
        // The view id doubles as the action code, and dismiss runs even when no result was
        // delivered.
        sendIntentResult(v?.id)
        dismiss()
    }

    private fun createResultIntent(actionId: Int, booking: Booking) = Intent().apply {
        putExtra(EXTRA_ACTION_ID, actionId)
        putExtra(EXTRA_BOOKING_KEY, Parcels.wrap(booking))
    }

    private fun sendIntentResult(action: Int?) {
        val parent = parentFragment
        // Nothing is delivered unless the sheet is hosted inside a BaseTripsFragment.
        if (parent is BaseTripsFragment<*, *> && action != null) {
            // The request code comes from an integer resource so the parent can tell hotel results
            // apart.
            val requestCode: Int = parent.resources.getInteger(R.integer.manage_hotel_action)
            parent.onIntentResult(requestCode, Activity.RESULT_OK, createResultIntent(action, booking))
        }
    }

    companion object {
        private const val EXTRA_ACTION_ID = "HotelActionOptionBottomSheet_EXTRA_ACTION_ID"
        private const val EXTRA_BOOKING_KEY = "HotelActionOptionsBottomSheet_EXTRA_BOOKING_KEY"

        fun newInstance(booking: Booking) = HotelActionOptionBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_BOOKING_KEY, booking) }
        }

        /**
         * Yields 0 for a null intent or a missing extra, so every check below returns false then.
         */
        private fun getActionId(intent: Intent?) = intent?.getIntExtra(EXTRA_ACTION_ID, 0) ?: 0

        fun getBooking(intent: Intent?): Booking = Parcels.unwrap(intent?.getParcelableExtra(EXTRA_BOOKING_KEY))

        fun isModifyAction(intent: Intent?) = getActionId(intent) == R.id.tvModifyBooking

        fun isSendAnotherEmail(intent: Intent?) = getActionId(intent) == R.id.tvSendToAnotherMail

        fun isCancelBooking(intent: Intent?) = getActionId(intent) == R.id.tvCancelBooking
    }
}

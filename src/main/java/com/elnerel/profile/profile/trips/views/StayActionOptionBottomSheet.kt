/*
 * Shows a non-cancellable sheet of manage actions for an apartment stay and hands the tapped
 * action to the parent fragment. newInstance sets the booking field directly. A tap on any of the
 * three option rows goes through onClick to sendIntentResult. That method puts the view id and the
 * booking in an intent and calls the parent's onIntentResult with the apartment request code. The
 * companion's helpers read that intent back.
 */
package com.elnerel.profile.profile.trips.views

import android.app.Activity
import android.content.Intent
import android.view.View
import com.elnerel.mvp.BaseBottomSheet
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.stay.domain.StayModel
import com.newtravel.R

class StayActionOptionBottomSheet : BaseBottomSheet(), View.OnClickListener {

    /**
     * Set only by newInstance, and read by createResultIntent when a row is tapped.
     */
    private lateinit var booking: StayModel

    override fun getLayoutId() = R.layout.dialog_apartment_manage_options

    override fun isCancellable() = false

    override fun onDialogCreated(view: View) {
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // All three rows stay enabled and visible whatever the booking holds.
        view.findViewById<View>(R.id.tvModifyBooking).setOnClickListener(this)
        view.findViewById<View>(R.id.tvSendToAnotherMail).setOnClickListener(this)
        view.findViewById<View>(R.id.tvCancelBooking).setOnClickListener(this)
        view.findViewById<View>(R.id.tvSendToAnotherMail).visibility = View.VISIBLE
        view.findViewById<View>(R.id.SepSendToAnotherMail).visibility = View.VISIBLE
    }

    override fun setTitle() = getString(R.string.manage)

    override fun onClick(v: View?) {
        sendIntentResult(v?.id)
        dismiss()
    }

    private fun createResultIntent(actionId : Int) = Intent().apply {
        putExtra(EXTRA_ACTION_ID, actionId)
        putExtra(EXTRA_DATA, booking)
    }

    private fun sendIntentResult(action: Int?) {
        val parent = parentFragment
        if (parent is BaseTripsFragment<*, *> && action != null) {
            // This request code lets the parent tell apartment results from hotel ones.
            val requestCode: Int = parent.resources.getInteger(R.integer.manage_apartment_action)
            parent.onIntentResult(requestCode, Activity.RESULT_OK, createResultIntent(action))
        }
    }

    companion object {
        private const val EXTRA_ACTION_ID = "StayActionOptionBottomSheet_EXTRA_ACTION_ID"
        private const val EXTRA_DATA = "StayActionOptionsBottomSheet_EXTRA_BOOKING_DATA"

        fun newInstance(booking: StayModel) = StayActionOptionBottomSheet().apply {
            this.booking = booking
        }

        /**
         * Returns 0 when the intent or the extra is missing, so none of the checks below match.
         */
        private fun getActionId(intent: Intent?) = intent?.getIntExtra(EXTRA_ACTION_ID, 0) ?: 0

        /**
         * Null when the intent is null or carries no booking extra.
         */
        fun getBooking(intent: Intent?) = intent?.getParcelableExtra<StayModel>(EXTRA_DATA)

        fun isModifyAction(intent: Intent?) = getActionId(intent) == R.id.tvModifyBooking

        fun isSendAnotherEmail(intent: Intent?) = getActionId(intent) == R.id.tvSendToAnotherMail

        fun isCancelBooking(intent: Intent?) = getActionId(intent) == R.id.tvCancelBooking
    }
}

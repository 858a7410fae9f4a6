/*
 * Screen where the user asks to change a hotel booking by ticking any of five checkbox fields and
 * typing details. The presenter is built from the confirmation ID carried by the launching intent.
 * Pressing send validates the ticked fields and, if they pass, hands all five texts to the
 * presenter. On success a dialog that cannot be cancelled confirms the change, and its OK button
 * returns RESULT_OK to the caller.
 */
package com.elnerel.profile.profile.trips.hotels.modifybooking

import android.app.Activity
import android.os.Bundle
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityModifyHotelBookingBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.profile.trips.views.CheckboxWithEditTextView
import com.newtravel.R

class ModifyBookingActivity :
    BaseActivity<ModifyBookingPresenter, ActivityModifyHotelBookingBinding>(),
    ModifyBookingView {
    
    override fun getActivityTitle(): String {
        return getString(R.string.modify_booking)
    }
    
    /**
     * Holds every bound field view in the order added. validateInput scans only this list, so a
     * field view never added to it is never checked.
     */
    private val checkboxViews = ArrayList<CheckboxWithEditTextView>()
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The booking ID is read from the intent extras through HotelIntentUtils.
        val presenter = Injection.presenter(this, HotelIntentUtils.toModifyHotelBookingConfirmationID(intent))
        this.presenter = presenter
        
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)
        initView()
    }
    
    private fun initView() {
        // Each field gets a label, a hint and a string key, then joins checkboxViews.
        binding?.modifyDateView?.bind(R.string.modify_booking_date, R.string.modify_booking_date_hint,
            "modifyHotelBookingDate")
        binding?.modifyDateView?.apply { checkboxViews.add(this) }
        
        binding?.modifyNoOfTravellersView?.bind(R.string.modify_number_of_travelers,
            R.string.modify_number_of_travelers_hint, "modifyHotelBookingNoOfTravellers")
        binding?.modifyNoOfTravellersView?.apply { checkboxViews.add(this) }
        
        binding?.changeRoomViewTypeView?.bind(R.string.change_room_view_type,
            R.string.change_room_view_type_hint, "modifyHotelBookingChangeRoomViewType")
        binding?.changeRoomViewTypeView?.apply { checkboxViews.add(this) }
        
        binding?.modifyNoOfRoomsView?.bind(R.string.update_number_of_rooms,
            R.string.update_number_of_rooms_hint, "modifyHotelBookingNoOfRooms")
        binding?.modifyNoOfRoomsView?.apply { checkboxViews.add(this) }
        
        binding?.otherNotesView?.bind(R.string.other_notes, R.string.other_notes_hint,
            "modifyHotelBookingOtherNotes")
        binding?.otherNotesView?.apply { checkboxViews.add(this) }
        
        binding?.btnSend?.setOnClickListener { sendModification() }
    }
    
    private fun sendModification() {
        if (validateInput()) {
            // All five texts are sent whatever is ticked, but only the ticked fields were
            // validated.
            presenter?.updateBooking(binding?.modifyDateView?.text,
                binding?.modifyNoOfTravellersView?.text,
                binding?.changeRoomViewTypeView?.text,
                binding?.modifyNoOfRoomsView?.text,
                binding?.otherNotesView?.text)
        } else {
            // Shown both when nothing is ticked and when a ticked field fails its text check.
            showMessage(R.string.modify_hotel_booking_no_field_selected_error)
        }
    }
    
    private fun validateInput(): Boolean {
        var isValidInput = true
        var hasSelectedCheckBox = false
        for (view in checkboxViews) {
            if (view.isSelected) {
                hasSelectedCheckBox = true
                // The infix and does not short-circuit, so validateText still runs for every
                // ticked view after an earlier one fails.
                isValidInput = isValidInput and view.validateText()
            }
        }
        
        // With nothing ticked this returns false even though isValidInput is still true.
        return isValidInput && hasSelectedCheckBox
    }
    
    override fun onUpdateBookingSuccess() {
        val dialog = CustomLayoutDialog(this, false)
        // The dialog cannot be cancelled, so OK is the only way out, and it closes the screen with
        // RESULT_OK.
        dialog.setCancelable(false)
            .withImgRes(R.drawable.ic_verified)
            .withTitle(getString(R.string.modify_booking_success_confirmation))
            .withPositiveButton(getString(R.string.ok)) {
                dialog.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            }
        dialog.build().show()
    }
    
    override fun getViewBinding(): ActivityModifyHotelBookingBinding {
        return ActivityModifyHotelBookingBinding.inflate(layoutInflater)
    }
}

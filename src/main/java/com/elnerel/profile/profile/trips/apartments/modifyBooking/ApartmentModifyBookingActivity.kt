/*
 * Lets the user ask for changes to an apartment booking: dates, guest count, room view type, room
 * count or free notes. Each option is a checkbox view bound in initView, using defaults read from
 * the intent, and collected in inputViews. On send, validateInput needs at least one selected
 * option and valid text in each selected text field before the values go to the presenter. A
 * successful update shows a dialog that closes the screen.
 */
package com.elnerel.profile.profile.trips.apartments.modifyBooking

import android.os.Bundle
import android.view.View

import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityModifyApartmentBookingBinding
import com.elnerel.model.flight.DateRange
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.profile.trips.views.CheckboxWithEditTextView
import com.elnerel.stay.domain.util.StaysUtils
import com.newtravel.R

class ApartmentModifyBookingActivity :
    BaseActivity<ApartmentModifyBookingPresenter, ActivityModifyApartmentBookingBinding>(),
    ApartmentModifyBookingView {

    /**
     * Holds every option view added in initView. validateInput checks only this list, so a new
     * option must be added here to be validated.
     */
    private val inputViews = arrayListOf<View>()

    override fun getViewBinding() = ActivityModifyApartmentBookingBinding.inflate(layoutInflater)

    override fun getActivityTitle() = getString(R.string.modify_booking)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter gets the confirmation id carried by the intent, which names the booking
        // that updateBooking changes.
        presenter = Injection.presenter(
            this,
            StayIntentUtils.toModifyStayConfirmationId(intent)
        )
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)
        initView()
    }

    private fun initView() {
        binding?.modifyDateView?.apply {
            bind(
                checkboxTextRes = R.string.modify_booking_date,
                dateRange = getBookingDateRange(),
                manager = supportFragmentManager
            )
            inputViews.add(this)
        }
        binding?.modifyNoOfTravellersView?.apply {
            bind(
                checkboxTextRes = R.string.modify_number_of_guests,
                textBoxTextRes = R.string.new_number_of_guests,
                startingCount = StayIntentUtils.toModifyStayBookingGuestsCount(intent) ?: 1,
                PassengerConfig.ADULTS_STAY.minimumVal,
                PassengerConfig.ADULTS_STAY.maximumVal
            )
            inputViews.add(this)
        }
        binding?.changeRoomViewTypeView?.apply {
            bind(
                checkboxTextRes = R.string.change_room_view_type,
                hintTextRes = R.string.change_room_view_type_hint,
                formErrorDelegateKey = "modifyApartmentBookingChangeRoomViewType"
            )
            // Typed text is capped at 50 characters, the same as for other notes.
            setMaxChar(50)
            inputViews.add(this)
        }
        binding?.modifyNoOfRoomsView?.apply {
            bind(
                checkboxTextRes = R.string.update_number_of_rooms,
                textBoxTextRes = R.string.new_number_of_rooms,
                startingCount = StayIntentUtils.toModifyStayBookingRoomsCount(intent) ?: 1,
                minVal = PassengerConfig.STAY_BEDROOMS.minimumVal,
                maxVal = PassengerConfig.STAY_BEDROOMS.maximumVal
            )
            inputViews.add(this)
        }
        binding?.otherNotesView?.apply {
            bind(
                checkboxTextRes = R.string.other_notes,
                hintTextRes = R.string.other_notes_hint,
                formErrorDelegateKey = "modifyApartmentBookingOtherNotes"
            )
            setMaxChar(50)
            inputViews.add(this)
        }

        binding?.btnSend?.setOnClickListener { sendModification() }
    }

    private fun sendModification() {
        if (validateInput()) {
            presenter?.updateBooking(
                checkInDate = binding?.modifyDateView?.getSelectedDateRange()?.start.toString(),
                checkOutDate = binding?.modifyDateView?.getSelectedDateRange()?.end.toString(),
                noOfTravellers = binding?.modifyNoOfTravellersView?.count,
                roomViewType = binding?.changeRoomViewTypeView?.text,
                noOfRooms = binding?.modifyNoOfRoomsView?.count,
                otherNotes = binding?.otherNotesView?.text
            )
        } else showMessage(R.string.modify_hotel_booking_no_field_selected_error)
    }

    private fun validateInput(): Boolean {
        var isValid = true
        var isOneOrMoreSelected = false
        // Only selected views count, and validateText runs only for views that are a
        // CheckboxWithEditTextView.
        inputViews.forEach {
            if (it.isSelected) {
                // The infix and evaluates both sides, so validateText still runs on later selected
                // text fields after one has failed.
                isValid = isValid and (it !is CheckboxWithEditTextView || it.validateText())
                isOneOrMoreSelected = true
            }
        }
        // With nothing selected the result is false even though isValid stayed true, so
        // sendModification shows its error message.
        return isValid && isOneOrMoreSelected
    }

    /**
     * returns booking checkin,checkout dates
     *
     */
    private fun getBookingDateRange(): DateRange {
        val intentUtils = StayIntentUtils
        val checkInIntent = intentUtils.toModifyStayBookingCheckIn(intent)
        val checkOutIntent = intentUtils.toModifyStayBookingCheckOut(intent)
        // The intent dates are unix times. Without a check-in, the apartments default start date
        // is used; without a check-out, the stay ends one day after check-in, so a check-in alone
        // gives a one-night range.
        val checkIn = if (checkInIntent == null) StaysUtils.apartmentsDefaultStartDate
        else CalendarUtils.unixToDate(checkInIntent)
        val checkOut = if (checkOutIntent == null) checkIn.plusDays(1)
        else CalendarUtils.unixToDate(checkOutIntent)
        return DateRange.create(checkIn, checkOut)
    }

    override fun onUpdateBookingSuccess() {
        // The dialog can't be cancelled, so only OK leaves it, and OK also finishes the activity.
        val dialog = CustomLayoutDialog(this, false)
        dialog.setCancelable(false).withImgRes(R.drawable.ic_verified)
            .withTitle(
                getString(R.string.modify_booking_success_confirmation)
            )
            .withPositiveButton(getString(R.string.ok)) {
                dialog.dismiss()
                finish()
            }
        dialog.build().show()
    }
}

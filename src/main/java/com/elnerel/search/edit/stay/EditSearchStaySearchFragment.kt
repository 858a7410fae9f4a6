/*
 * Shows an editable stay search form with destination, dates and rooms/guests, and keeps the
 * form's state in the presenter. onViewCreated builds the presenter from the request that
 * newInstance stored, then loadSearchData fills the form through updateUi. Each row opens a picker
 * for a result. onIntentResult sends each result, by request code, to the matching presenter
 * handler, which updates its state and calls updateUi again. Search asks the presenter for a
 * changed request, sets the activity result and goes back.
 */
package com.elnerel.search.edit.stay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.EditStaySearchFormLayoutBinding
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseFragment
import com.elnerel.search.delegate.SearchStayDelegate
import com.elnerel.search.rooms.stay.StayRoomsActivity
import com.newtravel.R
import org.joda.time.LocalDate

class EditSearchStaySearchFragment : BaseFragment<EditSearchStaySearchPresenter, EditStaySearchFormLayoutBinding>(),
    EditSearchStaySearchView {
    /**
     * When true, the destination row is hidden at creation and updateUi never shows it again.
     * Search also returns RESULT_OK even if nothing changed, and the presenter skips writing to
     * SearchStorage.
     */
    private var fromStayDetails: Boolean = false
    /**
     * This is the initial request handed to the presenter. Picking a new destination never updates
     * it.
     */
    private var searchRequest: StaySearchRequest? = null

    companion object {
        /**
         * The fields are set directly on the instance and read in onViewCreated, so the presenter
         * only gets the request when the fragment is created here.
         */
        fun newInstance(isFromStayDetails: Boolean, searchRequest: StaySearchRequest?): EditSearchStaySearchFragment {
            val fragment = EditSearchStaySearchFragment()
            fragment.fromStayDetails = isFromStayDetails
            fragment.searchRequest = searchRequest
            return fragment
        }

    }

    private fun onDatesCellClicked() {
        // The check-out label becomes the placeholder shown while the range end is still unpicked.
        // The result returns as REQUEST_STAY_DATE_PICKER and goes to handleCalendarResult.
        val calendarIntent = presenter
            ?.getDatePickerIntentBuilder(getString(R.string.CALENDAR_CHECK_OUT_LABEL))
            ?.build(context)

        startIntentForResult(calendarIntent, resources.getInteger(R.integer.REQUEST_STAY_DATE_PICKER))
    }

    private fun onDestinationClicked() {
        // Nothing happens while the fragment has no context.
        context?.let {
            // This preselects the initial request's destinationId, not a destination picked
            // earlier in this form.
            val intent = StayIntentUtils.toStayDestination(it, searchRequest?.destinationId, false)
            startIntentForResult(intent, resources.getInteger(R.integer.REQUEST_STAY_SEARCH))
        }
    }

    private fun onRoomsGuestsCellClicked() {
        // The presenter's current Rooms go into the rooms screen intent. requireContext throws if
        // the fragment is detached.
        val data =
            StayIntentUtils.toAddRoomGuestData(presenter?.getGuestRoomModels(), StayRoomsActivity.getIntent(requireContext()))
        startIntentForResult(data, resources.getInteger(R.integer.REQUEST_STAY_ROOMS))
    }

    private fun searchClicked() {
        // The method returns without doing anything if the fragment is not attached to an
        // activity.
        with(activity ?: return) {
            val dataIfChanged = presenter?.getDataIfChanged(this@EditSearchStaySearchFragment.context, fromStayDetails)
            // A changed search is tracked and returned as RESULT_OK with the new search intent.
            if (dataIfChanged != null) {
                SearchStayDelegate.trackApartmentSearch(dataIfChanged)
                setResult(Activity.RESULT_OK, StayIntentUtils.toStaySearch(this@EditSearchStaySearchFragment.context, dataIfChanged))
            } else if (fromStayDetails)
                setResult(Activity.RESULT_OK)
            // The form closes in every case that gets this far.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request codes are resource integers, so they are compared at runtime. Unknown codes
        // are ignored.
        when (requestCode) {
            resources.getInteger(R.integer.REQUEST_STAY_SEARCH) -> presenter?.handleStaySearchResult(resultCode, data)
            resources.getInteger(R.integer.REQUEST_STAY_DATE_PICKER) -> presenter?.handleCalendarResult(
                resultCode,
                data
            )
            resources.getInteger(R.integer.REQUEST_STAY_ROOMS) -> presenter?.handleStayGTR(resultCode, data)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter must exist before loadSearchData runs and before any click listener can
        // fire.
        presenter = Injection.presenter(this, searchRequest)

        if (fromStayDetails) {
            binding?.flDestination?.visibility = View.GONE
        }

        // When the request is null, the presenter leaves its defaults and this call does not
        // invoke updateUi.
        presenter?.loadSearchData()
        binding?.also {
            it.tvRooms.setOnClickListener { onRoomsGuestsCellClicked() }
            it.tvClose.setOnClickListener {
                // Closing goes back without setting any activity result.
                baseActivity?.onBackPressedDispatcher?.onBackPressed()
            }
            it.tvDates.setOnClickListener { onDatesCellClicked() }
            it.tvDestination.setOnClickListener { onDestinationClicked() }
            it.btnSearch.setOnClickListener { searchClicked() }
        }
    }

    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {
        // When the timeout dialog's callback runs, the request passed in is handed to the host
        // activity's session timeout handling.
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            baseActivity?.handleStaySessionTimeout(searchRequest)
        }
    }

    override fun updateUi(
        location: StaysDestinationModel?,
        checkInDate: LocalDate?,
        checkoutDate: LocalDate?,
        guestsCount: Int,
        roomsCount: Int
    ) {
        // The destination row is only filled and shown outside the stay details flow.
        if (!fromStayDetails) {
            if (location == null) {
                binding?.tvDestination?.setText(R.string.destination)
            } else {
                // StringUtils.getIfEmpty picks the text from the location's cityName and id.
                binding?.tvDestination?.text = StringUtils.getIfEmpty(location.cityName, location.id)
            }
            binding?.flDestination?.visibility = View.VISIBLE
        }

        with(CalendarUtils) {
            binding?.tvDates?.text =
                getString(
                    R.string.DATE_RANGE,
                    localDateToMMMd(checkInDate),
                    localDateToMMMd(checkoutDate)
                )
        }
        binding?.tvDates?.visibility = View.VISIBLE

        // Each plural is chosen by its count, which is then formatted into it. For example, 2
        // bedrooms and 3 guests give "<2 bedrooms text> - <3 guests text>".
        val roomsTxt = StringUtils.formatWith(resources.getQuantityString(R.plurals.numberOfBedrooms, roomsCount), roomsCount)
        val guestsTxt = StringUtils.formatWith(resources.getQuantityString(R.plurals.numberOfGuests, guestsCount), guestsCount)
        // The lambda is invoked at once, so only the joined string is assigned.
        binding?.tvRooms?.text = {
            "$roomsTxt - $guestsTxt"
        }()
        binding?.tvRooms?.visibility = View.VISIBLE
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): EditStaySearchFormLayoutBinding {
        return EditStaySearchFormLayoutBinding.inflate(inflater, container, false)
    }
}

/*
 * Shows the user's saved extra travellers in a list and lets them add, edit or delete one. The
 * activity sets up the list and its click handling, then asks the presenter to load travellers.
 * The presenter answers through the view callbacks, which toggle the empty state and replace the
 * adapter data. Adding or editing opens another screen for a result, and a successful return
 * triggers a fresh load. Deleting asks for confirmation in a dialog, and a successful delete also
 * reloads the list.
 */
package com.elnerel.profile.profile.passengers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityAdditionalPassengersBinding
import com.elnerel.flight.result.view.CustomFlightLayoutDialog
import com.elnerel.model.profile.Traveller
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.profile.passengers.adapter.AdditionalPassengersAdapter
import com.elnerel.profile.profile.passengers.additionalPassenger.AdditionalPassengerActivity
import com.newtravel.R

class AdditionalPassengersActivity :
    BaseActivity<AdditionalPassengersPresenter, ActivityAdditionalPassengersBinding>(),
    AdditionalPassengersView {

    private var adapter: AdditionalPassengersAdapter? = null

    override fun getViewBinding(): ActivityAdditionalPassengersBinding = ActivityAdditionalPassengersBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = getString(R.string.additional_passengers)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter has to be assigned before loadTravellers, because the call is null-safe
        // and would otherwise do nothing.
        presenter = Injection.presenter(this)
        presenter?.loadTravellers()
        initView()
    }

    fun initView() {
        setUpActionBar(binding?.toolbar)
        adapter = AdditionalPassengersAdapter(null)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        binding?.passengersList?.setHasFixedSize(true)
        binding?.passengersList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding?.passengersList?.adapter = adapter
        binding?.addButton?.setOnClickListener { onAdd() }
        binding?.saveButton?.setOnClickListener { onAdd() }

        // Empty frames with only bottom padding serve as spacers, added through the adapter's
        // footer and header slots around the rows.
        val footerView = FrameLayout(this)
        val paddingInPixel = resources.getDimension(R.dimen._8sdp).toInt()
        footerView.setPadding(0, 0, 0, paddingInPixel)
        adapter?.addFooterView(footerView)
        val headerView = FrameLayout(this)
        headerView.setPadding(0, 0, 0, paddingInPixel)
        adapter?.addHeaderView(headerView)

        // Child-view clicks are routed by view id. The is Traveller check stops a position that
        // holds no Traveller from being cast or acted on.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivEdit && adapter.getItem(position) is Traveller) {
                val traveller = adapter.getItem(position) as Traveller
                // The request code comes from an integer resource and must match the one compared
                // in onIntentResult, or the list will not refresh after an edit.
                startIntentForResult(FlightIntentUtils.toAddPassengerActivityIntent(this, traveller), resources.getInteger(R.integer.REQUEST_TRAVELLER_UPDATE))
            } else if (view.id == R.id.ivDelete && adapter.getItem(position) is Traveller) {
                val traveller = adapter.getItem(position) as Traveller
                val dialog = CustomFlightLayoutDialog(this)
                dialog.withImgRes(R.drawable.trash_ic)
                dialog.withTitle(getString(R.string.are_you_sure_to_delete_this_traveler))
                    .withPositiveButton(
                        getString(R.string.delete),
                        R.color.surface_negative_pill, R.color.text_negative
                    ) {
                        // The dialog closes at once. The outcome of the delete arrives later
                        // through onTravellerDeleted or onTravellerDeletedError.
                        presenter?.deleteTraveller(traveller)
                        dialog.dismiss()
                    }
                    .withCancelButton(getString(R.string.cancel)) { dialog.dismiss() }
                    .withCloseIcon { dialog.dismiss() }
                dialog.build().show()
            }
        }
    }

    private fun onAdd() {
        startIntentForResult(AdditionalPassengerActivity.getIntent(this), resources.getInteger(R.integer.REQUEST_TRAVELLER_ADD))
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK counts, so a cancelled add or edit leaves the list as it is, with no
        // reload and no message.
        if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(R.integer.REQUEST_TRAVELLER_ADD)) {
            presenter?.loadTravellers()
            showMessage(R.string.passenger_added)
        } else if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(R.integer.REQUEST_TRAVELLER_UPDATE)) {
            presenter?.loadTravellers()
            showMessage(R.string.passenger_updated)
        }
    }

    override fun onNoTravellersAvailable() {
        // The empty state is shown and any rows already in the adapter are cleared.
        UiUtils.setVisible(binding?.emptyStateLayout, true)
        adapter?.setNewData(null)
    }

    override fun onTravellerDeleted() {
        // The row is not removed locally; the whole list is fetched again so it reflects the
        // repository's current data.
        presenter?.loadTravellers()
        showMessage(R.string.passenger_deleted)
    }

    override fun onTravellerDeletedError() {
        showMessage(R.string.delete_passenger_error)
    }

    override fun onTravellersAvailable(passengers: List<Traveller>) {
        UiUtils.setVisible(binding?.emptyStateLayout, false)
        adapter?.setNewData(passengers)
    }

    companion object {

        fun getIntent(context: Context): Intent {
            return Intent(context, AdditionalPassengersActivity::class.java)
        }
    }
}

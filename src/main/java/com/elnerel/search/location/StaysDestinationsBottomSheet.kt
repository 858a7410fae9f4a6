/*
 * Bottom sheet that shows the loaded destinations in a list and forwards a tapped item to the
 * hosting StaysDestinationsActivity. Callers fill its fields through the companion invoke before
 * showing it, and onDialogCreated reads them to build the adapter. Dismissing the sheet finishes
 * the host activity, so leaving without a choice also ends the picker.
 */
package com.elnerel.search.location

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.mvp.BaseBottomSheet
import com.newtravel.R

class StaysDestinationsBottomSheet : BaseBottomSheet() {

    private var isFromStayDetails: Boolean? = null
    private var destinations: List<StaysDestinationModel>? = null
    private var selectedDestinationId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.stays_destinations_layout
    }

    override fun setTitle(): String {
        return getString(R.string.select_city)
    }

    override fun isCancellable(): Boolean {
        return false
    }

    override fun clean() {
        isFromStayDetails = null
        destinations = null
    }

    /**
     * This cast throws if the sheet is attached to any other activity, so the sheet only works
     * with this host.
     */
    private fun getStaysDestinationsActivity(): StaysDestinationsActivity {
        return activity as StaysDestinationsActivity
    }

    override fun onDialogCreated(view: View) {
        // When destinations was never set, neither the list nor a click listener is set up.
        destinations?.let {
            val adapter = StaysDestinationsAdapter(it, selectedDestinationId)
            view.findViewById<RecyclerView>(R.id.rvDestinations).apply {
                addItemDecoration(SpacesItemDecoration.newdpSpace(requireContext(), false, R.dimen._1sdp))
            }.also { rv ->
                adapter.bindToRecyclerView(rv)
            }
            // The clicked position is mapped back to its model through the adapter. The result may
            // be null, and onDestinationClicked accepts a nullable model.
            adapter.setOnItemClickListener { _, _, position ->
                getStaysDestinationsActivity().onDestinationClicked(adapter.getItem(position))
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        getStaysDestinationsActivity().finish()
    }

    companion object {

        /**
         * The fields are set directly on the new instance, so callers can write
         * StaysDestinationsBottomSheet(...) as if calling a constructor.
         */
        operator fun invoke(isFromStayDetails: Boolean, list: List<StaysDestinationModel>, selectedDestinationId: String?): StaysDestinationsBottomSheet {
            return StaysDestinationsBottomSheet().apply {
                this.isFromStayDetails = isFromStayDetails
                this.destinations = list
                this.selectedDestinationId = selectedDestinationId
            }
        }

    }

}

/*
 * Shows a non-cancelable "itinerary not available" dialog whose positive button runs the caller's
 * action with a null view and then dismisses the dialog.
 */
package com.elnerel.common.views

import android.content.Context
import android.view.View
import com.elnerel.flight.result.view.CustomFlightLayoutDialog
import com.newtravel.R

fun showNotAvailable(context: Context,action: View.OnClickListener){
    val dialog = CustomFlightLayoutDialog(context)
    dialog.withImgRes(R.drawable.ic_delivery)
    dialog.setCancelable(false)
    dialog.withTitle(context.getString(R.string.itinerary_not_available))
    dialog.withPositiveButton(context.getString(R.string.to_search_results_btn)) {
        action.onClick(null)
        dialog.dismiss()
    }
    dialog.build().show()
}

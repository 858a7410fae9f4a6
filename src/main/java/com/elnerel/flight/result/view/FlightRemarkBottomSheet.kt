/*
 * Shows a cancellable bottom sheet with the caller's title as its header and the description in
 * its body. onDialogCreated fills in the description once the layout exists.
 */
package com.elnerel.flight.result.view

import android.view.View
import android.widget.TextView
import com.elnerel.mvp.BaseBottomSheet
import com.newtravel.R

class FlightRemarkBottomSheet(private val title: String = "", private val description: String = "" ) : BaseBottomSheet() {

    override fun getLayoutId(): Int {
        return R.layout.layout_flight_remark
    }

    override fun setTitle(): String {
        return title
    }

    override fun isCancellable() = true

    override fun onDialogCreated(view: View) {
        view.findViewById<TextView>(R.id.tvDescription).text = description
    }

}

/*
 * Gives search-form delegates a shared base that forwards messages, activity launches and
 * form-view lookups to an optional pager fragment, and reads strings and integer resources from
 * the context. When the fragment is null, every fragment-bound call does nothing and the view
 * getters return null, so subclasses must allow for absent views. Subclasses must supply their own
 * state restoration.
 */
package com.elnerel.search.delegate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.mvp.IntentResultListener
import com.elnerel.search.SearchFormPagerFragment
import com.elnerel.search.views.FlightSearchFormView
import com.elnerel.search.views.HotelSearchFormView
import com.elnerel.search.views.StaySearchFormView

abstract class BaseSearchFormDelegate(
    val context: Context,
    val pagerFragment: SearchFormPagerFragment?
) : IntentResultListener {
    /**
     * An easy way to show FlightMessages
     */
    fun showMessage(msg: Int) {
        pagerFragment?.showMessage(msg)
    }

    /**
     * An easy way to show FlightMessages
     */
    fun showFailMessage(msg: Int) {
        pagerFragment?.showFailMessage(msg)
    }

    fun showFailMessage(msg: String?) {
        // A null message shows nothing, while the Int overload forwards any id.
        msg?.let { pagerFragment?.showFailMessage(msg) }
    }

    fun getString(id: Int): String = context.getString(id)

    /**
     * Subclasses read their request codes through this, so the codes come from integer resources
     * rather than constants.
     */
    fun getIntResource(id: Int): Int = context.resources.getInteger(id)

    fun startActivityForResult(intent: Intent, requestCode: Int) {
        pagerFragment?.startIntentForResult(intent, requestCode)
    }

    val hotelSearchFormView: HotelSearchFormView?
        get() = pagerFragment?.hotelSearchFormView

    val flightSearchFormView: FlightSearchFormView?
        get() = pagerFragment?.flightSearchFormView

    val staySearchFormView: StaySearchFormView?
        get() = pagerFragment?.staySearchFormView

    abstract fun restoreInstanceState(savedInstanceState: Bundle?)

}

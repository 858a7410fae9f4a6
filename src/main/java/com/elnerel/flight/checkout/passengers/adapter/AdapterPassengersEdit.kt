/*
 * Binds each passenger row of a checkout list in BaseQuickAdapter's convert. A row is in one of
 * two states: an "add traveller" state, which shows a horizontal picker of other travellers who
 * are not yet selected, or an edit/delete state, which can flag validation errors. Errors are held
 * in a map keyed by passengerIndex as a string. setPassengerError replaces that map and rebinds
 * every row, while the lookup and removal helpers read or change it without redrawing. Choosing
 * someone in a row's picker marks them selected and reports them to PassengerCallback.
 */
package com.elnerel.flight.checkout.passengers.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.GlobalResultError.Error
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.request.PassengerDetailsRequest.PassengerDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class AdapterPassengersEdit(data: List<PassengerDetail>?,
                            private val callback: PassengerCallback?) : BaseQuickAdapter<PassengerDetail, BaseViewHolder>(R.layout.layout_traveller_edit_item, data) {
    /**
     * Null until setPassengerError is called; every reader treats null as "no errors" rather than
     * failing.
     */
    private var passengerErrors: HashMap<String, ArrayList<Error>>? = null

    /**
     * passengerId is the row's layoutPosition as passed from convert, so the callback receives an
     * adapter position, not a passengerIndex.
     */
    private fun showSelectFromTravellers(holder: BaseViewHolder, travellers: List<PassengerDetail?>?, passengerId: Int) {
        // Get other travellers list
        val others = travellers?.asSequence()?.filter { key -> !key!!.isSelected }?.requireNoNulls()?.toMutableList()

        // Select from other travellers adapter
        val travellerAdapter = AdapterOtherTravellers(others)
        val rvOtherTravellers = holder.getView<RecyclerView>(R.id.rvOtherTravellersList)
        rvOtherTravellers.setHasFixedSize(true)
        rvOtherTravellers.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rvOtherTravellers.adapter = travellerAdapter

        // Set visible if other travellers list not empty
        if (travellers != null && travellers.isNotEmpty()) {
            // The check uses the full travellers list, not the filtered one, and it only ever
            // shows the picker; hiding it happens in convert's valid-passenger branch.
            holder.getView<RecyclerView>(R.id.rvOtherTravellersList).visibility = View.VISIBLE
        }

        // Mark the clicked traveller as selected and notify the callback
        travellerAdapter.setOnItemClickListener { adapt: BaseQuickAdapter<*, *>, _: View, pos: Int ->
            val passenger = adapt.getItem(pos) as PassengerDetail
            // The item is flagged through selectItem on the picker's own adapter before the
            // callback fires.
            travellerAdapter.selectItem(true, passenger)
            callback?.onSelectPassenger(passenger, passengerId)
        }
    }

    /**
     * Keys are passengerIndex.toString(), matching the lookup in convert; returns null both when
     * no map is set and when that passenger has no entry.
     */
    fun getPassengerErrorsOf(index: String): ArrayList<Error>? = if (passengerErrors != null) {
        passengerErrors!![index]

    } else {
        null
    }

    /**
     * Does not notify the adapter, so the row keeps showing its old error hint until it is next
     * bound.
     */
    fun removePassengerErrorsOf(index: String) {
        if (passengerErrors != null) {
            passengerErrors!!.remove(index)
        }
    }

    fun setPassengerError(passengerErrorMap: HashMap<String, ArrayList<Error>>?) {
        this.passengerErrors = passengerErrorMap
        // Rebinds every row so each one re-checks its error hint and name colour against the new
        // map.
        notifyDataSetChanged()
    }

    public override fun convert(holder: BaseViewHolder, passengerDetail: PassengerDetail) {
        val passengerTypeInfo = PassengerConfig.getPassengerByCode(passengerDetail.type ?: "")
        var primaryContact = ""
        val userName = passengerDetail.name
        holder.setGone(R.id.tvPrimaryContactHint, holder.layoutPosition == 0)
        // Row 0 gets primary_contact, and a later row gets onLap only when its type resolves to
        // LAP_INFANTS; a later row flagged isLapInfant whose type resolves otherwise shows the
        // label with empty text.
        if (passengerDetail.isLapInfant || holder.layoutPosition == 0) {
            holder.setGone(R.id.tvPrimaryContact, true)
            if (holder.layoutPosition == 0) {
                primaryContact = mContext.getString(R.string.primary_contact)
            } else if (passengerTypeInfo == PassengerConfig.LAP_INFANTS) {
                primaryContact = mContext.getString(R.string.onLap)
            }
            holder.setText(R.id.tvPrimaryContact, primaryContact)
        } else {
            holder.setGone(R.id.tvPrimaryContact, false)
        }
        if (holder.layoutPosition == 0) {
            holder.setGone(R.id.tvPrimaryContactHint, true)
        } else {
            holder.setGone(R.id.tvPrimaryContactHint, false)
        }
        val itemHeader = mContext.getString(R.string.passenger_details_traveller)
        val itemTitle = mContext.getString(passengerTypeInfo.passengerLabel)
        // The number is 1-based and uses only the text before the first space of the type label;
        // layoutPosition 2 yields 3.
        holder.setText(R.id.tvUserType, StringUtils.formatWith(itemHeader,
                itemTitle.split(" ").first(), holder.layoutPosition + 1))

        if (userName != null && StringUtils.isNotEmpty(userName)) {
            holder.setText(R.id.tvName, StringUtils.formatWith(String.format("%s", userName)))
            holder.setGone(R.id.tvName, true)
        } else {
            holder.setGone(R.id.tvName, false)
        }

        // Both branches set the same views (edit, delete, add card, picker, error hint) because
        // holders are recycled and would otherwise keep the previous row's state.
        if (!passengerDetail.isValidPassenger) {
            holder.getView<ImageView>(R.id.ivEdit).visibility = View.GONE
            holder.getView<ImageView>(R.id.ivDelete).visibility = View.GONE
            holder.getView<ImageView>(R.id.cvAddTraveler).visibility = View.VISIBLE
            holder.addOnClickListener(R.id.cvAddTraveler)
            holder.getView<TextView>(R.id.tvName).setTextColor(ContextCompat.getColor(mContext, R.color.text_color))
            showSelectFromTravellers(holder, passengerDetail.otherTravellers, holder.layoutPosition)
            holder.setGone(R.id.tvErrorHint, false)
        } else {

            // Errors are matched by passengerIndex rather than row position; with no map set, the
            // row counts as complete.
            val isMissingInfo = passengerErrors?.containsKey(passengerDetail.passengerIndex.toString())
                    ?: false
            holder.setGone(R.id.tvErrorHint, isMissingInfo)
            holder.getView<TextView>(R.id.tvName).setTextColor(ContextCompat.getColor(mContext,
                    if (isMissingInfo) R.color.text_negative else R.color.text_color))
            if (isMissingInfo) {
                // Only the first error's message is shown, falling back to missing_info when that
                // message is null.
                val message: String? = passengerErrors?.get(passengerDetail.passengerIndex.toString())?.get(0)?.message
                        ?: mContext.getString(R.string.missing_info)

                holder.setText(R.id.tvErrorHint, message)
            }

            holder.setVisible(R.id.ivEdit, true)
            holder.setVisible(R.id.ivDelete, true)
            holder.addOnClickListener(R.id.ivDelete)
            holder.addOnClickListener(R.id.ivEdit)
            holder.setGone(R.id.cvAddTraveler, false)
            holder.getView<RecyclerView>(R.id.rvOtherTravellersList).visibility = View.GONE
        }
    }
}

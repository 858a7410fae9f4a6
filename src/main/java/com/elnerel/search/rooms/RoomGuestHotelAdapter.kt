/*
 * Binds a list of hotel guest rooms, plus a trailing add-room button row, into a RecyclerView
 * through a multi-item adapter. For each room row, convert reads the room's counts and sets up the
 * adult and child stepper rows with configurePtcRow. It then wires their increment and decrement
 * actions, which change the room model directly and redraw only the affected views. When counts
 * are set, the adult and child rows are each given the other as a sibling, and both share one note
 * view that shows the per-room guest limit. Close and add-room clicks are registered as child
 * clicks for the adapter's listener to handle.
 */
package com.elnerel.search.rooms

import android.content.Context
import android.view.View
import android.widget.TextView
import com.elnerel.common.Action
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.GuestRoomChildContainer
import com.elnerel.common.views.GuestRoomInterface
import com.elnerel.common.views.SearchOptionHotelRow
import com.elnerel.model.flight.PassengerConfig
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

open class RoomGuestHotelAdapter<T : GuestRoomInterface>
(data: List<T>?, context: Context?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Kept from the constructor for the string lookups in the stepper actions; convert uses the
     * adapter's own mContext instead.
     */
    var context: Context? = null
    /**
     * Room cap used only by the add-room button row. With 5, the button shows while itemCount is
     * at most 5.
     */
    var maxRoomCount = 5

    init {
        this.context = context
        // 0: guest room item, 1: add room button
        addItemType(0, R.layout.layout_add_guest_room)
        addItemType(1, R.layout.layout_add_room_button)
    }

    /**
     * Wires the adult stepper of one room. Increment raises the model's adult count and shows the
     * note only when adults plus children equal maxPassengersCount, e.g. 6 + 2 with a limit of 8.
     * Decrement hides the note without checking the total.
     */
    fun configureAdultEvents(guestCountNote: TextView, maxPassengersCount: Int, searchOptionsHotelRow: SearchOptionHotelRow, childOptionsRow: SearchOptionHotelRow?, guestRoomModel: T?) {
        searchOptionsHotelRow.incrementAction = object : Action {
            override fun call() {
                // A null model turns both actions into no-ops, though they are still attached.
                if (guestRoomModel == null) {
                    return
                }
                guestRoomModel.IncrementAdult()
                if (childOptionsRow != null) {
                    // The count is pushed back to the row only when the sibling row exists, since
                    // setCount needs both rows.
                    searchOptionsHotelRow.setCount(guestRoomModel.adultCount, childOptionsRow)
                }
                guestCountNote.visibility = if (guestRoomModel.childCount + guestRoomModel.adultCount == maxPassengersCount) View.VISIBLE else View.GONE
                // Here the limit goes to getString as a format argument, while the child action
                // formats it through StringUtils.formatWith.
                guestCountNote.text = StringUtils.fromHtml(context?.resources?.getString(R.string.maximum_number_of_guests_per_room_is, maxPassengersCount))
            }
        }
        searchOptionsHotelRow.decrementAction = object : Action {
            override fun call() {
                if (guestRoomModel == null) {
                    return
                }
                guestRoomModel.DecrementAdult()
                if (childOptionsRow != null) {
                    searchOptionsHotelRow.setCount(guestRoomModel.adultCount, childOptionsRow)
                }
                guestCountNote.visibility = View.GONE
            }
        }
    }

    /**
     * Follows the adult pattern, plus per-child views. The container is bound to the model first,
     * and each step adds or removes one child entry (added with 0) before populateViews redraws
     * the container from the model.
     */
    fun configureChildrenEvents(guestCountNote: TextView, maxPassengersCount: Int, searchOptionsHotelRow: SearchOptionHotelRow, adultOptionsRow: SearchOptionHotelRow?, guestRoomModel: T?, guestRoomChildContainer: GuestRoomChildContainer) {
        guestRoomChildContainer.setGuestRoomModel(guestRoomModel)
        searchOptionsHotelRow.incrementAction = object : Action {
            override fun call() {
                if (guestRoomModel == null) {
                    return
                }
                guestRoomModel.IncrementChildren()
                guestRoomModel.addChild(0)
                guestRoomChildContainer.populateViews(guestRoomModel)
                if (adultOptionsRow != null) {
                    searchOptionsHotelRow.setCount(guestRoomModel.childCount, adultOptionsRow)
                }
                guestCountNote.visibility = if (guestRoomModel.childCount + guestRoomModel.adultCount == maxPassengersCount) View.VISIBLE else View.GONE
                guestCountNote.text = StringUtils.fromHtml(StringUtils.formatWith(
                        context?.resources?.getString(R.string.maximum_number_of_guests_per_room_is), maxPassengersCount))
            }
        }
        searchOptionsHotelRow.decrementAction = object : Action {
            override fun call() {
                if (guestRoomModel == null) {
                    return
                }
                guestRoomModel.DecrementChildren()
                guestRoomModel.removeChild()
                guestRoomChildContainer.populateViews(guestRoomModel)
                if (adultOptionsRow != null) {
                    searchOptionsHotelRow.setCount(guestRoomModel.childCount, adultOptionsRow)
                }
                guestCountNote.visibility = View.GONE
            }
        }
    }

    /**
     * Applies a passenger-type config to one stepper row: its per-type minimum and maximum, the
     * room-wide total cap, its label and its description. The count is set only when the sibling
     * row is given.
     */
    fun configurePtcRow(searchOptionRow: SearchOptionHotelRow, ptcConfig: PassengerConfig, count: Int, optionsRow: SearchOptionHotelRow?, maxPassengers: Int, hideDescription: Boolean = false) {
        searchOptionRow.maximum = ptcConfig.maximumVal
        searchOptionRow.minimum = ptcConfig.minimumVal
        searchOptionRow.maximumTotalPassengers = maxPassengers
        searchOptionRow.setLabel(ptcConfig.label)
        searchOptionRow.setDescription(ptcConfig.description)
        if (hideDescription)
            searchOptionRow.hideDescription()
        if (optionsRow != null)
            searchOptionRow.setCount(count, optionsRow)
    }

    public override fun convert(helper: BaseViewHolder, model: T) {
        when (helper.itemViewType) {
            0 -> {
                // Room titles are 1-based from the adapter position, so position 0 reads as room
                // 1.
                helper.setText(R.id.tvRoomNumber, mContext.getString(R.string.GUEST_ROOM_NUMBER, StringUtils.valueOf(helper.layoutPosition + 1)))

                // traveler container
                val childRoomContainer = helper.getView<GuestRoomChildContainer>(R.id.guestRoomChildContainer)
                val adultOptionsRow = helper.getView<SearchOptionHotelRow>(R.id.adultOptions)
                val childOptionsRow = helper.getView<SearchOptionHotelRow>(R.id.childOptions)
                val guestCountNote = helper.getView<TextView>(R.id.tvGuestsCountNote)

                // Per-room guest limit passed to both steppers, their actions and the note check.
                val maxPassengersCount = 8

                // A room with zero adults shows the adult minimum on screen. The model's
                // adultCount itself is not changed here.
                configurePtcRow(adultOptionsRow, PassengerConfig.ADULTS_HOTELS, if (model.adultCount == 0) PassengerConfig.ADULTS_HOTELS.minimumVal else model.adultCount, childOptionsRow, maxPassengersCount, true)
                // Events are wired right after each row is configured, so each action captures
                // this holder's views and this model.
                configureAdultEvents(guestCountNote, maxPassengersCount, adultOptionsRow, childOptionsRow, model)
                configurePtcRow(childOptionsRow, PassengerConfig.CHILDREN_HOTELS, model.childCount, adultOptionsRow, maxPassengersCount)
                configureChildrenEvents(guestCountNote, maxPassengersCount, childOptionsRow, adultOptionsRow, model, childRoomContainer)

                helper.addOnClickListener(R.id.ivClose)
                // The close icon shows on every room except the first, so the first room cannot be
                // removed.
                helper.setGone(R.id.ivClose, helper.layoutPosition != 0)
                // The note starts visible only when the room is already full.
                helper.setGone(R.id.tvGuestsCountNote, model.adultCount + model.childCount == maxPassengersCount)
            }
            else -> {
                // itemCount counts this button row too, so up to maxRoomCount rooms can be
                // listed.
                val shouldShowBtn = itemCount <= maxRoomCount
                helper.setGone(R.id.btnAddRoom, shouldShowBtn)
                // The click is registered only while the button shows. With 5 rooms plus the
                // button, itemCount is 6 and the button is hidden.
                if (shouldShowBtn)
                    helper.addOnClickListener(R.id.btnAddRoom)
            }
        }
    }
}

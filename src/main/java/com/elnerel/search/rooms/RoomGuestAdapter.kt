/*
 * Binds two kinds of rows in a multi-item list whose models implement GuestRoomInterface: room
 * rows and a trailing add-room row. For a room row, convert sets the room number and then wires
 * the adult and child counter rows. configurePtcRow sets each counter's limits, label and count.
 * The configure...Events methods attach increment and decrement actions, which update the model,
 * the child-age container and the maximum-guests note. Each counter row is handed the other row
 * through setCount. For the add-room row, the button stays visible only while itemCount is at most
 * maxRooms. maxRooms and context are protected and never set here, so subclasses must supply them.
 */
package com.elnerel.search.rooms

import android.content.Context
import android.view.View
import android.widget.TextView

import com.elnerel.common.Action
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.GuestRoomChildContainer
import com.elnerel.common.views.GuestRoomInterface
import com.elnerel.common.views.SearchOptionsRow
import com.elnerel.model.flight.PassengerConfig
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

open class RoomGuestAdapter<T: GuestRoomInterface> protected constructor(): BaseMultiItemQuickAdapter<T, BaseViewHolder>(null) {

    /**
     * Stays 0 unless a subclass sets it, and then the add-room button is always hidden, since that
     * row makes itemCount at least 1.
     */
    protected var maxRooms = 0
    protected var context: Context? = null

    /**
     * Copies the limits, label and description from the config. count is applied only when the
     * partner row is non-null, so with a null optionsRow the row keeps whatever count it had.
     */
    fun configurePtcRow(searchOptionRow: SearchOptionsRow, ptcConfig: PassengerConfig, count: Int, optionsRow: SearchOptionsRow?, maxPassengers: Int, hideDescription: Boolean = false) {
        searchOptionRow.apply {
            maximum = ptcConfig.maximumVal
            minimum = ptcConfig.minimumVal
            maximumTotalPassengers = maxPassengers
            setLabel(ptcConfig.label)
            setDescription(ptcConfig.description)
            if (hideDescription) {
                hideDescription()
            }
            optionsRow?.let {
                setCount(count, it)
            }
        }
    }

    fun configureAdultEvents(guestCountNote: TextView, maxPassengersCount: Int, searchOptionsRow: SearchOptionsRow, childOptionsRow: SearchOptionsRow?, guestRoomModel: T?) {
        searchOptionsRow.apply {
            setIncrementAction(object : Action {
                override fun call() {
                    // The note appears only when adults plus children exactly reach
                    // maxPassengersCount, for example 6 adults and 2 children with a limit of 8.
                    if (guestRoomModel == null) return
                    guestRoomModel.IncrementAdult()
                    childOptionsRow?.let { setCount(guestRoomModel.adultCount, it) }
                    guestCountNote.visibility = if ((guestRoomModel.childCount + guestRoomModel.adultCount) == maxPassengersCount) View.VISIBLE else View.GONE

                    val res = this@RoomGuestAdapter.context?.resources?.getString(R.string.maximum_number_of_guests_per_room_is, maxPassengersCount)
                    guestCountNote.text = StringUtils.fromHtml(res)
                }
            })

            setDecrementAction(object : Action {
                override fun call() {
                    if (guestRoomModel == null) return
                    guestRoomModel.DecrementAdult()
                    childOptionsRow?.let {
                        setCount(guestRoomModel.adultCount, it)
                    }
                    // Every decrement hides the note without rechecking the total.
                    guestCountNote.visibility = View.GONE
                }
            })
        }
    }

    fun configureChildrenEvents(guestCountNote: TextView, maxPassengersCount: Int, searchOptionsRow: SearchOptionsRow, adultOptionsRow: SearchOptionsRow?, guestRoomModel: T?, guestRoomChildContainer: GuestRoomChildContainer) {
        guestRoomChildContainer.setGuestRoomModel(guestRoomModel)
        searchOptionsRow.apply {
            setIncrementAction(object : Action {
                override fun call() {
                    if (guestRoomModel == null) return
                    guestRoomModel.IncrementChildren()
                    // Each new child gets an age entry of 0, so the age list grows with the count
                    // before populateViews redraws the container.
                    guestRoomModel.addChild(0)
                    guestRoomChildContainer.populateViews(guestRoomModel)
                    adultOptionsRow?.let { setCount(guestRoomModel.childCount, it) }
                    guestCountNote.visibility = if ((guestRoomModel.childCount + guestRoomModel.adultCount) == maxPassengersCount) View.VISIBLE else View.GONE

                    val res = this@RoomGuestAdapter.context?.resources?.getString(R.string.maximum_number_of_guests_per_room_is)
                    guestCountNote.text = StringUtils.formatWith(res, maxPassengersCount)
                }
            })

            setDecrementAction(object : Action {
                override fun call() {
                    if (guestRoomModel == null) return
                    guestRoomModel.DecrementChildren()
                    // Removes an age entry to match the lower child count, then redraws the
                    // container.
                    guestRoomModel.removeChild()
                    guestRoomChildContainer.populateViews(guestRoomModel)
                    adultOptionsRow?.let { setCount(guestRoomModel.childCount, it) }
                    guestCountNote.visibility = View.GONE
                }
            })
        }
    }

    override fun convert(helper: BaseViewHolder, model: T) {
        if (helper.itemViewType == 0) {
            // Room numbers start at 1 from the layout position, so the first row reads as room 1.
            helper.setText(
                R.id.tvRoomNumber,
                mContext.getString(
                    R.string.GUEST_ROOM_NUMBER,
                    StringUtils.valueOf(helper.layoutPosition + 1)
                )
            )
            val guestRoomChildContainer = helper.getView<GuestRoomChildContainer>(R.id.guestRoomChildContainer)
            val adultOptionsRow = helper.getView<SearchOptionsRow>(R.id.adultOptions)
            val childOptionsRow = helper.getView<SearchOptionsRow>(R.id.childOptions)
            val tvGuestsCountNote = helper.getView<TextView>(R.id.tvGuestsCountNote)
            // The per-room guest limit, shared by both counter rows and the note.
            val maxPassengers = 8
            // A room with no adults yet shows the hotel adult minimum instead of 0, but the model
            // itself is not changed here.
            val adultCount = if (model.adultCount == 0) PassengerConfig.ADULTS_HOTELS.minimumVal else model.adultCount

            configurePtcRow(adultOptionsRow, PassengerConfig.ADULTS_HOTELS, adultCount, childOptionsRow, maxPassengers, true)
            configureAdultEvents(tvGuestsCountNote, maxPassengers, adultOptionsRow, childOptionsRow, model)
            configurePtcRow(childOptionsRow, PassengerConfig.CHILDREN_HOTELS, model.childCount, adultOptionsRow, maxPassengers)
            configureChildrenEvents(tvGuestsCountNote, maxPassengers, childOptionsRow, adultOptionsRow, model, guestRoomChildContainer)

            //Room header close button
            helper.addOnClickListener(R.id.ivClose)
            // setGone shows the view when its flag is true, so the close button is hidden only on
            // the first room, and the note shows only when the room is full.
            helper.setGone(R.id.ivClose, helper.layoutPosition != 0)
            helper.setGone(R.id.tvGuestsCountNote, (model.childCount + model.adultCount) == maxPassengers)
        } else {
            // itemCount includes this row, so with maxRooms 5 the button hides once 5 rooms are
            // listed.
            val visibility = itemCount <= maxRooms
            helper.setGone(R.id.btnAddRoom, visibility)
            if (visibility) {
                helper.addOnClickListener(R.id.btnAddRoom)
            }
        }
    }
}

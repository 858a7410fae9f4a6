/*
 * A row for one child showing a numbered header and the child's age; tapping it opens a dialog
 * listing the allowed ages. bind supplies the age, zero-based position, listener and allowed ages.
 * A pick updates the age text and reports the age and position to the listener.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutGuestRoomChildBinding
import com.elnerel.search.rooms.ChildAgeAdapter
import com.newtravel.R

class GuestRoomChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private val binding =  LayoutGuestRoomChildBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = View.GONE
        binding.childLayout.setOnClickListener { onChildClicked() }
    }

    private var ageListener: GuestRoomChildContainer.OnChildAgeListener? = null
    private var position: Int = 0

    private var ages: IntArray? = null

    private fun onChildClicked() {
        showAgeDialog()
    }

    private fun setChildHeader(position: Int) {
        // The English locale keeps the number in Western digits whatever the device locale.
        val title = String.format(StringUtils.ENGLISH_LOCALE,"%s %d", resources.getString(R.string.child), position)
        binding.tvChildHeader.text = title
    }

    private fun setChildText(age: Int) {
        binding.tvChild.text = StringUtils.formatWith(resources.getString(R.string.LIST_GUEST_ROOM_CHILD_YEARS), age)
    }

    private fun showAgeDialog() {
        val builder = AlertDialog.Builder(context)
        val adapter = ages?.let {
            ChildAgeAdapter(LayoutInflater.from(context), it)
        }
        // i indexes the same ages array given to the adapter, so ages[i] is the chosen value.
        builder.setAdapter(adapter) { di, i ->
            ages?.let {
                val ageSelected = it[i]
                setChildText(ageSelected)
                ageListener?.onChangeChildAge(ageSelected, position)
            }
        }
            .show()
    }


    fun bind(minAge: Int, position: Int,
             childAgeListener: GuestRoomChildContainer.OnChildAgeListener?,
            ages: IntArray?) {
        ageListener = childAgeListener
        this.position = position
        // Null or empty ages hide the row, though the listener and position are still updated.
        if(ages == null || ages.isEmpty()) {
            visibility = View.GONE
            return
        }
        this.ages = ages

        setChildHeader(position+1)
        // Example: minAge 0 with ages starting at 2 shows 2. The header shows position plus one,
        // so index 0 reads as child 1.
        setChildText(minAge.coerceAtLeast(ages[0]))
        visibility = View.VISIBLE
    }
}

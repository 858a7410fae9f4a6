/*
 * Shows one GuestRoomChildView per child in a guest room model, rebuilding them on each populate
 * call. Ages picked in those views are written back to the stored model. The layout starts hidden
 * and stays hidden while the model says children cannot be shown.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.databinding.LayoutGuestRoomChildContainerBinding

class GuestRoomChildContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr)  {

    private val binding = LayoutGuestRoomChildContainerBinding.inflate(LayoutInflater.from(context), this)

    private var guestRoomModel: GuestRoomInterface? = null


    init {
        visibility = View.GONE
    }
    fun populateViews(guestRoomModel: GuestRoomInterface?) {
        // A null model leaves the current child views and visibility unchanged.
        if(guestRoomModel == null) return
        if(!guestRoomModel.canShowChild()) {
            visibility = View.GONE
            return
        }
        val children = guestRoomModel.childCount
        binding.flexboxChildrenContainer.removeAllViews()
        // Each child view gets its zero-based index, which comes back through childAgeListener as
        // the position for setChildAge.
        for(i in 0..<children) {
            val childAge = guestRoomModel.getChildAge(i)
            val guestRoomChildView = GuestRoomChildView(context).apply {
                bind(
                    childAge, i, childAgeListener, guestRoomModel.getChildAgesAvailable()
                )
            }
            binding.flexboxChildrenContainer.addView(guestRoomChildView)
        }
        visibility = View.VISIBLE
    }

    /**
     * Only the model stored here receives age changes; populateViews does not store its argument.
     */
    fun setGuestRoomModel(guestRoomModel: GuestRoomInterface?) {
        this.guestRoomModel = guestRoomModel
        guestRoomModel?.let { populateViews(it) }
    }

    fun setCounterChangeCallBack(callBack: SearchOptionsRow.ChangeOptionValue) {

    }

    /**
     * Stores the age picked for a child in the current guest room model
     */
    private val childAgeListener = object : OnChildAgeListener{
        override fun onChangeChildAge(age: Int, position: Int) {
            guestRoomModel?.setChildAge(age,position)
        }
    }

    interface OnChildAgeListener {
        fun onChangeChildAge(age: Int,position: Int)
    }
}

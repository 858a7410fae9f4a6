/*
 * Counter control for choosing how many of one room to book. It starts with a select button;
 * selecting swaps it for a decrement, count and increment row, and decrementing from 1 swaps back.
 * countRoom holds the shown count, bindData restores it from price details through
 * handleCountView, and each change is reported through CallBack with the new total. Selecting or
 * incrementing first asks StayRoomsManger.validateBeds and then CallBack.validateAddingRoom, while
 * decrementing asks neither.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutStaySelectRoomCountBinding
import com.elnerel.model.stay.Room
import com.elnerel.stay.details.StayRoomsManger
import com.elnerel.stay.domain.RoomValidation

class StayRoomsCountView : FrameLayout {
    private val binding: LayoutStaySelectRoomCountBinding
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutStaySelectRoomCountBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // Secondary constructor bodies run after property initializers, so this 1 replaces the 0
        // given to countRoom below.
        countRoom=1
        binding.tvCount.text=1.toString()
    }
    var countRoom=0
    /**
     * A passed priceDetails takes priority, and when it is null the room's first price details
     * restore the state instead. With a null room nothing is restored, but the listeners are still
     * set.
     */
    fun bindData(room: Room?, callBack: CallBack?,priceDetails: Room.PriceDetails?) {
       priceDetails?.let {
           room?.let {
               handleCountView(priceDetails,room)
           }
       }?:run {
           room?.let {
               room.priceDetails?.firstOrNull()?.let {
                   handleCountView(it,room)
               }
           }
       }
        // Selecting needs a room, a callback, a positive validation and canSelect null or true,
        // and it then reports a count of 1. Increment stays enabled unless maxNoOfRoom is exactly
        // 1, with null counting as 0.
        binding.btnSelectRooms.setOnClickListener {
            room?.let {
                callBack?.let { callbackListener ->
                    val roomsSelected = StayRoomsManger.getInstance()?.validateBeds(it.roomId,it.maxReservedRoom?:1)
                        // When StayRoomsManger.getInstance() returns null, the validation result
                        // is null and reaches the callback as null.
                        val canAddMoreRoom = callbackListener.validateAddingRoom(it, roomsSelected)
                    if (canAddMoreRoom) {
                      if(room.canSelect==null|| room.canSelect!!){
                          binding.llCountView.visibility= View.VISIBLE
                          binding.btnSelectRooms.visibility=View.GONE
                          countRoom=1
                          binding.tvCount.text=StringUtils.formatIntForDisplay(countRoom)
                          callbackListener.addSelectedRoom(it, countRoom, priceDetails)
                          enableIncrement((room.maxNoOfRoom?:0)!=1)
                          enableDecrement(true)
                      }
                    }
                }
            }
        }
        binding.increment.setOnClickListener {
            // Example with maxNoOfRoom 3: at count 2 a validated click raises the count to 3 and
            // reports 3, and the button stays enabled. The next click lands in the else branch and
            // disables it. A null maxNoOfRoom counts as 0.
            if ((room==null||room.canSelect==null|| room.canSelect!!)&& countRoom !=(room?.maxNoOfRoom?:0))  {
                room?.let {
                    callBack?.let { callbackListener ->
                        val roomsSelected = StayRoomsManger.getInstance()?.validateBeds(it.roomId,it.maxReservedRoom?:1)
                        val canAddMoreRoom = callbackListener.validateAddingRoom(it, roomsSelected)
                        if (canAddMoreRoom) {
                            if (countRoom < (room.maxNoOfRoom ?: 0)) {
                                countRoom++
                                callbackListener.addSelectedRoom(it, countRoom, priceDetails)
                                binding.tvCount.text = StringUtils.formatIntForDisplay(countRoom)
                            }
                        }
                    }
                }

            }else{
                enableIncrement(false)
            }
        }
        // Above 1, the label and the callback get the lower count. At 1, the room is unselected and the
        // select button returns. countRoom drops in both branches.
        binding.decrement.setOnClickListener {
            room?.let{
                if (countRoom-1 >0) {
                    binding.tvCount.text=StringUtils.formatIntForDisplay(countRoom-1)
                    callBack?.addSelectedRoom(room, countRoom-1, priceDetails)
                }else{
                    callBack?.unselectRoom(room,priceDetails)
                    binding.llCountView.visibility= View.GONE
                    binding.btnSelectRooms.visibility=View.VISIBLE
                    enableDecrement(false)
                }
                // For example, from 2 the label and callback get 1 and countRoom becomes 1, while
                // from 1 the room is unselected and countRoom becomes 0.
                countRoom--
                enableIncrement(true)
            }
        }
    }

    /**
     * A disabled button is drawn at half opacity and stops taking clicks.
     */
    private fun enableDecrement(enable: Boolean) {
        binding.decrement.alpha=if(enable)1F else .5F
        binding.decrement.isEnabled=enable
    }

    private fun enableIncrement(enable: Boolean) {
        Logger.d("save here")
        binding.increment.alpha=if(enable)1F else .5F
        binding.increment.isEnabled=enable
    }

    /**
     * A positive selectedCount shows the counter at that count, with increment enabled only below
     * maxNoOfRoom while the room is selectable, so selectedCount 2 with maxNoOfRoom 2 disables it.
     * A count of 0 shows the select button with countRoom 1, and a negative count changes nothing.
     */
    private fun handleCountView(nightData: Room.PriceDetails, room: Room) {
        if (nightData.selectedCount>0) {
            binding.llCountView.visibility = View.VISIBLE
            binding.btnSelectRooms.visibility = View.GONE
            countRoom = nightData.selectedCount
            binding.tvCount.text=StringUtils.formatIntForDisplay(countRoom)
            if (nightData.selectedCount<(room.maxNoOfRoom?:0)&&(room.canSelect==null|| room.canSelect!!)) {
                enableIncrement(true)
            }else{
                enableIncrement(false)
            }
            enableDecrement(true)
        }else if(nightData.selectedCount==0){
            binding.llCountView.visibility = View.GONE
            binding.btnSelectRooms.visibility = View.VISIBLE
            countRoom=1
            enableIncrement(true)
            enableDecrement(false)
            binding.tvCount.text=StringUtils.formatIntForDisplay(countRoom)
        }
    }

    /**
     * addSelectedRoom receives the new total rather than a change, and unselectRoom is called when
     * the count drops from 1.
     */
    interface CallBack {
        fun addSelectedRoom(room: Room, count: Int, priceDetails: Room.PriceDetails?)
        fun unselectRoom(room: Room, priceDetails: Room.PriceDetails?)
        fun validateAddingRoom(room: Room, canAddRoom: RoomValidation?) : Boolean
    }
}

/*
 * Inflates a note layout into itself and exposes its binding. bindData writes the given note
 * straight into the note view, and a null note leaves it empty.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.databinding.FlightNoteLayoutBinding

class UmrahNoteMessageHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int=0
):FrameLayout(context,attributeSet,defStyleAttr){

    val binding = FlightNoteLayoutBinding.inflate(
        LayoutInflater.from(context),this,true)


    fun bindData(note:String?){
        binding.note.text = note
    }


}

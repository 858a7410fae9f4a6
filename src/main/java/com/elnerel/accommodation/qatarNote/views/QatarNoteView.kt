/*
 * Binds one DestinationNote into a card of short notes, a warning and a link row, or hides the
 * whole view when there is no note. Each text row and the form button are shown only when their
 * text or link is non-empty. The form button opens the form link in a Chrome tab, while clicks on
 * the underlined link row go to the listener the caller passes in.
 */
package com.elnerel.accommodation.qatarNote.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.QatarNoteBinding
import com.elnerel.model.accommodation.DestinationNote

class QatarNoteView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr)
{
    val binding = QatarNoteBinding.inflate(LayoutInflater.from(context),this,true)

    fun bindData(destinationNote: DestinationNote?, showMoreInfoListener: OnClickListener)
    {
        // hasNote is compared with true, so a null hasNote is treated the same as no note and the
        // view is hidden.
        if(destinationNote != null && destinationNote.hasNote == true)
        {
            visibility = View.VISIBLE
            binding.firstNote.text = destinationNote.note?.shortText1
            binding.secondNote.text = destinationNote.note?.shortText2
            binding.thirdNote.text = destinationNote.note?.warningText
            binding.linkNote.text = destinationNote.note?.linkText
            UiUtils.instance.serUnderLineTextView(binding.linkNote)


            UiUtils.setVisible(binding.firstNote, StringUtils.isNotEmpty(destinationNote.note?.shortText1))
            UiUtils.setVisible(binding.secondNote, StringUtils.isNotEmpty(destinationNote.note?.shortText2))
            UiUtils.setVisible(binding.thirdNote, StringUtils.isNotEmpty(destinationNote.note?.warningText))
            UiUtils.setVisible(binding.fillFormButton, StringUtils.isNotEmpty(destinationNote.formLink))

            // The listener is set even when the button is hidden, and it reads formLink from the
            // captured note at click time.
            binding.fillFormButton.setOnClickListener {
                UiUtils.instance.openChromeTabForUri(context, Uri.parse(destinationNote.formLink))
            }

            binding.linkNote.setOnClickListener(showMoreInfoListener)

        }
        else
        {
            visibility = View.GONE
        }
    }
}

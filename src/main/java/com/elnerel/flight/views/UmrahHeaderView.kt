/*
 * Inflates a description layout into itself. When bindData is called, it fills the description
 * from a string resource passed through StringUtils.fromHtml; until then, the text stays as the
 * layout defines it.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutUmrahDescriptionBinding
import com.newtravel.R

class UmrahHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int=0
):FrameLayout(context,attributeSet,defStyleAttr){

    val binding = LayoutUmrahDescriptionBinding.inflate(
        LayoutInflater.from(context),this,true)


    fun bindData(){
        binding.description.text = StringUtils.fromHtml(resources.getString(R.string.umrahDescrptionNote))
    }
}

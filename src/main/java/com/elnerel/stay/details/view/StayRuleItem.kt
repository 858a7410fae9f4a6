/*
 * Compound view for one property rule, where bindData writes the rule title and passes the
 * description through StringUtils.replaceCommaWihUnderNewLine. hideLineView hides the divider
 * line.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutStayRulesItemBinding
import com.elnerel.model.stay.StaySearchResult

class StayRuleItem : FrameLayout {

    val binding: LayoutStayRulesItemBinding

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutStayRulesItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun bindData(rule: StaySearchResult.PropertyRules) {
        binding.tvStayRulesTitle.text=rule.title
        binding.tvStayRulesDesc.text= StringUtils.replaceCommaWihUnderNewLine(rule.description)
    }

    /**
     * Nothing in this view makes the line visible again once it is hidden.
     */
    fun hideLineView() {
        binding.vRulesLine.visibility=View.GONE
    }

}

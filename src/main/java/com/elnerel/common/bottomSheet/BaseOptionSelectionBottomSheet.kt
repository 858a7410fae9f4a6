package com.elnerel.common.bottomSheet

import android.view.View
import com.elnerel.mvp.BaseBottomSheet
import com.newtravel.R

/**
 * Sheet that lists options, marks the selected one and reports the chosen one on Apply.
 */
abstract class BaseOptionSelectionBottomSheet<T, A : BaseOptionAdapter<T>> : BaseBottomSheet() {

    var options: List<T> = emptyList()
    var selected: T? = null
    var optionItemSelectedCallBack: OptionSelectedCallBack<T>? = null

    abstract fun getChildAdapter(): A?

    override fun getLayoutId(): Int = R.layout.layout_bottom_sheet_options_selection

    override fun isCancellable(): Boolean = true

    override fun onDialogCreated(customView: View) {
        getChildAdapter()?.bindSelection(customView, options, optionItemSelectedCallBack, ::dismiss)
    }
}

/*
 * Option sheet in the rounded frame. A subclass supplies the adapter, and the caller sets options
 * and the callback before the dialog view is created. onDialogCreated passes them, with dismiss,
 * to the adapter's bindSelection. A null adapter leaves the sheet unbound.
 */
package com.elnerel.common.bottomSheet

import android.view.View
import com.elnerel.mvp.RoundBaseBottomSheet
import com.newtravel.R

/**
 * BaseOptionSelectionBottomSheet in the rounded sheet frame.
 */
abstract class BaseOptionSelectionRoundBottomSheet<T, A : BaseOptionAdapter<T>> : RoundBaseBottomSheet() {

    var options: List<T> = emptyList()
    var selected: T? = null
    var optionItemSelectedCallBack: OptionSelectedCallBack<T>? = null

    abstract fun getChildAdapter(): A?

    override fun getLayoutId(): Int = R.layout.layout_bottom_sheet_options_selection

    override fun isCancellable(): Boolean = true

    override fun onDialogCreated(view: View) {
        getChildAdapter()?.bindSelection(view, options, optionItemSelectedCallBack, ::dismiss)
    }
}

/*
 * Shows a bottom sheet listing currencies and passes the chosen one to a callback when Apply is
 * tapped. The options, the preselected currency and the callback are plain fields that must be set
 * through newInstance or the setters before onDialogCreated runs, because the adapter is built
 * from them there. Each row tap marks the tapped view selected and stores its position in the
 * adapter's selectedIndex. Apply later reads the option at that index, invokes the callback and
 * dismisses the sheet.
 */
package com.elnerel.common.results.currency

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.bottomSheet.OptionView
import com.elnerel.model.currency.CurrencyExchange
import com.elnerel.mvp.RoundBaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

class ChangeCurrencyOptionSelectionBottomSheet : RoundBaseBottomSheet() {

    private var optionSelectedCallback: ((CurrencyExchange.Currency) -> Unit)? = null
    private var adapter: CurrencyOptionsAdapter<CurrencyExchange.Currency>? = null
    private var options: List<CurrencyExchange.Currency>? = null
    private var selected: CurrencyExchange.Currency? = null

    override fun getLayoutId(): Int = R.layout.layout_bottom_sheet_options_selection

    override fun isCancellable(): Boolean {
        return false
    }

    override fun onDialogCreated(view: View) {
        // The adapter stays null when the fragment has no context, and every later adapter?. call
        // then does nothing.
        adapter = context?.let { context ->
            CurrencyOptionsAdapter(
                context,
                options,
                selected
            )
        }
        adapter?.bindToRecyclerView(view.findViewById<RecyclerView>(R.id.recyclerView))
        // The tapped child view is cast to OptionView so the adapter can switch the visible
        // selection, and the position is stored afterwards for Apply to read.
        adapter?.setOnItemChildClickListener { _, view, position ->
            adapter?.setItemSelected(
                view
                        as OptionView<CurrencyExchange.Currency>
            )
            adapter?.selectedIndex = position
        }

        view.findViewById<Button>(R.id.btnApply)
            ?.setOnClickListener {
                // The 0 fallback applies only when the adapter is null; otherwise the adapter's
                // own selectedIndex picks the option.
                options?.get(adapter?.selectedIndex ?: 0)?.let { option ->
                    optionSelectedCallback?.invoke(
                        option
                    )
                }
                // The sheet closes even when no callback is set or no option was found at that
                // index.
                dismiss()
            }

        // Peek height follows the measured content so the whole sheet is shown.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = view.measuredHeight
        }
    }

    fun setOptionItemSelectedCallBack(optionSelectedCallback: ((CurrencyExchange.Currency) -> Unit)?) {
        this.optionSelectedCallback = optionSelectedCallback
    }

    fun setOptions(options: List<CurrencyExchange.Currency>?) {
        this.options = options
    }

    fun setSelected(selected: CurrencyExchange.Currency?) {
        this.selected = selected
    }

    override fun setTitle(): String {
        return getString(R.string.change_currency)
    }

    companion object {

        fun newInstance(
            selected: CurrencyExchange.Currency,
            options: List<CurrencyExchange.Currency>,
            optionItemSelectedCallBack: ((CurrencyExchange.Currency) -> Unit)
        ): ChangeCurrencyOptionSelectionBottomSheet {
            val bottomSheetDialog = ChangeCurrencyOptionSelectionBottomSheet()
            bottomSheetDialog.selected = selected
            bottomSheetDialog.options = options
            bottomSheetDialog.optionSelectedCallback = optionItemSelectedCallBack
            return bottomSheetDialog
        }
    }
}

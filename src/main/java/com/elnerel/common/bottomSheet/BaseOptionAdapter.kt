package com.elnerel.common.bottomSheet

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/**
 * Lists options in rows whose layout is an OptionView with id optionView; the preselected option
 * is marked and a tap on a row reaches the item child click listener.
 */
open class BaseOptionAdapter<T>(list: List<T>?, private var selectedItem: T?, @LayoutRes layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, list?.toMutableList()) {

    /** Position of the chosen option; starts at the preselected one, or the first. */
    var selectedIndex: Int = list?.indexOf(selectedItem)?.coerceAtLeast(0) ?: 0

    override fun convert(helper: BaseViewHolder, item: T) {
        @Suppress("UNCHECKED_CAST")
        (helper.getView<View>(R.id.optionView) as? OptionView<T>)?.bind(item, item == selectedItem)
        helper.addOnClickListener(R.id.optionView)
    }

    /** Marks view as the chosen row and clears the mark from the other rows on screen. */
    fun setItemSelected(view: OptionView<*>) {
        recyclerView?.let { list ->
            (view as? View)?.let { list.getChildAdapterPosition(it) }
                ?.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { selectedItem = getItem(it - headerLayoutCount) }
            for (i in 0 until list.childCount) (list.getChildAt(i) as? OptionView<*>)?.unSelect()
        }
        view.select()
    }

    /**
     * Shows the options in view's recyclerView; a tap marks a row and Apply (btnApply) reports
     * the marked option, then dismisses.
     */
    fun bindSelection(view: View, options: List<T>, callBack: OptionSelectedCallBack<T>?, dismiss: () -> Unit) {
        bindToRecyclerView(view.findViewById(R.id.recyclerView))
        setOnItemChildClickListener { _, itemView, position ->
            (itemView as? OptionView<*>)?.let { setItemSelected(it) }
            selectedIndex = position
        }
        view.findViewById<View>(R.id.btnApply)?.setOnClickListener {
            if (selectedIndex in options.indices) callBack?.onItemClicked(options[selectedIndex])
            dismiss()
        }
    }
}

/*
 * Builds a bottom-sheet dialog from a subclass's layout. It strips the title, stretches the dialog
 * to full width, applies the subclass's cancellable flag to both back-press and outside touches,
 * then inflates and installs the layout. It fills the title and wires the close button before
 * handing the view to onDialogCreated. Dismissal runs the clean hook.
 */
package com.elnerel.mvp

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.newtravel.R

abstract class BaseBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null until onCreateDialog runs; other classes can read it, but only this class writes it.
     */
    var customView: View? = null
        private set

    abstract fun getLayoutId(): Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setCancelable(isCancellable())
            dialog.setCanceledOnTouchOutside(isCancellable())
            customView = LayoutInflater.from(context).inflate(
                    getLayoutId(), null)
            customView?.let { view ->
                dialog.setContentView(view)
                // The layout must contain views with ids tvTitle and ivClose, otherwise these
                // lookups return null and the calls on them throw.
                view.findViewById<TextView>(R.id.tvTitle).text = setTitle()
                view.findViewById<View>(R.id.ivClose).setOnClickListener{ dismiss() }
                // Runs after the title and close button are wired, so the subclass sees a fully
                // prepared view.
                onDialogCreated(view)
            }
        }
    }

    open fun clean() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass has handled the dismissal.
        clean()
    }

    abstract fun isCancellable(): Boolean

    abstract fun setTitle(): String

    abstract fun onDialogCreated(customView: View)
}

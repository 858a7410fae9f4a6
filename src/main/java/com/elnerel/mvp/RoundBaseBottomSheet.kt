/*
 * Bottom sheet base that inflates a subclass layout into its dialog, fills in the title, wires a
 * close button, and then lets the subclass finish setup in onDialogCreated. Cancelling by back
 * press and by outside touch both follow isCancellable, and dismissal calls the clean hook.
 */
package com.elnerel.mvp

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.newtravel.R

abstract class RoundBaseBottomSheet : BottomSheetDialogFragment() {

     abstract fun getLayoutId(): Int
     abstract fun isCancellable(): Boolean
     abstract fun setTitle(): String
     abstract fun onDialogCreated(view: View)

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    private var contentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before setContentView below, which is why these calls
        // come first.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.requestWindowFeature(Window.FEATURE_PROGRESS)
        dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog.setCancelable(isCancellable())
        dialog.setCanceledOnTouchOutside(isCancellable())

        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null)

        contentView?.let {
            dialog.setContentView(it)
            // The layout from getLayoutId must contain a TextView tvTitle and a view ivClose; if
            // either is missing, findViewById yields null and this line throws.
            it.findViewById<TextView>(R.id.tvTitle).text = setTitle()
            it.findViewById<View>(R.id.ivClose)
                .setOnClickListener{ dismiss()}
            onDialogCreated(it)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clean()
    }

    open fun clean(){}

}

/*
 * Builds the same full-width, title-less bottom sheet as BaseBottomSheet: it inflates the subclass
 * layout, fills tvTitle from setTitle, makes ivClose dismiss, and calls onDialogCreated. It also
 * requests the progress window feature and fixes the dialog theme to AppAdsBottomSheetDialogTheme
 * through getTheme. Dismissal runs the clean hook.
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

abstract class BigRoundBaseBottomSheet : BottomSheetDialogFragment() {
    /**
     * Private here, so subclasses receive the view only through onDialogCreated.
     */
    private var customView: View? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            // Window features must be requested before content is set, which is why this comes
            // before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_PROGRESS)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setCancelable(isCancellable())
            dialog.setCanceledOnTouchOutside(isCancellable())
            customView = LayoutInflater.from(context)
                    .inflate(getLayoutId(), null)
            customView?.let { view ->
                dialog.setContentView(view)
                // The layout must contain tvTitle and ivClose, or these lookups return null and
                // the calls on them throw.
                view.findViewById<TextView>(R.id.tvTitle)
                        .text = setTitle()
                view.findViewById<View>(R.id.ivClose).setOnClickListener{ dismiss() }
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

    override fun getTheme(): Int {
        // BottomSheetDialogFragment reads this theme when super.onCreateDialog builds the dialog,
        // so it applies to every subclass.
        return R.style.AppAdsBottomSheetDialogTheme
    }

    abstract fun isCancellable(): Boolean

    abstract fun setTitle(): String

    abstract fun onDialogCreated(customView: View)
}

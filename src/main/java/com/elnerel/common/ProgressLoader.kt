/*
 * A blocking progress dialog that shows the progress layout and cannot be dismissed by back press
 * or an outside touch.
 */
package com.elnerel.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.newtravel.R

class ProgressLoader(context: Context) : Dialog(context) {

    init {
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        setContentView(R.layout.progress_dialog)
        // A transparent window background leaves only the layout's own content visible.
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}

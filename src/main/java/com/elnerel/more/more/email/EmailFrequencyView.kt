/*
 * Callback telling the email frequency screen its choice was saved.
 */
package com.elnerel.more.more.email

import com.elnerel.mvp.BaseView

interface EmailFrequencyView : BaseView {
    fun onUpdateSuccess()
}

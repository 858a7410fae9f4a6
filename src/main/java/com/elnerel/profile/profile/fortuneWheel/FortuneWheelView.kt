/*
 * Callbacks the presenter drives: initView when wheel data is available, stopTheWheel with the
 * winning blade index and response, and handleSpinFailure after a failed spin.
 */
package com.elnerel.profile.profile.fortuneWheel

import com.elnerel.model.home.fortuneWheel.FortuneWheelResponseData
import com.elnerel.model.home.fortuneWheel.SpinFortuneWheelResponse
import com.elnerel.mvp.BaseView

interface FortuneWheelView : BaseView {
    fun initView(fortuneWheelData: FortuneWheelResponseData)
    fun stopTheWheel(index: Int, spinFortuneWheelResponse: SpinFortuneWheelResponse)
    fun handleSpinFailure()
}

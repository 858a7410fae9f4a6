/*
 * When animate is true, sets the visibility state false, suspends for 300 ms, then sets it true
 * again; otherwise does nothing.
 */
package com.elnerel.common.views.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun animateBarVisibility(animate: Boolean, visible: MutableState<Boolean>) {
    if (animate) {
        setBarVisible(visible, false)
        delay(300)
        setBarVisible(visible, true)
    }
}

/*
 * Shows content for duration milliseconds, then calls timeListenner and drops content from the
 * composition.
 */
package com.elnerel.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

@Composable
fun TimedLayoutView(
    duration: Long,
    content: @Composable () -> Unit,
    timeListenner: () -> Unit
) {
    var timer by remember { mutableStateOf(true) }

    // Keyed on Unit, so the timer runs once per entry into composition, and a later duration
    // change does not restart it; leaving composition early cancels it before the listener runs.
    LaunchedEffect(key1 = Unit) {
        delay(duration)
        timeListenner.invoke()
        timer = false
    }
    if (timer){
    content.invoke()
    }
}

/*
 * Invokes the stored composable content inside a with block on the AnimatedVisibilityScope passed
 * to invoke.
 */
package com.elnerel.common.views.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

private class ColumnBarChartAnimatedContent(
    private val content: @Composable () -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope){
        with(scope){
            content()
        }
    }
}

/*
 * Base for review helpers; onIntentResult does nothing unless a subclass overrides it.
 */
package com.elnerel.common.utils

import android.content.Intent

abstract class InAppReviewDelegate {
    open fun onIntentResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Override and implement
    }
}

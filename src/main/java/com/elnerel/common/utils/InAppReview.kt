/*
 * Shows the Play in-app review dialog for one activity. showInAppReview asks the review manager
 * for a ReviewInfo, and on success launchReviewFlow starts the flow against the activity if it
 * still exists. The failed request, the missing activity and the completed flow each drop the
 * activity and manager references, so after that an instance only serves one request, and later
 * calls find a null manager and do nothing.
 */
package com.elnerel.common.utils

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.ref.WeakReference

class InAppReview(activity: Activity) : InAppReviewDelegate() {
    /**
     * Held weakly so the pending Play tasks do not keep the activity from being collected; get()
     * can therefore return null.
     */
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)
    private var reviewManager: ReviewManager? = ReviewManagerFactory.create(activity)

    /**
     * Called from every ending path so nothing is held after the review completes or fails.
     */
    private fun clearReferences() {
        activityRef?.clear()
        activityRef = null
        reviewManager = null
    }

    private fun launchReviewFlow(reviewInfo: ReviewInfo) {
        val activity = activityRef?.get()
        if (activity != null) {
            val flow = reviewManager?.launchReviewFlow(activity, reviewInfo)
            Logger.logE("launchReviewFlow ${flow?.isSuccessful}")
            flow?.addOnCompleteListener {
                Logger.logD("Review flow completed!")
                clearReferences()
            }
        } else {
            Logger.logE("launchReviewFlow activityRef null")
            clearReferences()
        }
    }

    fun showInAppReview() {
        val request = reviewManager?.requestReviewFlow()
        request?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                launchReviewFlow(reviewInfo)
            } else {
                Logger.logE(task.exception?.message)
                clearReferences()
            }
        }
    }
}

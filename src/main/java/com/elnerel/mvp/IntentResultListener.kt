package com.elnerel.mvp

import android.content.Intent

/**
 * Receives the results of intents and permission requests started through the activity or
 * fragment launchers; both default to doing nothing.
 */
interface IntentResultListener {

    fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}
}

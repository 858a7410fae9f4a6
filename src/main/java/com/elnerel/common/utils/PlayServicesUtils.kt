/*
 * Checks whether Google Play services are usable on the device and remembers the answer for the
 * rest of the process.
 */
package com.elnerel.common.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesUtils {
    private var cachedAvailability: Boolean? = null

    private fun getGooglePlayServicesAvailability(context: Context): Boolean =
        isGooglePlayServicesAvailableWrapper(context) == ConnectionResult.SUCCESS

    private fun isGooglePlayServicesAvailableWrapper(context: Context): Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

    /**
     * Only the first call queries the library, so its context decides the cached value; a thrown
     * exception is cached as false, and later calls never retry.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        if (null == cachedAvailability) {
            try {
                cachedAvailability = getGooglePlayServicesAvailability(context)
            } catch (ex: Exception) {
                cachedAvailability = false
            }
        }
        return null != cachedAvailability && cachedAvailability!!
    }
}

/*
 * Reports whether the device has a usable connection by checking the active, Wi-Fi and mobile
 * networks through the application's ConnectivityManager.
 */
package com.elnerel.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.elnerel.common.MtaarApp

object NetworkUtils {
    private fun atLeastOneIsOnline(vararg networkInfo: NetworkInfo?): Boolean {
        for (item in networkInfo) {
            val isOnline = isOnline(item)
            if (isOnline) return true
        }
        return false
    }

    private fun isOnline(networkInfo: NetworkInfo?): Boolean {
        @Suppress("SimplifyBooleanWithConstants")
        return if (networkInfo == null || !networkInfo.isAvailable || !networkInfo.isConnected) {
            false
        } else {
            true
        }
    }

    fun isDeviceOnline(): Boolean
        {
            // Without a ConnectivityManager the device is treated as offline.
            val connectivityManager = MtaarApp.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            // Returns true at the first of the three that is online; null entries count as
            // offline.
            return atLeastOneIsOnline(
                connectivityManager.activeNetworkInfo,
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI),
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            )
        }
}

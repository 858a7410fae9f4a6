/*
 * Internal extension helpers for the profile models: one parses a date string and on failure logs
 * the error and returns null, and the other turns a map into a list of key and value pairs.
 */
package com.elnerel.model.profile.response

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Logger

internal fun String?.toFormattedDate(): String? {
    return try {
        this?.let {
            CalendarUtils.parseToDateMMMMYYYY(it)
        }
    } catch (e: Exception) {
        Logger.logE(e)
        null
    }
}

internal fun Map<String, Int>?.toListOfChart(): List<Pair<String, Int>>? {

    return this?.map {
        it.key to it.value
    }
}

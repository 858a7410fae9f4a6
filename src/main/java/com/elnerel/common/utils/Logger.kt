/*
 * Writes a throwable's message to standard error, or a fixed fallback line when the throwable or
 * its message is null.
 */
package com.elnerel.common.utils

object Logger {
    @JvmStatic
    fun log(e: Throwable?) {
        if (e?.message != null) {
            System.err.println(e.message)
        } else {
            System.err.println("the error not has descriptive message")
        }
    }

    fun logE(message: String?) {
    }

    @JvmStatic
    fun logE(e: Throwable?) {
    }

    fun d(message: String?) {
    }

    fun logD(message: String?) {
    }
}

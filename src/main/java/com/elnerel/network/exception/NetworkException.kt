/*
 * Turns a failed call into an IOException that carries either a local string resource id or a
 * message text from the server, plus the HTTP status, an error code and the server's list of
 * per-item errors. The constructor is private, so instances come only from the companion
 * factories. The public factory that takes a GlobalResultError reads the payload and chooses
 * between the text builder and the resource builder. Callers check hasGlobalMessage or
 * hasLocalMessage to decide between showing text as it is and resolving a resource, and use the
 * status checks to branch on 400, 403, 422 or 500. The message property returns globalMessage, so
 * an instance built from a resource has a null message.
 */
package com.elnerel.network.exception

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.GlobalResultError
import com.newtravel.R

import java.io.IOException

class NetworkException private constructor(val localResId: Int?,
                                           // filled if global error message is provided
                                           val globalMessage: String?,
                                           val statusCode: Int?,
                                           val errorCode: String?,
                                           val errors: List<GlobalResultError.Error>?) : IOException() {
    /**
     * Joins the message of every error with no separator, so "a" and "b" give "ab". It returns
     * null for a null or empty list.
     */
    val errorMessage: String?
        get() {
            if (CollectionsUtil.isEmpty(errors))
                return null
            val errorMessage = StringBuilder()
            errors?.let {
                for (error in it)
                    errorMessage.append(error.message)
            }
            return errorMessage.toString()
        }

    fun hasGlobalMessage(): Boolean {
        return globalMessage != null && globalMessage.isNotEmpty()
    }

    /**
     * Elvis binds tighter than ">", so this reads (localResId ?: 0) > 0. A null id, or the -1 set
     * by the text builder, returns false.
     */
    fun hasLocalMessage(): Boolean {
        return localResId ?: 0 > 0
    }

    val isBadRequest: Boolean get() {
        return statusCode != null && statusCode == 400
    }

    val isFORBIDDEN: Boolean get() {
        return statusCode != null && statusCode == 403
    }

    val isValidationError: Boolean get() {
        return statusCode != null && statusCode == 422
    }

    fun isInternalServerError(): Boolean {
        return statusCode != null && statusCode == 500
    }

    override val message: String?
        get() = globalMessage

    companion object {

        fun defaultException(): NetworkException {
            return NetworkException(R.string.NETWORK_ERROR_500, null, 500, "0", null)
        }

        /**
         * Payload handling: a null payload, or one with no message and no errors, falls back to
         * ERROR_GLOBAL_ERROR with status 500. A non-null top-level message is used as it is, with
         * code "0". Otherwise the first error decides: its code is always kept, and its message is
         * used unless that message is empty, in which case the global resource replaces it.
         */
        fun newException(error: GlobalResultError?, statusCode: Int): NetworkException {
            // The fallback branches replace the caller's status with this 500, so a 404 with an
            // empty payload is reported as 500.
            val defaultStatusCode = 500
            if (error == null)
                return newException(R.string.ERROR_GLOBAL_ERROR, defaultStatusCode, "0", null)
            else if (error.message != null)
                return newException(error.message, statusCode, "0", error.errors)
            else if (CollectionsUtil.isEmpty(error.errors))
                return newException(R.string.ERROR_GLOBAL_ERROR, defaultStatusCode, "0", null)
            else {
                // The list was checked as non-empty above, so index 0 exists; only a null element
                // skips the block.
                val gError = error.errors?.get(0)
                gError?.let {
                    if (StringUtils.isEmpty(it.message))
                        return newException(R.string.ERROR_GLOBAL_ERROR, statusCode, it.code, error.errors)
                    else
                        return newException(it.message, statusCode, it.code, error.errors)
                }

            }
            // Reached only when the first element of errors is null.
            return newException(R.string.ERROR_GLOBAL_ERROR, defaultStatusCode, "0", null)

        }

        private fun newException(globalError: String?,
                                 statusCode: Int?,
                                 errorCode: String?,
                                 errors: List<GlobalResultError.Error>?): NetworkException {
            // -1 marks "no local resource", so hasLocalMessage is false and the caller shows
            // globalError instead.
            return NetworkException(-1, globalError, statusCode, errorCode, errors)
        }

        fun newException(localError: Int?,
                         statusCode: Int?, errorCode: String?,
                         errors: List<GlobalResultError.Error>?): NetworkException {
            return NetworkException(localError, null, statusCode, errorCode, errors)
        }
    }

}

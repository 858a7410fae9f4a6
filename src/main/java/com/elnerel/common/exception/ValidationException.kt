/*
 * A runtime exception carrying a resource id and a message. newValidation uses resId -1 for errors
 * given only as text.
 */
package com.elnerel.common.exception

class ValidationException(
    val resId: Int,
    override val message: String?
) : RuntimeException() {

    companion object {

        fun newValidation(msg: String): ValidationException =
            ValidationException(-1, msg)
    }
}

/*
 * Two message kinds, each tied to its lowercase string value, with an empty companion.
 */
package com.elnerel.model.profile.response

enum class ChargeMessageType(val value: String) {
    INFO("info"),
    ERROR("error"),
    ;

    companion object
}

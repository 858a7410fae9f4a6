/*
 * An IOException whose message is non-null, and empty when none was set.
 */
package com.elnerel.common.exception

import java.io.IOException

class InvalidUserException : IOException() {
    override val message: String
        get() = super.message ?: ""
}

/*
 * Keeps a private map from three title strings to boolean flags.
 */
package com.elnerel.model

class TitleConfig {
    companion object {
        private val map: Map<String, Boolean> = mapOf(
            "Mr" to true,
            "Mrs" to false,
            "Ms" to false
        )
    }
}

/*
 * Holds a rating and a count, both kept as nullable strings.
 */
package com.elnerel.model.profile.response

data class Review(
    val rating: String?,
    val count: String?
)

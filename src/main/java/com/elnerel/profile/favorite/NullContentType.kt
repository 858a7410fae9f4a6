package com.elnerel.profile.favorite

/**
 * Gives every lazy item the same null content type.
 */
object NullContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}

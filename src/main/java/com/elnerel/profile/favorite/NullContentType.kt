/*
 * A content-type function that returns null for every item.
 */
package com.elnerel.profile.favorite

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}

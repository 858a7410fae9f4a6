/*
 * Names the two discount kinds and the string each one carries.
 */
package com.elnerel.model.accommodation

enum class DiscountType(var type: String) {
    VALUE("byvalue"),
    PERCENTAGE("percentage")
}

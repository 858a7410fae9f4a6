/*
 * An amount and its currency, both kept as strings.
 */
package com.elnerel.model.profile.response

data class Total(private var amount: String, private var currency: String)

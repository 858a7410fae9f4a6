/*
 * Holds an amount, a code and a currency, all as private strings.
 */
package com.elnerel.model.profile.response

data class Breakdown(private var amount: String, private var code: String, private var currency: String)

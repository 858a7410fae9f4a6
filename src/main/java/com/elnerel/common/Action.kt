/*
 * Single-method callback contract: implementers put their work in call().
 */
package com.elnerel.common

interface Action {
    fun call()
}

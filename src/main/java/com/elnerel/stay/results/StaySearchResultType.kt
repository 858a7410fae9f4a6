/*
 * Lists the two ways stay search results are presented.
 */
package com.elnerel.stay.results

enum class StaySearchResultType {
    LIST,
    MAP,
}

/*
 * Returns null for any index, after an indexed lookup that throws when the index is out of range.
 */
package com.elnerel.common.views.compose

private class BarChartItemLambda(
    private val items: List<BarChartItems>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val current = items[index]
        return null
    }
}

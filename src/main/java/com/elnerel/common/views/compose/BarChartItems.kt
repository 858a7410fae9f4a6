/*
 * Holds one bar-chart entry: a name with an Int and a Float value.
 */
package com.elnerel.common.views.compose

internal data class BarChartItems(val name: String,
                                 val value: Int,
                                 val floatValue: Float)

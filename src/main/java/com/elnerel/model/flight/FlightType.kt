/*
 * Marks whether a flight has connecting legs or flies nonstop.
 */
package com.elnerel.model.flight

enum class FlightType {
    Connection, Nonstop
}

/*
 * Converts an FFPModel into an FFPModelUI by looking up its airline in static airline data.
 */
@file:JvmName("FFPModelKt")

package com.elnerel.model.profile

fun FFPModel.map(airlines: List<AirlineStaticData>): FFPModelUI {
    // Takes the first match; with none, the code and both names become empty strings, while the id
    // and flyer number still carry over.
    val airLine = airlines.find { it.airlineCode == airlineName }

    return FFPModelUI(
        id = id,
        airlineCode = airLine?.airlineCode.orEmpty(),
        airlineName = airLine?.airlineName.orEmpty(),
        airlineNameAr = airLine?.airlineNameAr.orEmpty(),
        flyerNumber = flyerNumber.orEmpty()
    )
}

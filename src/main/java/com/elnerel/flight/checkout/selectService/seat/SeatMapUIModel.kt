/*
 * Turns a segment's seat detail into a grid for display. Row 0 is a header built from the cabin
 * layout's column letters, and each later row has the row number in cell 0 and seat cells at the
 * header index of their column. While filling the grid, getPriceDescription records whether seats
 * are free, available or unavailable and whether a female-only seat exists; checkUnAvailableSeats
 * and the public flags read that state afterwards. All work runs once in init, header first,
 * because seat placement looks columns up in the header row.
 */
package com.elnerel.flight.checkout.selectService.seat

import com.elnerel.model.flight.response.ancillaries.PriceDescription
import com.elnerel.model.flight.response.ancillaries.Row
import com.elnerel.model.flight.response.ancillaries.Seat
import com.elnerel.model.flight.response.ancillaries.SeatData
import com.elnerel.model.flight.response.ancillaries.SeatInfo
import com.elnerel.model.flight.response.ancillaries.SegSeatDetail
import java.util.Locale

class SeatMapUIModel(private val segSeatDetails: SegSeatDetail?) {
    private val seatMapRows = arrayListOf<List<SeatData?>>()
    private val firstRowSeats = arrayListOf<SeatData?>()

    var hasFreeSeats = false
        private set
    var hasUnavailableSeat = false
        private set
    var hasAvailableSeats = false
        private set
    private var hasFemaleOnlySeat = false
    private val femaleGenderCode = "FEMALE"
    /**
     * Exposes the backing list itself, header row included, not a copy.
     */
    val seatMap2DArray: List<List<SeatData?>>
        get() = seatMapRows

    init {
        addFirstRowChars()
        addSeatMapRows()
    }

    private fun addFirstRowChars() {
        segSeatDetails?.cabinLayout?.let { cabinLayout ->
            cabinLayout.forEachIndexed { index, line ->
                // initial blank seat on first row seats
                if (index == 0) {
                    firstRowSeats.add(null)
                }
                // With layout [[A,B,C],[D,E,F]] the header becomes [null, A, B, C, null, D, E, F]:
                // the leading null sits above the row-number column and the inner one marks the
                // gap between layout lines.
                firstRowSeats.addAll(line.map { SeatData(it) })
                // blank seat between layout lines
                if (index != cabinLayout.lastIndex) {
                    firstRowSeats.add(null)
                }
            }
        }
        // The header must be at index 0 because isEmptySpace reads seatMapRows[0].
        seatMapRows.add(firstRowSeats)
    }

    private fun addSeatMapRows() {
        segSeatDetails?.let { segSeatDetail ->
            segSeatDetail.rows?.let { rows ->
                rows.forEach { row ->
                    val rowSeats = arrayListOf<SeatData?>().apply {
                        // Each data row starts as nulls as wide as the header, so seat cells line
                        // up with their column letters.
                        addAll(MutableList(firstRowSeats.size) { null })
                    }
                    val rowNumber = row.row.toString()
                    // Cell 0 holds the row number, under the header's leading blank.
                    rowSeats[0] = SeatData(rowNumber)
                    row.seats.forEach { seat ->
                        val characteristic = seat.characteristics
                            ?.mapNotNull {
                                segSeatDetail.dictionary.seatCharacteristics[it]
                            }.orEmpty().toSet()
                        val options = getPriceDescription(segSeatDetail, seat)
                        val seatInfo = SeatInfo(
                            characteristic,
                            options,
                            seat.isOccupied,
                            seat.column,
                            rowNumber,
                            getSeatPosition(seat)
                        )
                        // The seat goes at the header index whose id equals its column, e.g.
                        // column E in the layout above lands at index 6.
                        val seatIndex = getSeatIndex(seat)
                        val seatId = "${row.row}${seat.column}"
                        // A column with no entry in the segment's columns gets an empty position
                        // from getSeatPosition, and its seat stays null in the grid.
                        if (seatInfo.position.isNotEmpty()) {
                            rowSeats[seatIndex] = SeatData(seatId, seatInfo)
                        }
                    }
                    seatMapRows.add(rowSeats)
                    // Called after the row is added, so any blank separator row follows it.
                    checkExistRow(row)
                }
            }
        }
    }

    private fun checkExistRow(row: Row) {
        segSeatDetails?.exitRow?.let {
            // Rows listed in exitRow, matched by their number as a string, get an extra all-null
            // row after them.
            if (it.contains(row.row.toString())) {
                val rowSeats = arrayListOf<SeatData?>().apply {
                    addAll(MutableList(firstRowSeats.size) { null })
                }
                seatMapRows.add(rowSeats)
            }
        }
    }

    private fun getPriceDescription(segSeatDetail: SegSeatDetail, seat: Seat): Map<String, PriceDescription?> {
        val prices = mutableMapOf<String, PriceDescription?>()
        val seatPriceDescriptions = segSeatDetail.dictionary.seatPriceDescriptions
        if (!seatPriceDescriptions.isNullOrEmpty()) {
            seatPriceDescriptions.forEach { (key, value) ->
                val priceDescription = value.find { it.priceId == seat.priceId?.get(key) }
                prices[key] = priceDescription
                // A seat counts as available only when it is unoccupied and has a priceId map. The
                // flags only ever change from false to true, so they sum up every seat seen.
                val seatStatus = !seat.isOccupied && seat.priceId != null
                if (priceDescription?.amount == 0.0) {
                    hasFreeSeats = true
                }
                if (!seatStatus) {
                    hasUnavailableSeat = true
                }
                if (seatStatus) {
                    hasAvailableSeats = true
                }
                seat.characteristics?.let { characteristics ->
                    if (characteristics.contains(femaleGenderCode)) {
                        hasFemaleOnlySeat = true
                    }
                }
            }
        } else {
            // With no price descriptions, the seat counts as unavailable and the female-only check
            // is skipped.
            hasUnavailableSeat = true
        }
        return prices
    }

    private fun getSeatIndex(seat: Seat): Int {
        return firstRowSeats.indexOfFirst { seat.column == it?.id }
    }

    private fun getSeatPosition(seat: Seat): String {
        return segSeatDetails?.columns?.find { seat.column == it.id }?.position ?: ""
    }

    /**
     * Returns true if any seat was unavailable. Otherwise, if a female-only seat exists, it
     * returns true for any gender other than FEMALE (compared case-insensitively, null included);
     * otherwise it returns false.
     */
    fun checkUnAvailableSeats(gender: String?): Boolean {
        return if (hasUnavailableSeat) {
            true
        } else {
            if (hasFemaleOnlySeat) {
                gender?.uppercase(Locale.ROOT) != femaleGenderCode
            } else {
                false
            }
        }
    }

    fun isEmptySpace(index: Int, cell: SeatData?): Boolean {
        // A gap cell is outside the row-number column, is empty and sits under a null header cell.
        return index != 0 && cell == null && seatMapRows[0][index] == null
    }
}

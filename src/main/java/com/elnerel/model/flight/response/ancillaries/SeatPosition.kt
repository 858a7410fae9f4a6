/*
 * Maps a seat-position code to one of three positions, each paired with a string resource for its
 * title.
 */
package com.elnerel.model.flight.response.ancillaries

import com.newtravel.R
import java.util.Locale

enum class SeatPosition(val code: Char, val titleRes: Int) {
    WindowSeat('W', R.string.window_seat),
    CenterSeat('C', R.string.middle_seat),
    AisleSeat('A', R.string.aisle_seat);

    companion object {
        /**
         * Matching ignores case, so "w" gives WindowSeat and "c" gives CenterSeat; any other
         * input, including empty or multi-character strings such as "WA", falls through to
         * AisleSeat.
         */
        fun getSeatPosition(code: String): SeatPosition {
            return when {
                code.uppercase(Locale.ROOT) == WindowSeat.code.toString().uppercase(Locale.ROOT) -> WindowSeat
                code.uppercase(Locale.ROOT) == CenterSeat.code.toString().uppercase(Locale.ROOT) -> CenterSeat
                else -> AisleSeat
            }
        }
    }
}

/*
 * Chooses which cancel-related action a booking screen offers from the booking's state flags. Each
 * action carries a string resource for its label and a flag saying whether to show it.
 */
package com.elnerel.model.profile.response

import com.newtravel.R

enum class CancelBooking(val msg: Int, val isToShow: Boolean) {
    REQUEST_TO_CANCEL(R.string.request_to_cancel, true),
    CANCEL_BOOKING(R.string.cancel, true),
    BOOK_AGAIN(R.string.book_again, true),
    NO_ACTION(R.string.EMPTY, false),
    ;

    companion object {

        fun getCancelBookingStatus(
            isCanceled: Boolean,
            isRefunded: Boolean,
            isConfirmed: Boolean,
            canBeCancelled: Boolean,
            isRefundable: Boolean,
        ): CancelBooking {

            // Canceled or refunded wins over all other flags, so such a booking always offers
            // BOOK_AGAIN.
            return if (isCanceled || isRefunded) {
                BOOK_AGAIN
            } else {
                // Any booking that is neither canceled, refunded nor confirmed, such as a pending
                // one, gets NO_ACTION, whose isToShow is false.
                if (isConfirmed) {
                    // A confirmed booking gets a direct cancel only if it is both cancellable and
                    // refundable. For example, confirmed, cancellable and non-refundable gives
                    // REQUEST_TO_CANCEL.
                    if (canBeCancelled.not()) {
                        REQUEST_TO_CANCEL
                    } else {
                        if (isRefundable)
                            CANCEL_BOOKING
                        else
                            REQUEST_TO_CANCEL
                    }
                } else
                    NO_ACTION
            }

//            Request to cancel
//
//            • Not refundable
//            • canBeCancelled  = False
//
//            Cancel booking
//
//            • Refundable
//            • can be canceled now  = True
//
//            Book again
//
//            Refunded or canceled
        }

    }
}

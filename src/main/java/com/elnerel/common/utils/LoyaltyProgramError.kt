/*
 * Names loyalty-program errors, each carrying its numeric code as a String, so a case is matched
 * by comparing strings.
 */
package com.elnerel.common.utils

enum class LoyaltyProgramError(val errorCode: String) {
    REDEEMED_AMOUNT_INSUFFICIENT("204"),
    OTP_STILL_VALID("210"),
    INVALID_OTP("301"),
    INVALID_OTP_RESEND("302"),
    OTP_EXPIRED("303"),
    MONTH_REDEEM_ERROR("1012"),
    OTP_ALREADY_USED("1015"),
    LANDLINE_ERROR("1017"),
    INSUFFICIENT_BALANCE("1760"),
    ATTEMPTS_EXCEEDED("2007"),
}
